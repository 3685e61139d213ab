/*
 * Shows the output tax for one year as a total and a list of monthly amounts. init shows the
 * current year, builds a year selector running from May 2018 to today, and makes a first request
 * with an empty year string. Each picked year updates the label and the year field and asks for
 * that year's data; OutputTaxCallback then rebuilds the list, using the year field for each row's
 * label. Success and failure switch between the data layout and the no-data view.
 */
package com.calvotra.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.a.a.b.b
import com.a.a.d.g
import com.a.a.f.c
import com.calvotra.R
import com.calvotra.adapter.OutputTaxAdapter
import com.calvotra.base.BaseActivity
import com.calvotra.entity.OutputTaxEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.AppUtil
import com.calvotra.view.CustomToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_output_tax.*
import okhttp3.ResponseBody
import org.json.JSONObject

class OutputTaxActivity : BaseActivity() {

    private val outputTaxList = ArrayList<OutputTaxEntity>()
    /**
     * Overwritten with the current year in init before any row label is built.
     */
    private var year = 2019
    private val outputTaxCallback = OutputTaxCallback()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_output_tax)
        init()
    }

    private fun init() {
        changeStatusIconColor(false)

        year = Calendar.getInstance().get(Calendar.YEAR)
        mDateTV.text = "${year}年"

        // 设置时间, 2018年5月至 ${year}年
        val startDate = Calendar.getInstance()
        // Calendar months count from zero, so 4 is May: the earliest selectable date is 1 May
        // 2018.
        startDate.set(2018, 4, 1)
        val endDate = Calendar.getInstance()
        val datePickerView = b(this, g { date, v ->
            val format = SimpleDateFormat("yyyy", Locale("zh"))
            val dateStr = format.format(date)
            mDateTV.text = "${dateStr}年"
            // Set before the request so the callback labels the rows with the picked year.
            year = dateStr.toInt()

            // 发送请求
            val loadingObserver = LoadingObserver(this, outputTaxCallback,true)
            ApiFacade.getYingjiaoTax(loadingObserver, dateStr)
        })
            .aI(false)
            .eE(AppUtil.dip2px(this,8f))
            .a(booleanArrayOf(true, false, false, false, false, false))
            .a(startDate, endDate)
            .pW()
        val dateSelectLL = findViewById<LinearLayout>(R.id.mDateSelectLL)
        dateSelectLL.setOnClickListener(TimePickerClickListener(datePickerView))

        // 默认为今年 要请求该数据
        val loadingObserver = LoadingObserver(this, outputTaxCallback,true)
        // The empty string asks for the current year; year already holds that value, so the row
        // labels match.
        ApiFacade.getYingjiaoTax(loadingObserver,"")
    }

    /**
     * Each click calls show() on the object built in init; nothing else is done here.
     */
    private class TimePickerClickListener(private val timePickerView: c) : View.OnClickListener {
        override fun onClick(v: View?) {
            timePickerView.show()
        }
    }

    private inner class OutputTaxCallback : ResultListener<ResponseBody>() {
        override fun onNext(t: ResponseBody) {
            val string = t.string()
            val jsonObject = JSONObject(string)
            val code: Int = jsonObject.getInt("code")

            if (code == 0) {
                // The list is cleared first so a second year's response replaces the rows instead
                // of adding to them.
                outputTaxList.clear()
                findViewById<View>(R.id.mNoData).visibility = View.GONE
                findViewById<LinearLayout>(R.id.mHaveDataLL).visibility = View.VISIBLE

                val data = jsonObject.getJSONObject("data")
                val detail = data.getJSONArray("detail")

                mTotalTV.text = data.getString("total")
                val size = detail.length()
                for (index in 0 until size) {
                    val entity = OutputTaxEntity()
                    // Entry i is labelled as month i+1; with year 2021, index 0 becomes "2021年1月"
                    // and a value of 350 becomes "350元".
                    entity.setDate("${year}年${index + 1}月")
                    entity.setMoney("${detail.get(index)}元")
                    outputTaxList.add(entity)
                }

                // A new adapter is set on every success, wrapping the same list that was just
                // refilled.
                val adapter = OutputTaxAdapter(this@OutputTaxActivity, outputTaxList)
                mListView.adapter = adapter
            } else {
                // On failure the no-data view is shown but outputTaxList keeps its previous rows.
                findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mHaveDataLL).visibility = View.GONE

                val message : String = jsonObject.getString("msg")
                CustomToast.showToast(this@OutputTaxActivity, message)
            }
        }
    }
}
