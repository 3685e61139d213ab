/*
 * Shows a tax page with two line charts, one for profit and one for payable value-added tax, plus
 * buttons that open statement screens and a label with the company name. onViewCreated first
 * builds both charts over empty entry lists and wires the clicks. It then requests 2020 data for
 * each chart and the company info. Each response listener refills its chart's entry list and
 * detail rows, then rebuilds that chart from scratch. The year tabs and arrow buttons send the
 * same request with another year to the same listener, so each chart shows whichever response is
 * handled last.
 */
package com.calvotra.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.gson.Gson
import com.calvotra.HomeActivity
import com.calvotra.R
import com.calvotra.activity.SheetActivity
import com.calvotra.activity.TaxStatementActivity
import com.calvotra.base.BaseFragment
import com.calvotra.entity.ProfitLineChartEntity
import com.calvotra.entity.UserInfoEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.Logger
import com.calvotra.view.ChartDetailDescribe
import okhttp3.ResponseBody
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColorResource
import org.json.JSONObject

class TaxPageFragment : BaseFragment() {
    private var homeActivity: HomeActivity? = null
    
    // 利润表点击切换
    private var profitIs2020 = true
    
    // 应交增值税点击切换
    private var taxIs2020 = true
    
    // 图表数据
    private val profitEntries = ArrayList<Entry>()
    private val taxEntries = ArrayList<Entry>()
    
