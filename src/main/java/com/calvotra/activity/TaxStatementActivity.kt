/*
 * Shows a month's tax figures as a pie chart plus a list of amounts. onCreate first calls init,
 * which sets the month label and builds a year-and-month picker. It then requests the report with
 * an empty period. Each month picked sends getTaxReport again with a yyyyMM period. Every reply
 * goes to taxCallback, which switches between the data layout and the no-data view. For valid data
 * it calls renderData. renderData rebuilds the pie slices in pieEntries and pieColors through
 * addPieSlice, sets up the chart and fills the list with the same colors.
 */
package com.calvotra.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.data.PieData
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.adapter.TaxStatementAdapter
import com.calvotra.base.BaseActivity
import com.calvotra.entity.TaxStatementEntity
import com.calvotra.entity.TaxStatementListEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.AppUtil
import com.calvotra.view.CustomToast
import okhttp3.ResponseBody
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 纳税统计
 */
class TaxStatementActivity : BaseActivity() {

    /**
     * Shared by the first request and every picker request. Replies are handled the same way
     * whichever request they answer.
     */
    private val taxCallback = TaxStatementResultCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tax_statement)
        init()
        val observer = BasicLoadingObserver(this, taxCallback, true, true)
        ApiFacade.getTaxReport(observer, "")
    }

    private fun init() {
        changeStatusIconColor(false)
        val mDateTV = findViewById<TextView>(R.id.mDateTV)
        mDateTV.text = AppUtil.getLastMonth("yyyy年MM月")
        val startDate = Calendar.getInstance()
        // Month index 5 is June, so the earliest month the picker offers is June 2018.
        startDate.set(2018, 5, 1)
        val endDate = Calendar.getInstance()
        endDate.time = Date()
        // The latest month offered is the month before the current one. This matches the
        // last-month label set above.
        endDate.add(Calendar.MONTH, -1)
        val builder = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val patternUrl = SimpleDateFormat("yyyyMM", Locale("zh", "CN"))
                val period = patternUrl.format(date)
                ApiFacade.getTaxReport(BasicLoadingObserver(this@TaxStatementActivity,taxCallback,true),period)

                val pattern = SimpleDateFormat("yyyy年MM月", Locale("zh", "CN"))
                val dateString = pattern.format(date)
                findViewById<TextView>(R.id.mDateTV).text = dateString
            }
        })
        // Only the year and month wheels are enabled.
        val timePickerView = builder
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isCenterLabel(false).setContentTextSize(AppUtil.dip2px(this, 8f))
                .setRangDate(startDate, endDate).build()
        findViewById<LinearLayout>(R.id.mDateLL).setOnClickListener(TaxStatementTimePickerClickListener(timePickerView))
    }

    /**
     * These are parallel lists: the color at index i belongs to the slice at index i. addPieSlice
     * appends to both together so they stay aligned.
     */
    private var pieEntries = ArrayList<PieEntry>()
    private var pieColors = ArrayList<Int>()

    private fun renderData(bean: TaxStatementEntity.DataBean) {
        // 每次渲染只显示本次数据
        pieEntries.clear()
        pieColors.clear()

        // Index i refers to the same tax in color, taxMoney and taxName. This is how a pie slice
        // and its list row get the same color.
        val color = arrayOf("#FFAA01", "#FE5F27", "#FF7E00", "#79CAFF", "#C383FE", "#FEB130", "#FFF001", "#8DFE6E")
        val taxMoney = floatArrayOf(bean.vaddedTax, bean.stampTax, bean.conTax, bean.eduSurtax, bean.locEduTax, bean.psIncTax, bean.incomeTax)
        val taxName = arrayOf("增值税", "印花税", "城建税", "教育费附加", "地方教育费附加", "个人所得税", "企业所得税", "其他")

        // A zero amount adds no slice but still gets a list row below.
        addPieSlice(bean.vaddedTax, PieEntry(bean.vaddedTax, "增值税"), color[0])
        addPieSlice(bean.stampTax, PieEntry(bean.stampTax, "印花税"), color[1])
        addPieSlice(bean.conTax, PieEntry(bean.conTax, "城建税"), color[2])
        addPieSlice(bean.eduSurtax, PieEntry(bean.eduSurtax, "教育费附加"), color[3])
        addPieSlice(bean.locEduTax, PieEntry(bean.locEduTax, "地方教育费附加"), color[4])
        addPieSlice(bean.psIncTax, PieEntry(bean.psIncTax, "个人所得税"), color[5])
        addPieSlice(bean.incomeTax, PieEntry(bean.incomeTax, "企业所得税"), color[6])

        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(pieColors)
        // Values are drawn outside the slices and joined to them by grey leader lines.
        pieDataSet.setValueLinePart1OffsetPercentage(80f)
        pieDataSet.setValueLinePart1Length(0.3f)
        pieDataSet.setValueLinePart2Length(0.4f)
        pieDataSet.setValueLineColor(Color.GRAY)
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setValueTextSize(AppUtil.dip2px(this, 4f).toFloat())
        pieDataSet.setSelectionShift(AppUtil.dip2px(this, 5f).toFloat())

        val pieData = PieData(pieDataSet)
        // Together with setUsePercentValues(true) below, slices are labeled with their share of
        // the total. For example, amounts 300 and 100 show as "75.00%" and "25.00%".
        pieData.setValueFormatter(PercentValueFormatter())
        findViewById<PieChart>(R.id.mPieChart).setData(pieData)

        // The center text uses the server's totalTax, not a sum of the slice amounts.
        findViewById<PieChart>(R.id.mPieChart).setCenterText(bean.totalTax.toString() + "元\n本月累计纳税")
        findViewById<PieChart>(R.id.mPieChart).setCenterTextSize(AppUtil.dip2px(this, 4f).toFloat())

        // 使用百分比显示数值
        findViewById<PieChart>(R.id.mPieChart).setUsePercentValues(true)
        // 不绘制entry的label
        findViewById<PieChart>(R.id.mPieChart).setDrawEntryLabels(false)

        val description = Description()
        description.setText("")
        // 清空描述文字
        findViewById<PieChart>(R.id.mPieChart).setDescription(description)
        val legend = findViewById<PieChart>(R.id.mPieChart).legend
        // The chart's own legend is turned off. The list below pairs each color with its tax name.
        legend.setEnabled(false)
        // Redraws the chart so the new data and settings take effect.
        findViewById<PieChart>(R.id.mPieChart).invalidate()
        // One row for each entry in taxMoney, including zero amounts, each with its matching color
        // and name.
        val taxStatementList = ArrayList<TaxStatementListEntity>()
        for (i in taxMoney.indices) {
            val mTaxStatement = TaxStatementListEntity()
            mTaxStatement.color = Color.parseColor(color[i])
            mTaxStatement.money = (taxMoney[i])
            mTaxStatement.name = taxName[i]
            taxStatementList.add(mTaxStatement)
        }
        val mTaxStatementAdapter = TaxStatementAdapter(this, taxStatementList)
        findViewById<ListView>(R.id.mTaxList).adapter = mTaxStatementAdapter
    }

    /**
     * getPieLabel records the entry and hands off to the base class, which in MPAndroidChart
     * formats through getFormattedValue. So pie labels get the two-decimal percent form.
     */
    inner class PercentValueFormatter : ValueFormatter() {
        private var pieEntry: PieEntry? = null
        override fun getFormattedValue(x: Float): String {
            // At least one integer digit and exactly two decimals, grouped by thousands. For
            // example, 5 gives "5.00" and 1234.5 gives "1,234.50".
            val df = DecimalFormat("###,##0.00")
            return df.format(x.toDouble()) + "%"
        }

        override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
            this.pieEntry = pieEntry
            return super.getPieLabel(value,pieEntry)
        }
    }

    /**
     * Adds a slice and its color together only when the amount is not exactly zero. Any non-zero
     * amount, including a negative one, becomes a slice.
     */
    private fun addPieSlice(money: Float, entry: PieEntry, color: String) {
        if (money != 0f) {
            pieEntries.add(entry)
            pieColors.add(Color.parseColor(color))
        }
    }

    inner class TaxStatementResultCallback : ResultListener<ResponseBody> {
        override fun onNext(responseBody: ResponseBody) {
            try {
                // The data layout is shown first. The branches below switch back to the no-data
                // view when needed.
                findViewById<View>(R.id.mNoData).visibility = View.GONE
                findViewById<LinearLayout>(R.id.mHaveDataLL).visibility = View.VISIBLE
                // The body can be read only once. A parse failure here goes to the catch below,
                // which shows the no-data view.
                val json = JSONObject(responseBody.string())
                if (json.getInt("code") == 0) {
                    val taxJson = json.getJSONObject("data")
                    // Only the number of keys in "data" is checked: exactly two keys means no
                    // data.
                    if (taxJson.length() == 2) {// 暂无数据
                        findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.mHaveDataLL).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.mNoData).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.mHaveDataLL).visibility = View.VISIBLE
                        // The whole reply is mapped by Gson, and only its data part is rendered.
                        val bean = Gson().fromJson(json.toString(), TaxStatementEntity::class.java)

                        renderData(bean.data)
                    }

                } else {
                    // For a non-zero code, the server's "msg" is shown in a toast. If "msg" is
                    // missing, getString throws and the catch keeps the no-data view.
                    findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mHaveDataLL).visibility = View.GONE
                    CustomToast.showToast(this@TaxStatementActivity, json.getString("msg"))
                }
            } catch (e: Exception) {
                findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.mHaveDataLL).visibility = View.GONE
            }

        }

    }
}
