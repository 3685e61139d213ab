/*
 * Fetches financial statement figures for the host activity's period and shows them as two pie
 * charts, each with matching text labels. On each resume, loadData wraps statementObserver in a
 * BasicLoadingObserver and calls ApiFacade.getFinanceStatements. onNext then parses the body and
 * fills the charts and labels, or, when the reply's code is not 0, swaps them for a no-data view.
 * The activity field is set in onCreateView and must be assigned before loadData runs, because
 * loadData and the demo title both use it with !!.
 */
package com.calvotra.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.old.FinancialStatementActivity
import com.calvotra.base.BaseFragment
import com.calvotra.entity.FinancialStatementEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomPieChart
import com.calvotra.view.CustomTitleBar

import okhttp3.ResponseBody

import org.json.JSONObject

class ShapeStatementFragment : BaseFragment() {

    /**
     * Assigned in onCreateView by an unchecked cast, which throws ClassCastException if the host
     * is any other activity type.
     */
    private var activity: FinancialStatementActivity? = null

    //统计数据
    private val statementObserver = object : ResultListener<ResponseBody> {

        override fun onNext(response: ResponseBody) {
            // The reply can arrive after the fragment's view is destroyed, when view is null;
            // returning here stops the view!! lookups below from throwing.
            if (view == null) return
            // response.string() consumes the body, so it is read once and the same JSONObject text
            // is reused for the Gson pass.
            val jsonObject = JSONObject(response.string())
            // get returns a boxed value, so this holds only for an integer 0. A reply code of "0"
            // or 0.0 falls to the no-data branch.
            if (jsonObject.get("code") == 0) {
                // Gson maps the whole reply again; getData() carries both chartData and the demo
                // flag used below.
                val data =
                    Gson().fromJson<FinancialStatementEntity>(
                        jsonObject.toString(),
                        FinancialStatementEntity::class.java
                    ).getData()
                val dataEntity = data.chartData

                // The left chart gets the two income figures and the right chart the three cost
                // figures, each list in the order added here.
                val leftData = ArrayList<Float>()
                leftData.add(dataEntity.mainIncome)
                leftData.add(dataEntity.otherIncome)

                val rightData = ArrayList<Float>()
                rightData.add(dataEntity.mainCost)
                rightData.add(dataEntity.businessFee)
                rightData.add(dataEntity.administrationCost)

                view!!.findViewById<CustomPieChart>(R.id.mPieChartLeft).setList(leftData)
                view!!.findViewById<CustomPieChart>(R.id.mPieChartRight).setList(rightData)

                // invalidate after setList makes each chart redraw with its new list.
                view!!.findViewById<CustomPieChart>(R.id.mPieChartLeft).invalidate()
                view!!.findViewById<CustomPieChart>(R.id.mPieChartRight).invalidate()

                // Labels show the Float's default text, e.g. 1200f becomes "1200.0".
                view!!.findViewById<TextView>(R.id.mMainIncomeTV).text = dataEntity.mainIncome.toString()
                view!!.findViewById<TextView>(R.id.mOtherIncomeTV).text = dataEntity.otherIncome.toString()
                view!!.findViewById<TextView>(R.id.mMainCostTV).text = dataEntity.mainCost.toString()
                view!!.findViewById<TextView>(R.id.mBusinessFeeTV).text = dataEntity.businessFee.toString()
                view!!.findViewById<TextView>(R.id.mAdministrationCostTV).text =
                    dataEntity.administrationCost.toString()
                // Only an isDemo value of 1 retitles the host's title bar as demo data; any other
                // value leaves the title unchanged.
                if (data.getIsDemo() == 1) {
                    activity!!.findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("查看财务报表(演示数据)")
                }
            } else {
                view!!.findViewById<LinearLayout>(R.id.mPieChartLeftLL).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.mPieChartRightLL).visibility = View.GONE
                view!!.findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        activity = getActivity() as FinancialStatementActivity

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_shape_statement, viewGroup, false)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * The period is read from the host at call time, so each call requests whatever period the
     * activity holds then.
     */
    fun loadData() {
        ApiFacade
            .getFinanceStatements(BasicLoadingObserver(activity!!, statementObserver, true), activity!!.getPeriod())
    }
}
