/*
 * Binds each service period entry to a list row showing the company name, the period from start to
 * end, the end date, the day count and a button.
 */
package com.calvotra.activity.old

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.calvotra.R
import com.calvotra.base.CustomBaseAdapter

class ServicePeriodAdapter(private val mContext: Context, mDataList: MutableList<ServicePeriodEntity.DataBean.ListDataBean>) : CustomBaseAdapter<ServicePeriodEntity.DataBean.ListDataBean>(mContext, mDataList) {
    override fun getLayoutID(): Int {
        return  R.layout.item_service_period_list
    }

    /**
     * The order of these IDs sets the index of each view in the mList passed to initData, so the
     * two methods must change together.
     */
    override fun getViews(): MutableList<Int> {
        val list = mutableListOf<Int>()
        list.add(R.id.mCompanyNameTV)
        list.add(R.id.mServicePeriodTV)
        list.add(R.id.mEndDateTV)
        list.add(R.id.mDaysTV)
        list.add(R.id.mAccountantBTN)
        return list
    }

    override fun initData(data: ServicePeriodEntity.DataBean.ListDataBean, mList: MutableList<View>, i: Int) {
        (mList[0] as TextView).text = data.companyName
        (mList[1] as TextView).text = "${data.startDate}-${data.endDate}"
        (mList[2] as TextView).text = data.endDate
        (mList[3] as TextView).text = data.days.toString()
        mList[4].setOnClickListener { Toast.makeText(mContext,"评价会计",Toast.LENGTH_SHORT).show() }
    }
}
