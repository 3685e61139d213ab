/*
 * Fills tax statement rows through CustomBaseAdapter, which is given the row layout by getLayoutID
 * and the child view ids by getViews. initData reads its views by index, and those indexes follow
 * the order of the ids in getViews. Each row shows a colour block, a name and an amount in yuan,
 * with a divider below every row but the last.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.entity.TaxStatementListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description： 申报表适配器
 */
public class TaxStatementAdapter extends CustomBaseAdapter<TaxStatementListEntity> {

    /**
     * Kept so initData can compare a position with the row count to find the last row.
     */
    List<TaxStatementListEntity> mDataList;

    public TaxStatementAdapter(Context mContext, List<TaxStatementListEntity> mDataList) {
        super(mContext, mDataList);
        this.mDataList = mDataList;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_tax_statement_list;
    }

    @Override
    protected void initData(TaxStatementListEntity taxStatementEntity, List<View> mList, int position) {
        // Indexes 0 to 3 are the colour block, name, amount and line, in the order getViews lists
        // their ids. The amount is shown with 元 appended.
        mList.get(0).setBackgroundColor(taxStatementEntity.getColor());
        ((TextView) mList.get(1)).setText(taxStatementEntity.getName());
        ((TextView) mList.get(2)).setText(taxStatementEntity.getMoney() + "元");
        // With three entries, positions 0 and 1 show the divider and position 2 hides it. The else
        // branch matters because a reused row may have had its line hidden before.
        View lineView = mList.get(3);
        if (position == mDataList.size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected List<Integer> getViews() {
        List<Integer> mList = new ArrayList<>();
        mList.add(R.id.mRectangleView);
        mList.add(R.id.mTaxNameTV);
        mList.add(R.id.mMoneyTV);
        mList.add(R.id.mLine);
        return mList;
    }
}
