/*
 * Fills each tax statement row from a TaxStatementListEntity through AbstractBaseAdapter. getViews
 * names the row's views and getLayoutID its layout. initData sets a colour swatch, the name, the
 * amount with a yuan suffix, and a divider.
 */
package com.calvotra.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calvotra.R
import com.calvotra.base.AbstractBaseAdapter
import com.calvotra.entity.TaxStatementListEntity

class TaxStatementAdapter(mContext: Context, var mDataList: List<TaxStatementListEntity>) : AbstractBaseAdapter<TaxStatementListEntity>(mContext, mDataList) {

    /**
     * initData reads the views by index, so this order (swatch, name, money, divider) must match
     * its indices 0 to 3.
     */
    override fun getViews(): List<Int> {
        val mLayoutIDList: MutableList<Int> = ArrayList()
        mLayoutIDList.add(R.id.mRectangleView)
        mLayoutIDList.add(R.id.mTaxNameTV)
        mLayoutIDList.add(R.id.mMoneyTV)
        mLayoutIDList.add(R.id.mLine)
        return mLayoutIDList
    }

    override fun getLayoutID(): Int {
        return R.layout.item_tax_statement_list
    }

    override fun initData(taxStatementEntity: TaxStatementListEntity, mList: List<View>, position: Int) {
        mList[0].setBackgroundColor(taxStatementEntity.color)
        (mList[1] as TextView).text = taxStatementEntity.name
        (mList[2] as TextView).text = taxStatementEntity.money + "元"
        // Only the last row hides its divider; with five entries, only position 4 does.
        if (position == mDataList.size - 1) {
            mList[3].visibility = View.GONE
        } else {
            mList[3].visibility = View.VISIBLE
        }
    }
}
