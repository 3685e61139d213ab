/*
 * Lists contracts in a ListView, each row with a title, a status-dependent description and a
 * detail button that opens ContractDetailActivity for that contract's id. Rows are reused through
 * a Viewholder kept in the view tag, so each bind sets text, color and listener afresh.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.ContractDetailActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.ContractEntity;
import com.calvotra.util.Utils;

import java.util.List;

public class ContractAdapter extends BaseAdapter {
    private Context context;
    private List<ContractEntity>list;

    public ContractAdapter(Context context, List<ContractEntity>list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder vh;

        if(convertView==null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.contract_list_item,parent,false);
            vh=new Viewholder();

            vh.titleTv=convertView.findViewById(R.id.title_tv);
            vh.descriptionTv=convertView.findViewById(R.id.description_tv);
            vh.detailBtn=convertView.findViewById(R.id.detail_btn);
            convertView.setTag(vh);
        }else{
            vh=(Viewholder)convertView.getTag();
        }
        // Declared final so the detail listener captures the entry for this position.
        final ContractEntity contractEntity=list.get(position);
        vh.titleTv.setText(contractEntity.getTitle());
        // isConfirm 1 shows the contract's own description in grey; any other value replaces it
        // with a fixed red notice that the contract awaits confirmation. Both branches set color
        // and text, so a recycled row never keeps the other state's look.
        if (contractEntity.getIsConfirm() == 1) {
            vh.descriptionTv.setTextColor(Utils.getColor(context, R.color.grey));
            vh.descriptionTv.setText(contractEntity.getDescription());
        }else{
            vh.descriptionTv.setTextColor(Utils.getColor(context,R.color.red));
            vh.descriptionTv.setText("合同未确认，待您确认");
        }

        vh.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The id travels as a long under the key "id", and the hosting context must be a
                // BaseActivity for readyGo to be reached.
                bundle.putLong("id",contractEntity.getId());
                ((BaseActivity)context).readyGo(ContractDetailActivity.class,bundle);
            }
        });

        return convertView;
    }

    class Viewholder{
        TextView titleTv;
        TextView descriptionTv;
        Button detailBtn;
    }
}
