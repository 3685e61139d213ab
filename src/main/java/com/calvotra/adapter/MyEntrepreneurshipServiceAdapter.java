/*
 * Shows the user's applied services with title, description, price, apply time and a payment
 * status label.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.bean.MyEntrepreneurshipServiceEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 我的创业服务: one row per service applied for; type 1 lists the unpaid ones, 2 the paid ones.
 */
public class MyEntrepreneurshipServiceAdapter extends CustomBaseAdapter<MyEntrepreneurshipServiceEntity> {
    /**
     * Fixed for the whole adapter; 2 labels every row 已付款, and any other value labels every row
     * 未付款, whatever the entity holds.
     */
    private int type;

    public MyEntrepreneurshipServiceAdapter(Context context, List<MyEntrepreneurshipServiceEntity> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_my_entrepreneurship_service;
    }

    @Override
    protected List<Integer> getViews() {
        // The indices in initData follow this order: title, description, price, time, state.
        return Arrays.asList(R.id.title_tv, R.id.description_tv, R.id.price_tv, R.id.time_tv, R.id.state_tv);
    }

    /**
     * The price gets 元 appended, so a price of 199 shows as 199元.
     */
    @Override
    protected void initData(MyEntrepreneurshipServiceEntity entity, List<View> views, int position) {
        ((TextView) views.get(0)).setText(entity.getTitle());
        ((TextView) views.get(1)).setText(entity.getDescription());
        ((TextView) views.get(2)).setText(entity.getPrice() + "元");
        ((TextView) views.get(3)).setText(entity.getApplyTime());
        ((TextView) views.get(4)).setText(type == 2 ? "已付款" : "未付款");
    }
}
