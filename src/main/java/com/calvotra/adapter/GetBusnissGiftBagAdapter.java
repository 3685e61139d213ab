/*
 * Inflates get_business_gift_bag_item_layout for each GiftBagEntity. It requests no view ids and
 * its initData is empty, so every row looks exactly as the layout defines it, whatever the entity
 * holds.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.bean.GiftBagEntity;

import java.util.Collections;
import java.util.List;

/**
 * 创业礼包 (演示: 礼包行只有布局里的内容)
 */
public class GetBusnissGiftBagAdapter extends CustomBaseAdapter<GiftBagEntity> {

    public GetBusnissGiftBagAdapter(Context context, List<GiftBagEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.get_business_gift_bag_item_layout;
    }

    @Override
    protected List<Integer> getViews() {
        return Collections.emptyList();
    }

    @Override
    protected void initData(GiftBagEntity data, List<View> views, int position) {
    }
}
