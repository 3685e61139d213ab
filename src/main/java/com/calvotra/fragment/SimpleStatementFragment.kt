/*
 * Loads the financial statements for a month and lists them as three expanded groups of an
 * ExpandableListView: assets, liabilities and equity, and profit. On each resume, loadData sends
 * the request through a BasicLoadingObserver. statementObserver.onNext turns a code-0 reply into a
 * map keyed 0 to 2 for SimpleStatementAdapter, or otherwise shows the no-data view. Two host types
 * work: the request parameter comes from FinancialStatementActivity when the activity field is
 * set, otherwise from FinancialStatementsActivity.currentDate.
 */
package com.calvotra.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView

import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.FinancialStatementsActivity
import com.calvotra.activity.old.FinancialStatementActivity
import com.calvotra.adapter.SimpleStatementAdapter
import com.calvotra.base.BaseFragment
import com.calvotra.entity.FinancialStatementEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomTitleBar

import okhttp3.ResponseBody

import org.json.JSONObject

class SimpleStatementFragment : BaseFragment() {

    /**
     * Null when the host is not a FinancialStatementActivity; loadData and the demo-title step
     * rely on that null to pick their fallback.
     */
    private var activity: FinancialStatementActivity? = null
    /**
     * Group headers. Their count of 3 sets how many groups get expanded and must match the keys 0
     * to 2 in allList.
     */
    private val tabTitles = arrayOf("资产表", "负债权益表", "利润表")

    private val statementObserver = object : ResultListener<ResponseBody> {
        // Silences the lint hint to use SparseArray for the Int-keyed HashMap built below.
        @SuppressLint("UseSparseArrays")
        override fun onNext(response: ResponseBody) {
            // The reply may come after the view is destroyed; returning here keeps the view!!
            // calls from throwing.
            if (view == null) return
            val jsonObject = JSONObject(response.string())
            val code = jsonObject.get("code")
            if (code == 0) {
                val data =
                    Gson().fromJson<FinancialStatementEntity>(
                        jsonObject.toString(),
                        FinancialStatementEntity::class.java
                    ).getData()

                // Key i holds the rows shown under tabTitles[i]: 0 for assets, 1 for equity, 2 for
                // profit.
                val allList=HashMap<Int,List<*>>()
                allList[0]=data.assetsData
                allList[1]=data.equityData
                allList[2]=data.profitData

                val adapter =
                    SimpleStatementAdapter(context, tabTitles, allList)
                view!!.findViewById<ExpandableListView>(R.id.mSimpleStatementList).setAdapter(adapter)
                // Expanding every index from 0 to 2 opens all sections at once after the adapter
                // is set.
                for (i in 0 until tabTitles.size) {
                    view!!.findViewById<ExpandableListView>(R.id.mSimpleStatementList).expandGroup(i)//展开
                }
                if (data.getIsDemo() == 1) {
                    // With a FinancialStatementsActivity host, activity is null, so these
                    // null-aware calls leave the title as it is.
                    activity?.findViewById<CustomTitleBar>(R.id.mTitleBar)?.setTitle("查看财务报表(演示数据)")
                }
            } else {
                // On a non-zero code, the list and the fill view are hidden together and only the
                // no-data view shows.
                view!!.findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                view!!.findViewById<ExpandableListView>(R.id.mSimpleStatementList).visibility = View.GONE
                view!!.findViewById<View>(R.id.mFillView).visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The host is FinancialStatementActivity (its period is the request parameter) or
        // FinancialStatementsActivity (its current month is).
        activity = getActivity() as? FinancialStatementActivity
        return layoutInflater.inflate(R.layout.fragment_simple_statement, viewGroup, false)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        // getActivity()!! serves as the loader host for either activity type. When activity is
        // null, the parameter falls back to currentDate through a cast that throws if the host is
        // neither type.
        ApiFacade.getFinanceStatements(BasicLoadingObserver(getActivity()!!, statementObserver, true), activity?.getPeriod() ?: (getActivity() as FinancialStatementsActivity).currentDate)
    }
}
