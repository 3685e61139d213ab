/*
 * Lists payroll month entries, one row per PayrollMonthEntity with name, base and real text plus
 * edit and delete controls. getView recycles rows through a Viewholder stored in the view tag.
 * Edit and delete both only show the same fixed toast message; neither changes the list or calls
 * notifyDataSetChanged.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotra.R;
import com.calvotra.bean.PayrollMonthEntity;

import java.util.List;

public class PayrollMonthAdapter extends BaseAdapter {
    private Context context;
    private List<PayrollMonthEntity> list;

    public PayrollMonthAdapter(Context context, List<PayrollMonthEntity> list) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Child views are looked up once for each inflated row and then read back from the tag
        // when the row is reused.
        Viewholder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.payroll_month_item_layout, viewGroup, false);
            holder = new Viewholder();
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.baseTv = (TextView) view.findViewById(R.id.base_tv);
            holder.realTv = (TextView) view.findViewById(R.id.real_tv);
            holder.editLl = (LinearLayout) view.findViewById(R.id.edit_ll);
            holder.deleteLl = (LinearLayout) view.findViewById(R.id.delete_ll);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        PayrollMonthEntity entity = list.get(position);
        holder.nameTv.setText(entity.getName());
        holder.baseTv.setText(entity.getBase());
        holder.realTv.setText(entity.getReal());

        // Listeners are set again on each bind. They use nothing from the row, so every row
        // behaves the same.
        holder.editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "当前给您展示的为演示页面", Toast.LENGTH_SHORT).show();
            }
        });

        holder.deleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "当前给您展示的为演示页面", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * Holds the cached child views of one row and is stored in that row's tag, so reuse skips
     * findViewById.
     */
    class Viewholder {
        TextView     nameTv;
        TextView     baseTv;
        TextView     realTv;
        LinearLayout editLl;
        LinearLayout deleteLl;
    }
}
