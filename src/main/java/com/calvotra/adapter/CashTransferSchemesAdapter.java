/*
 * Shows each cash transfer scheme entry in a ListView row with its type name, item id, amount,
 * planned and actual payment dates, and a corner icon picked from the entry's state. Rows are
 * reused through a Viewholder kept in the view tag and refilled from the list on every getView.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.CashTransferSchemesEntity;

import java.util.List;

public class CashTransferSchemesAdapter extends BaseAdapter {
    private List<CashTransferSchemesEntity>list;
    private Context context;
    public CashTransferSchemesAdapter(Context context, List<CashTransferSchemesEntity>list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder vh;

        // Views are looked up once, when a row is first inflated; later calls reuse the holder
        // from the tag.
        if(view==null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.cash_transfer_schemes_item,viewGroup,false);
            vh=new Viewholder();

            vh.typeNameTv=view.findViewById(R.id.type_name_tv);
            vh.itemIdTv=view.findViewById(R.id.item_id_tv);
            vh.amountTv=view.findViewById(R.id.amount_tv);
            vh.paymentDateTv=view.findViewById(R.id.payment_date_tv);
            vh.actualPaymentDateTv=view.findViewById(R.id.actual_payment_date_tv);
            vh.jiaobiaoIconIv=view.findViewById(R.id.jiaobiao_icon);

            view.setTag(vh);
        }else{
            vh=(Viewholder)view.getTag();
        }

        CashTransferSchemesEntity cashTransferSchemesEntity=list.get(i);

        vh.typeNameTv.setText(cashTransferSchemesEntity.getTypeName());
        // Labels are prefixed by plain concatenation, so item id 1024 shows as "项目编号1024". The two
        // dates get their own fixed prefixes the same way.
        vh.itemIdTv.setText("项目编号"+cashTransferSchemesEntity.getItemId());
        vh.amountTv.setText(cashTransferSchemesEntity.getAmount());
        vh.paymentDateTv.setText("回款日"+cashTransferSchemesEntity.getPaymentDate());
        vh.actualPaymentDateTv.setText("实际回款日"+cashTransferSchemesEntity.getActualPaymentDate());

        // State 1 sets yihuan_icon and state 2 sets weihuan_icon; any other state sets no image in
        // this call.
        if(cashTransferSchemesEntity.getState()==1)
        {
            vh.jiaobiaoIconIv.setImageResource(R.drawable.yihuan_icon);
        }else if(cashTransferSchemesEntity.getState()==2)
        {
            vh.jiaobiaoIconIv.setImageResource(R.drawable.weihuan_icon);
        }

        return view;
    }

    class Viewholder{
        TextView typeNameTv;
        TextView itemIdTv;
        TextView amountTv;
        TextView paymentDateTv;
        TextView actualPaymentDateTv;
        ImageView jiaobiaoIconIv;
    }
}
