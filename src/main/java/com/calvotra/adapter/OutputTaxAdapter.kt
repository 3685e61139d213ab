/*
 * Shows output tax entries as rows holding a date and an amount. It builds on AbstractBaseAdapter
 * rather than CustomBaseAdapter. The money is shown exactly as stored, with no unit added.
 */
package com.calvotra.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calvotra.R
import com.calvotra.base.AbstractBaseAdapter
import com.calvotra.entity.OutputTaxEntity

class OutputTaxAdapter(mContext: Context, mDataList: MutableList<OutputTaxEntity>) : AbstractBaseAdapter<OutputTaxEntity>(mContext, mDataList) {
    override fun getLayoutID(): Int = R.layout.item_output_tax_list

    override fun getViews(): MutableList<Int> = mutableListOf(
            R.id.mDateTV, R.id.mMoneyTV
    )

    /**
     * mList[0] receives the date and mList[1] the money, matching the order of ids in getViews.
     */
    override fun initData(outputTaxEntity: OutputTaxEntity, mList: MutableList<View>, i: Int) {
        (mList[0] as TextView).text = outputTaxEntity.date
        (mList[1] as TextView).text = outputTaxEntity.money
    }
}
