/*
 * Financial statement screen that shows three report fragments in a tabbed pager and keeps the
 * month they report on. init wires the pager to the tabs and sets the label and period to the
 * previous month. It also builds a year-and-month picker that runs from a fixed start month
 * through last month. Picking a month rewrites period and the label, then asks the shape and
 * simple fragments to reload, and the detail fragment is not reloaded here. The current month is
 * available as a yyyyMM string through getPeriod.
 */
package com.calvotra.activity.old

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.fragment.DetailStatementFragment
import com.calvotra.fragment.ShapeStatementFragment
import com.calvotra.fragment.SimpleStatementFragment
import com.calvotra.util.AppUtil
import kotlinx.android.synthetic.main.activity_financial_statement.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FinancialStatementActivity : BaseActivity() {

    /**
     * Created once with the activity so the picker callback can call loadData on the same
     * instances the adapter hands out.
     */
    private val shapeFragment = ShapeStatementFragment()
    private val simpleFragment = SimpleStatementFragment()
    private val detailFragment = DetailStatementFragment()
    private var period: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_financial_statement)
        init()
    }

    private fun init() {

        changeStatusIconColor(false)

        // Titles and fragments are paired by index in the adapter, so both lists must keep the
        // same order and length.
        val titleList = ArrayList<String>()
        titleList.add("图形报表")
        titleList.add("简易报表")
        titleList.add("详细报表")

        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(shapeFragment)
        fragmentList.add(simpleFragment)
        fragmentList.add(detailFragment)

        val fragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList.get(position)
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titleList.get(position)
            }
        }
        mViewPage.setAdapter(fragmentPagerAdapter)

        mTabLayout.setupWithViewPager(mViewPage)

        // default to the previous month
        val date = Date()
        // The day is set to 1 before stepping back a month so it cannot roll over: on the 31st,
        // subtracting a month would land on a day the shorter month lacks, and Date would push it
        // forward into the next month. In January the month becomes -1, which Date normalizes to
        // December of the previous year.
        date.date = 1
        date.month = date.month - 1
        val timeStr = SimpleDateFormat("yyyy年MM月", Locale("zh", "CN")).format(date)
        mDateTV.text = timeStr

        // For example, the sixth month of a year is formatted as the four year digits followed by
        // 06.
        period = SimpleDateFormat("yyyyMM", Locale("zh", "CN")).format(date)

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 5 is the sixth month; the picker range starts on the
        // first of that month.
        startDate.set(2018, 5, 1)

        val endDate = Calendar.getInstance()
        endDate.time = Date()
        // The range ends one month before now, matching the default, so the current month cannot
        // be picked.
        endDate.add(Calendar.MONTH, -1)

        val timePickerView = TimePickerBuilder(this@FinancialStatementActivity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                period = SimpleDateFormat("yyyyMM", Locale("zh", "CN")).format(date)
                val timeStr = SimpleDateFormat("yyyy年MM月", Locale("zh", "CN")).format(date)
                mDateTV.text = timeStr
                shapeFragment.loadData()
                simpleFragment.loadData()
            }
        }).isCenterLabel(false).setContentTextSize(AppUtil.dip2px(this@FinancialStatementActivity, 8f))
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setRangDate(startDate, endDate)
                .build()

        mDateLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                timePickerView.show()
            }
        })
    }

    /**
     * Returns the empty string until init has run.
     */
    fun getPeriod() : String {
        return period
    }
}
