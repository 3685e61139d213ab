/*
 * Fills one row of the business value-add list from a DataBean, showing its title, slogan in
 * brackets, description and applicant count, plus a button and an image. initData reads mList by
 * index in the same order as the ids in getViews, so reordering one list means reordering the
 * other. The button sends the item's proID back to the hosting activity. The image loads through
 * Glide.
 */
package com.calvotra.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calvotra.R
import com.calvotra.activity.BusinessValueAddActivity
import com.calvotra.base.CustomBaseAdapter
import com.calvotra.entity.BusinessValueAddEntity

class BusinessValueAddAdapter(private val mContext: Context, mDataList: MutableList<BusinessValueAddEntity.DataBean>) : CustomBaseAdapter<BusinessValueAddEntity.DataBean>(mContext, mDataList) {
    override fun getLayoutID(): Int = R.layout.item_business_value_add_list

    override fun getViews(): MutableList<Int> = mutableListOf(
            R.id.mTitleTV, R.id.mTitleEndTV, R.id.mContentTV, R.id.mPeopleTV,
            R.id.mINeedBTN, R.id.mImgIV
    )

    override fun initData(entity: BusinessValueAddEntity.DataBean, mList: MutableList<View>, i: Int) {
        (mList[0] as TextView).text = entity.title
        (mList[1] as TextView).text = "[${entity.slogan}]"
        (mList[2] as TextView).text = entity.description
        (mList[3] as TextView).text = "已有${entity.apply_num}人申请"
        (mList[4]).setOnClickListener(object : View.OnClickListener {
            // The cast requires the adapter's context to be a BusinessValueAddActivity; any other
            // context throws ClassCastException on the first tap, not when the row is built.
            override fun onClick(v: View?) {
                (mContext as BusinessValueAddActivity).loadService(entity.proID)
            }
        })
        // not_img is shown until the image loads, and stays if img cannot be loaded.
        Glide.with(mContext)
                .load(entity.img)
                .placeholder(R.drawable.not_img)
                .into(mList[5] as ImageView)
    }
}
