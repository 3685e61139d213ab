/*
 * Shows output tax entries as rows with date and money text by giving CustomBaseAdapter a layout,
 * an ordered list of view ids and a method that fills each row.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.entity.OutputTaxEntity;

import java.util.ArrayList;
import java.util.List;

public class OutputTaxAdapter extends CustomBaseAdapter<OutputTaxEntity> {

    public OutputTaxAdapter(Context mContext, List<OutputTaxEntity> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_output_tax_list;
    }

    @Override
    protected void initData(OutputTaxEntity outputTaxEntity, List<View> mList, int position) {
        ((TextView)mList.get(0)).setText(outputTaxEntity.getDate());
        ((TextView)mList.get(1)).setText(outputTaxEntity.getMoney());
    }

    @Override
    protected List<Integer> getViews() {
        // Order matters here: initData reads index 0 as the date view and index 1 as the money
        // view, so reordering these ids swaps the shown values.
        List<Integer> mList = new ArrayList<>();
        mList.add(R.id.mDateTV);
        mList.add(R.id.mMoneyTV);
        return mList;
    }
}
