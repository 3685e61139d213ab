/*
 * Renders rows of a financial sheet. The type given at construction picks the captions for the two
 * value columns, while the values always come from monthCashs and yearCashs.
 */
package com.calvotra.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calvotra.R
import com.calvotra.base.CustomBaseAdapter
import com.calvotra.entity.SheetEntity

/**
 * A null context throws at construction because of !!.
 */
class SheetAdapter(context: Context?, mDataList: MutableList<SheetEntity.DataBean>, private val type: Int) : CustomBaseAdapter<SheetEntity.DataBean>(context!!, mDataList) {
    override fun getLayoutID(): Int = R.layout.item_sheet_list

    override fun getViews(): MutableList<Int> = mutableListOf(
            R.id.mTitleTV, R.id.mContentFirstStart, R.id.mContentFirstEnd,
            R.id.mContentSecondStart, R.id.mContentSecondEnd
    )

    override fun initData(t: SheetEntity.DataBean, mList: MutableList<View>, i: Int) {
        (mList[0] as TextView).text = t.name
        // Type 1 labels the columns as this month and year to date. Types 2 and 3 both use start
        // of year and end of year. Any other type keeps the layout's captions.
        when (type) {
            1 -> {
                (mList[1] as TextView).text = "本月金额"
                (mList[3] as TextView).text = "本年累计金额"
            }
            2 -> {
                (mList[1] as TextView).text = "年初"
                (mList[3] as TextView).text = "年末"
            }
            3 -> {
                (mList[1] as TextView).text = "年初"
                (mList[3] as TextView).text = "年末"
            }
        }
        (mList[2] as TextView).text = t.monthCashs
        (mList[4] as TextView).text = t.yearCashs
    }
}
