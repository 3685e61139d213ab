/*
 * Fills one tax-confirmation row per company, showing the date and the three tax parts plus their
 * total, each followed by the yuan sign. The confirm button first asks the user to check their
 * balance, then passes nashui_id to the hosting CompanyTaxConfirmActivity. The contact button
 * opens AccountantActivity. The button bar is hidden once the record is confirmed.
 */
package com.calvotra.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.calvotra.R
import com.calvotra.activity.CompanyTaxConfirmActivity
import com.calvotra.activity.old.AccountantActivity
import com.calvotra.base.CustomBaseAdapter
import com.calvotra.entity.CompanyTaxConfirmEntity
import org.jetbrains.anko.startActivity

class CompanyTaxConfirmAdapter(private val mContext: Context, mDataList: MutableList<CompanyTaxConfirmEntity.DataBean>)
    : CustomBaseAdapter<CompanyTaxConfirmEntity.DataBean>(mContext, mDataList) {
    override fun getLayoutID(): Int = R.layout.confirm_tax_item_layout

    override fun getViews(): MutableList<Int> = mutableListOf(
            R.id.companey_name_tv, R.id.time_tv, R.id.added_value_tax_tv,
            R.id.income_tax_tv, R.id.other_tv, R.id.sum_tv, R.id.commit_btn,
            R.id.contact_btn, R.id.mButtonLL
    )

    /**
     * The amounts are built by string templates, which this lint check flags.
     */
    @SuppressLint("SetTextI18n")
    override fun initData(entity: CompanyTaxConfirmEntity.DataBean, mList: MutableList<View>, i: Int) {
        (mList[0] as TextView).text = entity.company_name
        (mList[1] as TextView).text = entity.nashui_time
        (mList[2] as TextView).text = "${entity.zengzhishui}元"
        (mList[3] as TextView).text = "${entity.suodeshui}元"
        (mList[4] as TextView).text = "${entity.other}元"
        (mList[5] as TextView).text = "${entity.total}元"

        // confirmCompany runs only from the positive button; the negative button just closes the
        // dialog. The cast fails unless the context is a CompanyTaxConfirmActivity.
        mList[6].setOnClickListener {
            AlertDialog.Builder(mContext).setTitle("警告")
                    .setMessage("请确认您的扣款帐户有足够余额？")
                    .setPositiveButton("余额足够") { _, _ -> (mContext as CompanyTaxConfirmActivity).confirmCompany(entity.nashui_id) }
                    .setNegativeButton("取消") { _, _ -> }
                    .show()
        }
        mList[7].setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mContext.startActivity<AccountantActivity>()
            }
        })
        // Only is_confirm == 1 hides the bar, and any other value shows it. Because both branches
        // are set, the result never depends on the view's earlier state.
        if (entity.is_confirm == 1) {
            mList[8].visibility = View.GONE
        } else {
            mList[8].visibility = View.VISIBLE
        }
    }
}
