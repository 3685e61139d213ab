/*
 * Shows one of three report lists, chosen by the "SHEET" extra (1, 2 or 3, each with its own
 * title), for one month at a time. On create, init sets the title and the month label and sends a
 * first listSheets request. initDatePicker then sets up a year-and-month picker that sends a new
 * request for the month the user picks. Both kinds of request report to the same sheetCallback,
 * which parses the JSON reply and either fills the ListView through SheetAdapter or shows the
 * no-data view. init must run first, because it sets type, and the picker and the callback read
 * type later.
 */
package com.calvotra.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.adapter.SheetAdapter
import com.calvotra.base.BaseActivity
import com.calvotra.entity.SheetEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.AppUtil
import com.calvotra.view.CustomTitleBar
import okhttp3.ResponseBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 利润表、资产表、负债权益表
 */
class SheetActivity : BaseActivity() {

    /**
     * Set once in init from the intent. It is sent with every listSheets request and passed to
     * SheetAdapter. A value outside 1 to 3 still makes requests but leaves the title unset.
     */
    var type = 1//利润表/资产表/负债权益表
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_sheet)
        // Must come after setContentView, since init looks up views in the inflated layout.
        init()
        //日期选择器
        initDatePicker()
    }

    private fun init() {
        // If the extra is missing, the screen falls back to type 1.
        this.type = intent.getIntExtra("SHEET", 1)
        when (type) {
            1 -> {//利润表
                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("利润表")
            }
            2 -> {//资产表
                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("资产表")
            }
            3 -> {//负债权益表
                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("负债权益表")
            }
        }
        val mDateTV = findViewById<TextView>(R.id.mDateTV)
        // The label starts at last month, the same month as the picker's upper bound. The first
        // request below sends an empty period rather than a formatted month.
        mDateTV.text = AppUtil.getLastMonth("yyyy年MM月")
        val observer = BasicLoadingObserver(this, sheetCallback, true, true)
        ApiFacade.listSheets(observer, type, "")
    }

    private fun initDatePicker() {
        val mDateLL = findViewById<LinearLayout>(R.id.mDateLL)
        val startDate = Calendar.getInstance()
        // Calendar months start at zero, so 0 is January and the earliest month the picker offers
        // is January 2017.
        startDate.set(2017, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.time = Date()
        // The latest month the picker offers is the month before the current one. For example, if
        // the device clock is in March, the picker ends at February.
        endDate.add(Calendar.MONTH, -1)
        val builder = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // Gives a four-digit year followed by a two-digit month, so the fifth month of a
                // year ends in "05". This string is the period sent to the server, while the label
                // below uses the localized form.
                val patternUrl = SimpleDateFormat("yyyyMM", Locale("zh", "CN"))
                val period = patternUrl.format(date)
                ApiFacade.listSheets(BasicLoadingObserver(this@SheetActivity, sheetCallback, true), type, period)

                val pattern = SimpleDateFormat("yyyy年MM月", Locale("zh", "CN"))
                val dateString = pattern.format(date)
                val mDateTV = findViewById<TextView>(R.id.mDateTV)
                mDateTV.text = dateString
            }
        })
        // Only the first two flags are true, so the picker shows just the year and month wheels.
        // The text size is the pixel value of 8dp.
        val timePickerView = builder
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isCenterLabel(false).setContentTextSize(AppUtil.dip2px(this, 8f))
                .setRangDate(startDate, endDate).build()
        mDateLL.setOnClickListener(SheetTimePickerClickListener(timePickerView))
    }

    /**
     * One listener instance serves both the first request and every picker request. It reads type
     * when a reply arrives, not when the request is made.
     */
    private val sheetCallback = SheetResultCallback()

    private inner class SheetResultCallback : ResultListener<ResponseBody> {
        override fun onNext(responseBody: ResponseBody) {
            try {
                // The list is made visible before parsing. This clears any no-data state left by
                // an earlier reply, and the branches below hide the list again if they need to.
                findViewById<View>(R.id.mNoData).visibility = View.GONE
                findViewById<ListView>(R.id.mSheetLV).visibility = View.VISIBLE

                // string() consumes the response body, so the body is read only this once.
                val result = responseBody.string()
                val json = JSONObject(result)
                val code = json.getInt("code")
                when (code) {
                    0 -> {
                        // The parsed JSONObject is turned back into text so Gson can map the whole
                        // reply onto SheetEntity.
                        val bean = Gson().fromJson<SheetEntity>(json.toString(), SheetEntity::class.java)
                        val dataBeans = bean.data
                        val adapter = SheetAdapter(this@SheetActivity, dataBeans, type)
                        findViewById<ListView>(R.id.mSheetLV).adapter = adapter
                    }
                    // Code 3 fills the list just as code 0 does. It also appends "(演示数据)" to the
                    // title that matches type.
                    3 -> {
                        when (type) {
                            2 -> //资产表
                                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("资产表(演示数据)")
                            3 -> //负债权益表
                                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("负债权益表(演示数据)")
                            1 -> //利润表
                                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("利润表(演示数据)")
                        }
                        val bean = Gson().fromJson<SheetEntity>(json.toString(), SheetEntity::class.java)
                        val dataBeans = bean.data
                        val adapter = SheetAdapter(this@SheetActivity, dataBeans, type)
                        findViewById<ListView>(R.id.mSheetLV).adapter = adapter
                    }
                    else -> {
                        findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                        findViewById<ListView>(R.id.mSheetLV).visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                findViewById<ListView>(R.id.mSheetLV).visibility = View.GONE
            }

        }
    }
}
