/*
 * Shows repayment plan rows with a checkbox each and tracks which positions are checked in a map
 * keyed by position, separate from the entities. Tapping a checkbox flips its map entry and posts
 * a NumMessageEvent on the default EventBus with the new selected count. selectAll and unselectAll
 * set every entry and refresh the list. The map needs a key for every position; the constructor
 * creates these through updateMap.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.RepaymentPlanEntity;
import com.calvotra.bean.eventbus.NumMessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RepaymentPlanAdapter extends BaseAdapter {
    private List<RepaymentPlanEntity> list;
    private Context                   context;
    /**
     * The map is keyed by row position, not by entity, so removing or reordering items leaves the
     * states on the old positions until updateMap resets them.
     */
    private Map<Integer, Boolean> isCheckedMap = new HashMap<>();

    public RepaymentPlanAdapter(Context context, List<RepaymentPlanEntity> list) {
        this.list = list;
        this.context = context;
        updateMap();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Viewholder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.repayment_plan_item, viewGroup, false);
            holder = new Viewholder();
            holder.titleTv = (TextView) view.findViewById(R.id.title_tv);
            holder.projectNumTv = (TextView) view.findViewById(R.id.project_num_tv);
            holder.moneyTv = (TextView) view.findViewById(R.id.money_tv);
            holder.datedDateTv = (TextView) view.findViewById(R.id.dated_date_tv);
            holder.refundDateTv = (TextView) view.findViewById(R.id.refund_date_tv);
            holder.cb = (CheckBox) view.findViewById(R.id.cb);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        RepaymentPlanEntity entity = list.get(position);
        holder.titleTv.setText(entity.getTitle());
        holder.projectNumTv.setText(entity.getProjectNum());
        holder.moneyTv.setText(entity.getMoney());
        holder.datedDateTv.setText(entity.getDatedDate());
        holder.refundDateTv.setText(entity.getRefundDate());
        // The handler toggles the stored state instead of reading cb.isChecked(). Because the
        // CheckBox flips itself on the same tap, the two stay in step as long as they matched
        // before the tap.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheckedMap.put(position, !isCheckedMap.get(position));
                EventBus.getDefault().post(new NumMessageEvent(getSelectedNum()));
            }
        });
        // Restores the checkbox from the map after the listener is set. setChecked does not fire
        // an OnClickListener, so this neither toggles the map nor posts an event.
        holder.cb.setChecked(isCheckedMap.get(position));
        return view;
    }

    class Viewholder {
        TextView titleTv;
        TextView projectNumTv;
        TextView moneyTv;
        TextView datedDateTv;
        TextView refundDateTv;
        CheckBox cb;
    }

    /**
     * Marks positions 0 to size-1 as unchecked. Keys at or above the current size are removed.
     * Unlike selectAll and unselectAll, this does not refresh the list.
     */
    public void updateMap() {
        // Rerun this after the list changes size: getView unboxes the entry for its position, and
        // that unboxing fails when the key is missing.
        isCheckedMap.clear();
        for (int i = 0; i < list.size(); i++) {
            isCheckedMap.put(i, false);
        }
    }

    public void selectAll() {
        for (int i = 0; i < list.size(); i++) {
            isCheckedMap.put(i, true);
        }
        // Neither selectAll nor unselectAll posts a NumMessageEvent, so they do not update the
        // count held by event subscribers.
        notifyDataSetChanged();
    }

    public void unselectAll() {
        for (int i = 0; i < list.size(); i++) {
            isCheckedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public int getSelectedNum() {
        int num = 0;
        // Counts the true entries; for example, {0:true, 1:false, 2:true} gives 2.
        for (Map.Entry<Integer, Boolean> entry : isCheckedMap.entrySet()) {
            if (entry.getValue())
                num++;
        }
        return num;
    }
}
