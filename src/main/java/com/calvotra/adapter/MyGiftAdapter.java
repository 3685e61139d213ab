/*
 * Lists the user's gifts as my_gift_item_layout rows with title, description and validity.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.bean.MyGiftEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 我的礼品
 */
public class MyGiftAdapter extends CustomBaseAdapter<MyGiftEntity> {

    public MyGiftAdapter(Context context, List<MyGiftEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.my_gift_item_layout;
    }

    @Override
    protected List<Integer> getViews() {
        // This order fixes the indices in initData: 0 title, 1 description, 2 validity.
        return Arrays.asList(R.id.title_tv, R.id.description_tv, R.id.validity_tv);
    }

    /**
     * The validity text is shown after the 有效期至： prefix; title and description are shown
     * unchanged.
     */
    @Override
    protected void initData(MyGiftEntity data, List<View> views, int position) {
        ((TextView) views.get(0)).setText(data.getTitle());
        ((TextView) views.get(1)).setText(data.getDescription());
        ((TextView) views.get(2)).setText("有效期至：" + data.getValidity());
    }
}
