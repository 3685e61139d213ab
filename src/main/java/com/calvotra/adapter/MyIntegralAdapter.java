/*
 * Lists points-history rows, each with the title, time and points from a MyIntegralEntity.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.bean.MyIntegralEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 积分明细
 */
public class MyIntegralAdapter extends CustomBaseAdapter<MyIntegralEntity> {

    public MyIntegralAdapter(Context context, List<MyIntegralEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.my_integral_item_layout;
    }

    @Override
    protected List<Integer> getViews() {
        // This order fixes the indices in initData: 0 title, 1 date, 2 points.
        return Arrays.asList(R.id.title_tv, R.id.date_tv, R.id.points_tv);
    }

    /**
     * The points value is passed straight to setText, with no sign, prefix or unit added.
     */
    @Override
    protected void initData(MyIntegralEntity data, List<View> views, int position) {
        ((TextView) views.get(0)).setText(data.getTitle());
        ((TextView) views.get(1)).setText(data.getDateTime());
        ((TextView) views.get(2)).setText(data.getPoints());
    }
}