    // 图表详细数据（用于marker显示）
    private var profitDetails: List<List<String>>? = ArrayList()
    private var taxDetails: List<List<String>>? = ArrayList()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logDebug("创建Fragment")
        // The cast throws if the host is another activity, and every later use goes through
        // homeActivity!!, so this fragment only runs inside HomeActivity.
        homeActivity = activity as HomeActivity
        return inflater.inflate(R.layout.fragment_tax_page, container, false)
    }
    
    // Support Fragment 28 has no requireView(); the view exists from onCreateView on.
    private fun requireView(): View = view!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化图表
        setupTaxChart()
        setupProfitChart()
        
        // 设置点击事件
        setupClickListeners()
        
        // 初始化图表数据
        initData()
        
        // 加载用户信息
        loadUserInfo()
    }
    
    private fun initData() {
        val api = ApiFacade
        // 查询利润表图表数据
        api.getSheetDiagram(BasicLoadingObserver(homeActivity!!, profitObserver, false), "2020", 1)
        // 查询应交增值税图表数据
        api.getSheetDiagram(BasicLoadingObserver(homeActivity!!, taxObserver, false), "2020", 2)
    }
    
    /**
     * Rebuilds the profit chart completely from profitEntries and profitDetails: a new data set,
     * axis settings and a new marker. It runs once with empty data from onViewCreated and again
     * after each accepted profit response, which is how the label count and marker rows follow the
     * latest data.
     */
    private fun setupProfitChart() {
        val theChartSet = LineDataSet(profitEntries, "")
        theChartSet.color = ContextCompat.getColor(homeActivity!!, R.color.colorAccent)
        theChartSet.setCircleColor(ContextCompat.getColor(homeActivity!!, R.color.colorAccent))
        theChartSet.setCircleRadius(2f)
        theChartSet.setLineWidth(2f)
        theChartSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        theChartSet.setValueTextSize(10f)
        theChartSet.setDrawCircleHole(false)
        
        val lineData = LineData(theChartSet)
        // Point values are not drawn; the marker shows the details when a point is tapped.
        lineData.setDrawValues(false)
        
        val chart = requireView().findViewById<LineChart>(R.id.mProfitLineChart)
        chart.data = lineData
        
        // X轴
        val xAxis = chart.xAxis
        xAxis.textColor = Color.parseColor("#333333")
        xAxis.textSize = 11f
        // With a minimum of 0 the first point, x=0, sits at the left edge.
        xAxis.setAxisMinimum(0f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Forces exactly one label per point, so 12 rows give labels at x=0 to 11; on the first
        // build the list is empty and the count is 0.
        xAxis.setLabelCount(profitEntries.size, true)
        
        // 12月数据
        val sTime = ArrayList<String>()
        for (i in 1 until 13) {
            sTime.add("${i}月")
        }
        // Maps the x index into this list: x=0 shows "1月" and x=11 shows "12月"; indexes outside 0
        // to 11 get an empty label.
        xAxis.valueFormatter = IndexAxisValueFormatter(sTime)
        
        // Y轴
        val axisRight = chart.axisRight
        axisRight.isEnabled = false
        
        // 图例
        val legend = chart.legend
        legend.form = Legend.LegendForm.NONE
        // The data set label is empty, and the legend is hidden by drawing no form and using
        // transparent text.
        legend.textColor = Color.TRANSPARENT
        
        // 描述
        val description = Description()
        description.isEnabled = false
        chart.description = description
        
        // 禁止缩放
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        
        // 点击详细数据
        val describe = ChartDetailDescribe(homeActivity!!, R.layout.item_detial_line_chart, profitDetails)
        describe.setChartView(chart)
        chart.marker = describe
        
        chart.invalidate()
    }
    
    /**
     * Same build as the profit chart but from taxEntries and taxDetails, with a fill colour and
     * granularity settings; it runs at view creation and after each accepted tax response.
     */
    private fun setupTaxChart() {
        val theChartSet = LineDataSet(taxEntries, "")
        theChartSet.color = ContextCompat.getColor(homeActivity!!, R.color.colorAccent)
        theChartSet.setCircleColor(ContextCompat.getColor(homeActivity!!, R.color.colorAccent))
        theChartSet.setCircleRadius(2f)
        theChartSet.setLineWidth(2f)
        theChartSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        theChartSet.setValueTextSize(10f)
        theChartSet.setDrawCircleHole(false)
        // context!! throws if the fragment is detached when this runs.
        theChartSet.fillColor = ContextCompat.getColor(context!!, R.color.colorAccent)
        
        val lineData = LineData(theChartSet)
        lineData.setDrawValues(false)
        
        val chart = requireView().findViewById<LineChart>(R.id.mTaxLineChart)
        chart.data = lineData
        
        // X轴
        val xAxis = chart.xAxis
        xAxis.textColor = Color.parseColor("#333333")
        xAxis.textSize = 11f
        xAxis.setAxisMinimum(0f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setGranularity(1f)
        xAxis.setLabelCount(taxEntries.size, true)
        
        // 12月数据
        val sTime = ArrayList<String>()
        for (i in 1 until 13) {
            sTime.add("${i}月")
        }
        xAxis.valueFormatter = IndexAxisValueFormatter(sTime)
        xAxis.setGranularityEnabled(false)
        
        // Y轴
        val axisRight = chart.axisRight
        axisRight.isEnabled = false
        
        // 图例
        val legend = chart.legend
        legend.form = Legend.LegendForm.NONE
        legend.textColor = Color.TRANSPARENT
        
        // 描述
        val description = Description()
        description.isEnabled = false
        chart.description = description
        
        // 禁止缩放
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        
        // 点击详细数据
        val describe = ChartDetailDescribe(homeActivity!!, R.layout.item_detial_line_chart, taxDetails)
        describe.setChartView(chart)
        chart.marker = describe
        
        chart.invalidate()
    }
    
    /**
     * Handles profit responses. It parses the body and acts only when code is 0: it replaces the
     * detail rows, refills profitEntries and rebuilds the chart. Example: rows ["…","…","120.5"]
     * and ["…","…","98"] give Entry(0, 120.5f) and Entry(1, 98f).
     */
    private val profitObserver = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            try {
                // string() consumes the body, so it is read exactly once here.
                val result = JSONObject(t.string())
                val code = result.get("code")
                // get returns an untyped value, so this check holds only for an integer 0, not for
                // "0" or 0.0.
                if (code == 0) {
                    // Cleared first so another year's points replace the old ones instead of being
                    // appended.
                    profitEntries.clear()
                    val entity = Gson().fromJson(result.toString(), ProfitLineChartEntity::class.java)
                    profitDetails = entity.data
                    for (i in profitDetails!!.indices) {
                        // toFloat throws on non-numeric text. The catch below then leaves the list
                        // with only the earlier rows, and the chart is not rebuilt.
                        profitEntries.add(Entry(i.toFloat(), profitDetails!![i][2].toFloat()))
                    }
                    setupProfitChart()
                }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * Same flow as profitObserver, but fills taxEntries and rebuilds the tax chart.
     */
    private val taxObserver = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            try {
                val result = JSONObject(t.string())
                val code = result.get("code")
                if (code == 0) {
                    taxEntries.clear()
                    val entity = Gson().fromJson(result.toString(), ProfitLineChartEntity::class.java)
                    taxDetails = entity.data
                    for (i in taxDetails!!.indices) {
                        // Column 0 here, where the profit chart uses column 2.
                        taxEntries.add(Entry(i.toFloat(), taxDetails!![i][0].toFloat()))
                    }
                    setupTaxChart()
                }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * Resets both profit tabs to black text and outlined backgrounds. The click handlers call this
     * first and then highlight the chosen tab, so reversing the order would wipe the highlight.
     */
    private fun updateProfitTabs() {
        val tv2020 = requireView().findViewById<TextView>(R.id.mProfit2020)
        tv2020.textColorResource = R.color.black
        val tv2019 = requireView().findViewById<TextView>(R.id.mProfit2019)
        tv2019.textColorResource = R.color.black
        
        val tvLeft = requireView().findViewById<TextView>(R.id.mProfit2020)
        tvLeft.background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_border_yellow_left_radius)
        val tvRight = requireView().findViewById<TextView>(R.id.mProfit2019)
        tvRight.background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_border_yellow_right_radius)
    }
    
    /**
     * Same reset as updateProfitTabs, applied to the two tax tabs.
     */
    private fun updateTaxTabs() {
        val tv2020 = requireView().findViewById<TextView>(R.id.mTax2020)
        tv2020.textColorResource = R.color.black
        val tv2019 = requireView().findViewById<TextView>(R.id.mTax2019)
        tv2019.textColorResource = R.color.black
        
        val tvLeft = requireView().findViewById<TextView>(R.id.mTax2020)
        tvLeft.background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_border_yellow_left_radius)
        val tvRight = requireView().findViewById<TextView>(R.id.mTax2019)
        tvRight.background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_border_yellow_right_radius)
    }
    
    private fun setupClickListeners() {
        // 利润表跳转按钮
        requireView().findViewById<LinearLayout>(R.id.mProfitLL).setOnClickListener {
            // Anko passes SHEET=1 as an intent extra; the asset and cash buttons pass 2 and 3.
            homeActivity!!.startActivity<SheetActivity>(
                "SHEET" to 1
            )
        }
        
        // 资产负债表跳转按钮
        requireView().findViewById<LinearLayout>(R.id.mAssetLL).setOnClickListener {
            homeActivity!!.startActivity<SheetActivity>(
                "SHEET" to 2
            )
        }
        
        // 现金流量表跳转按钮
        requireView().findViewById<LinearLayout>(R.id.mCashLL).setOnClickListener {
            homeActivity!!.startActivity<SheetActivity>(
                "SHEET" to 3
            )
        }
        
        // 税申报表跳转按钮
        requireView().findViewById<LinearLayout>(R.id.mTaxStatementLL).setOnClickListener {
            homeActivity!!.startActivity<TaxStatementActivity>()
        }
        
        // 利润表2020按钮
        requireView().findViewById<TextView>(R.id.mProfit2020).setOnClickListener {
            val api = ApiFacade
            // The request returns later through profitObserver. Nothing cancels an earlier
            // request, so after quick taps the chart shows whichever response is handled last.
            api.getSheetDiagram(BasicLoadingObserver(homeActivity!!, profitObserver, false), "2020", 1)
            profitIs2020 = true
            // Resets both tabs; the next two lines then mark 2020 as selected with white text and
            // a solid left-rounded background.
            updateProfitTabs()
            requireView().findViewById<TextView>(R.id.mProfit2020).textColorResource = R.color.white
            requireView().findViewById<TextView>(R.id.mProfit2020).background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_solid_yellow_left_radius)
        }
        
        // 利润表2019按钮
        requireView().findViewById<TextView>(R.id.mProfit2019).setOnClickListener {
            val api = ApiFacade
            api.getSheetDiagram(BasicLoadingObserver(homeActivity!!, profitObserver, false), "2019", 1)
            profitIs2020 = false
            updateProfitTabs()
            requireView().findViewById<TextView>(R.id.mProfit2019).textColorResource = R.color.white
            // A right-rounded solid background, matching the 2019 tab's place on the right.
            requireView().findViewById<TextView>(R.id.mProfit2019).background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_solid_yellow_right_radius)
        }
        
        // 应交增值税2020按钮
        requireView().findViewById<TextView>(R.id.mTax2020).setOnClickListener {
            val api = ApiFacade
            api.getSheetDiagram(BasicLoadingObserver(homeActivity!!, taxObserver, false), "2020", 2)
            taxIs2020 = true
            updateTaxTabs()
            requireView().findViewById<TextView>(R.id.mTax2020).textColorResource = R.color.white
            requireView().findViewById<TextView>(R.id.mTax2020).background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_solid_yellow_left_radius)
        }
        
        // 应交增值税2019按钮
        requireView().findViewById<TextView>(R.id.mTax2019).setOnClickListener {
            val api = ApiFacade
            api.getSheetDiagram(BasicLoadingObserver(homeActivity!!, taxObserver, false), "2019", 2)
            taxIs2020 = false
            updateTaxTabs()
            requireView().findViewById<TextView>(R.id.mTax2019).textColorResource = R.color.white
            requireView().findViewById<TextView>(R.id.mTax2019).background = ContextCompat.getDrawable(homeActivity!!, R.drawable.bg_btn_solid_yellow_right_radius)
        }
        
        // 利润表左箭头
        requireView().findViewById<ImageView>(R.id.mProfitLeftIV).setOnClickListener {
            // The arrows reuse the tab handlers through performClick. Left always means 2020 and
            // right 2019; they do not step from the current year.
            requireView().findViewById<TextView>(R.id.mProfit2020).performClick()
        }
        
        // 利润表右箭头
        requireView().findViewById<ImageView>(R.id.mProfitRightIV).setOnClickListener {
            requireView().findViewById<TextView>(R.id.mProfit2019).performClick()
        }
        
        // 应交增值税左箭头
        requireView().findViewById<ImageView>(R.id.mTaxLeftIV).setOnClickListener {
            requireView().findViewById<TextView>(R.id.mTax2020).performClick()
        }
        
        // 应交增值税右箭头
        requireView().findViewById<ImageView>(R.id.mTaxRightIV).setOnClickListener {
            requireView().findViewById<TextView>(R.id.mTax2019).performClick()
        }
    }
    
    /**
     * Requests company info and, when code is 0, writes my_company into the name view. It runs
     * when the view is created and each time the fragment is shown again.
     */
    private fun loadUserInfo() {
        val myCompanyObserver = object : ResultListener<ResponseBody> {
            override fun onNext(t: ResponseBody) {
                try {
                    // Whitespace around the body is trimmed before JSON parsing.
                    val userInfoJsonStr = t.string().trim()
                    val mJsonObject = JSONObject(userInfoJsonStr)
                    val mResultCode = mJsonObject.get("code")
                    if (mResultCode == 0) {
                        val data = Gson().fromJson<UserInfoEntity>(mJsonObject.toString(), UserInfoEntity::class.java).data
                        // requireView throws if the view is gone; the catch below hides that.
                        requireView().findViewById<TextView>(R.id.mCompanyNameTV).text = data.my_company
                    }
                } catch (e: Exception) {
                }
            }
        }
        
        val api = ApiFacade
        api.getMyCompany(BasicLoadingObserver(homeActivity!!, myCompanyObserver, false))
    }
    
    /**
     * Hiding and showing does not recreate the view, so this is the path that refreshes the
     * company name when the fragment becomes visible; chart data is not reloaded here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadUserInfo()
        }
    }
}
