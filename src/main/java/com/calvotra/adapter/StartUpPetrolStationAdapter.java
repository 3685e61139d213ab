/*
 * Lists investment offers, one row per entry with month, total, term and yield plus a select
 * button. Rows are recycled through a Viewholder kept in the row's tag. Pressing a row's button
 * opens InvestmentInDetailActivity with a bundle holding type 1, the adapter-wide item id and that
 * row's activity id. For that reason the context must be a BaseActivity.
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
import com.calvotra.activity.InvestmentInDetailActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.StartUpPetrolStationEntity;

import java.util.List;

/**
 *
 * @ Description: 加油小站
 *
 */

public class StartUpPetrolStationAdapter extends BaseAdapter {

    private Context context;

    private List<StartUpPetrolStationEntity> list;

    /**
     * One value for the whole adapter, put unchanged into every row's bundle whichever row was
     * pressed.
     */
    private String itemId;

    public StartUpPetrolStationAdapter(Context context, List<StartUpPetrolStationEntity> list, String itemid) {
        this.context = context;
        this.list = list;
        itemId = itemid;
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
        Viewholder viewholder;
        // Inflates and caches the five child views only when no recycled row is given. Otherwise
        // the earlier holder comes back from the tag.
        if (view == null) {
            viewholder = new Viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.start_up_petrol_station_item, viewGroup, false);
            viewholder.monthTv = (TextView) view.findViewById(R.id.month_tv);
            viewholder.totalTv = (TextView) view.findViewById(R.id.total_tv);
            viewholder.termTv = (TextView) view.findViewById(R.id.term_tv);
            viewholder.yieldTv = (TextView) view.findViewById(R.id.yield_tv);
            viewholder.selectBtn = (Button) view.findViewById(R.id.select_btn);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }

        // Declared final so the anonymous click listener below can capture the entry for this
        // position.
        final StartUpPetrolStationEntity entity = list.get(i);
        viewholder.monthTv.setText(entity.getMonth());
        viewholder.totalTv.setText(entity.getTotal());
        viewholder.termTv.setText(entity.getTerm());
        viewholder.yieldTv.setText(entity.getYield());
        // A new listener replaces the old one on each bind. A recycled button therefore opens the
        // entry it now shows, not the one it was first created for.
        viewholder.selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("itemId", itemId);
                // The context is cast to BaseActivity to call readyGo. Building this adapter with
                // any other kind of Context makes the click throw ClassCastException.
                bundle.putLong("activityId", entity.getActivityId());
                ((BaseActivity) context).readyGo(InvestmentInDetailActivity.class,bundle);
            }
        });
        return view;
    }


    class Viewholder {

        TextView monthTv;

        TextView totalTv;

        TextView termTv;

        TextView yieldTv;

        Button selectBtn;
    }


}
