/*
 * Shows operation records as rows of date, amount and description. getView inflates a row only
 * when no recycled one is passed in. It keeps the row's three text views in a Viewholder stored as
 * the tag, then writes the record for the position into them. The amount is always drawn in the
 * money_green colour, looked up through Utils.getColor with the adapter's context.
 */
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

    /**
     * Read by reference on every call, so it must be non-null and reflect the caller's current
     * records.
     */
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
        Viewholder holder;
        // A recycled row already carries its holder as the tag, so only a fresh row needs
        // inflating and its lookups done.
        if (view == null) {
            holder = new Viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.transaction_records_item_layout, viewGroup, false);
            holder.dateTv = (TextView) view.findViewById(R.id.date_tv);
            holder.moneyTv = (TextView) view.findViewById(R.id.money_tv);
            holder.descriptionTv = (TextView) view.findViewById(R.id.description_tv);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        // All three texts are overwritten each time, since a recycled row still shows the previous
        // record.
        TransactionRecordsEntity entity = list.get(i);
        holder.dateTv.setText(entity.getDateTime());
        holder.moneyTv.setText(entity.getMoney());
        // Every row gets the same colour whatever the amount.
        holder.moneyTv.setTextColor(Utils.getColor(context,R.color.money_green));
        holder.descriptionTv.setText(entity.getDescription());
        return view;
    }


    /**
     * Holds the looked-up text views so a recycled row is bound without calling findViewById
     * again.
     */
    class Viewholder {
        TextView dateTv;
        TextView moneyTv;
        TextView descriptionTv;

    }

}
