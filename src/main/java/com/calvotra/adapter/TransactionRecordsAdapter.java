package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.TransactionRecordsEntity;
import com.calvotra.util.Utils;

import java.util.List;

/**
 *
 * @ Description: 操作记录适配器
 *
 */

public class TransactionRecordsAdapter extends BaseAdapter {

    private Context context;

    private List<TransactionRecordsEntity> list;

    public TransactionRecordsAdapter(Context context,List<TransactionRecordsEntity> list) {
        this.context = context;
        this.list = list;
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
        // The local variable has the same name as the class. In new and in the cast, the name
        // still resolves to the type.
        Viewholder Viewholder;
        if (view == null) {
            Viewholder = new Viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.transaction_records_item_layout, viewGroup, false);
            Viewholder.dateTv = (TextView) view.findViewById(R.id.date_tv);
            Viewholder.moneyTv = (TextView) view.findViewById(R.id.money_tv);
            Viewholder.descriptionTv = (TextView) view.findViewById(R.id.description_tv);
            view.setTag(Viewholder);
        } else {
            Viewholder = (Viewholder) view.getTag();
        }
        // Each bind overwrites date, amount and description, so no text carries over from a
        // recycled row.
        TransactionRecordsEntity entity = list.get(i);
        Viewholder.dateTv.setText(entity.getDateTime());
        Viewholder.moneyTv.setText(entity.getMoney());
        // The amount is always drawn in green whatever its value, and the colour is reapplied on
        // each bind.
        Viewholder.moneyTv.setTextColor(Utils.getColor(context,R.color.money_green));
        Viewholder.descriptionTv.setText(entity.getDescription());
        return view;
    }


    class Viewholder {
        TextView dateTv;
        TextView moneyTv;
        TextView descriptionTv;

    }

}
