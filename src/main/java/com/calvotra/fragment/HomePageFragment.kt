/*
 * Runs the home tab: it shows a news list and a four-figure tax summary, and its buttons open
 * other screens or switch the host's tabs. Requests go through ApiFacade wrapped in
 * BasicLoadingObserver, and their raw ResponseBody reaches newsObserver or taxObserver, which
 * parse the JSON and fill the synthetic views. Successful news JSON and its fetch time are kept in
 * SpUtil under HOME_NEWS_JSON and HOME_NEWS_TIME, so cached news can be shown before or instead of
 * a fresh response. The tax panel's shown or hidden state lives in taxVisible and is drawn by
 * updateTaxVisibility.
 */
package com.calvotra.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.Gson
import com.calvotra.base.BaseActivity
import com.calvotra.R
import com.calvotra.activity.KnowledgeLibraryActivity
import com.calvotra.activity.LoginActivity
import com.calvotra.activity.MessageNotificationActivity
import com.calvotra.activity.PersonalIncomeTaxCalculatorActivity
import com.calvotra.activity.SheetActivity
import com.calvotra.adapter.HomeNewsAdapter
import com.calvotra.base.BaseApplication
import com.calvotra.base.BaseFragment
import com.calvotra.entity.HomeNewsEntity
import com.calvotra.entity.HomePageTaxEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.Logger
import com.calvotra.util.SpUtil
import com.calvotra.view.CommonWebViewActivity
import com.calvotra.view.PhoneCallDialog
import kotlinx.android.synthetic.main.fragment_home_page.*
import okhttp3.ResponseBody
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class HomePageFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and used with !! afterwards, so it must not be read before the view
     * is created; it is used to reach the host's tab views and to start activities.
     */
    private var homeActivity: BaseActivity? = null

    // ===== 生命周期 =====
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Either tab host (com.calvotra.HomeActivity or the Java activity.HomeActivity) is a BaseActivity.
        homeActivity = activity as BaseActivity
        return inflater.inflate(R.layout.fragment_home_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init touches synthetic views such as mShowTaxIV, so it must run here, after the layout
        // exists, not in onCreateView.
        init()
        loadNewsIfStale()
        bindClickListeners()
        setupEmptyState()
    }

    // ===== 初始化 =====
    private fun init() {
        // taxVisible starts false, so this first call sets the closed-eye icon and shows
        // mHideTaxLL.
        updateTaxVisibility()
        // Cached news fills the list straight away, so it is not empty while the network request
        // is in flight.
        loadCachedNews()
        ApiFacade.getNews(
            BasicLoadingObserver(
                context!!,
                newsObserver,
                false
            )
        )
        ApiFacade.getFinanceTaxInfo(
            BasicLoadingObserver(
                homeActivity!!,
                taxObserver,
                false
            )
        )
    }

    private var taxVisible = false

    // ===== 点击事件绑定 =====
    private fun bindClickListeners() {
        mCountTaxLL.setOnClickListener {
            context!!.startActivity<PersonalIncomeTaxCalculatorActivity>()
        }
        mShowTaxIV.setOnClickListener {
            taxVisible = !taxVisible
            updateTaxVisibility()
        }
        mCheckBillLL.setOnClickListener {
            // Clicks the host activity's mTaxLL view, so the tab switch goes through the host's
            // own handler; if the host layout has no such id, the safe call does nothing.
            homeActivity!!.findViewById<LinearLayout>(R.id.mTaxLL)?.performClick()
        }
        mPhoneCallIV.setOnClickListener { PhoneCallDialog(context!!).show() }
        mMessageLL.setOnClickListener {
            if (BaseApplication.isLoggedIn()) {
                context!!.startActivity<MessageNotificationActivity>()
            } else {
                context!!.startActivity<LoginActivity>()
            }
        }
        mMoreServiceTV.setOnClickListener {
            homeActivity!!.findViewById<LinearLayout>(R.id.mServiceLL)?.performClick()
        }
        mNewsListView.setOnItemClickListener { parent, view, position, id ->
            val intent = Intent(context, CommonWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "NEWS")
            // position indexes the same newsEntity.data list that was handed to the adapter; both
            // assignments set newsEntity just before the adapter, so it is set whenever rows
            // exist.
            bundle.putString("url", newsEntity!!.data.get(position).url)
            intent.putExtras(bundle)
            context!!.startActivity(intent)
        }
        mMoreKnowledgeTV.setOnClickListener {
            context!!.startActivity<KnowledgeLibraryActivity>()
        }
        mCheckOldTaxTV.setOnClickListener {
            if (BaseApplication.isLoggedIn()) {
                homeActivity!!.startActivity<SheetActivity>("SHEET" to 1)
            } else {
                context!!.startActivity<LoginActivity>()
            }
        }
    }

    // ===== 税务数据显隐 =====
    private fun updateTaxVisibility() {
        if (taxVisible) {
            mShowTaxIV.imageResource = R.drawable.icon_eye_open
            mShowTaxLL.visibility = View.VISIBLE
            mHideTaxLL.visibility = View.GONE
        } else {
            mShowTaxIV.imageResource = R.drawable.icon_eye_close
            mShowTaxLL.visibility = View.GONE
            mHideTaxLL.visibility = View.VISIBLE
        }
    }

    // ===== 新闻缓存支持 =====
    private var lastNewsTime: Long = 0L

    /** 若缓存超时（≥10 分钟）重新拉取新数据 */
    private fun loadNewsIfStale() {
        val cur = System.currentTimeMillis()
        lastNewsTime = SpUtil.get("HOME_NEWS_TIME", 0L) as Long
        // The threshold is 600000 ms. With a saved time of 1000000, a current time of 1600000
        // gives exactly 600000 and triggers a fetch, while 1599999 does not. With no saved time
        // the default 0 makes any real clock value trigger a fetch.
        if (cur - lastNewsTime >= 10 * 60 * 1000L) {
            ApiFacade.getNews(
                BasicLoadingObserver(
                    context!!,
                    newsObserver,
                    false
                )
            )
        }
    }

    private fun loadCachedNews() {
        val json = SpUtil.get("HOME_NEWS_JSON", "").toString()
        // A missing HOME_NEWS_JSON entry yields the default "", and the list is then left as it
        // is.
        if (json != "") {
            Logger.logDebug(json)
            newsEntity = Gson().fromJson(json, HomeNewsEntity::class.java)
            val adapter = HomeNewsAdapter(context, newsEntity?.data)
            mNewsListView.adapter = adapter
        }
    }

    // ===== 数据结构 =====
    private var newsEntity: HomeNewsEntity? = null

    // ===== 观察者：新闻 =====
    private val newsObserver = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            // A response can arrive after the view is destroyed, and the synthetic views would
            // then be unusable, so such responses are dropped.
            if (view == null) return
            try {
                val body = t.string()
                val json = JSONObject(body.trim())
                Logger.logDebug(json)
                when (json.getInt("code")) {
                    0 -> {
                        // Only code 0 is cached and stamped, so failed responses leave the
                        // previous cache and its staleness clock untouched.
                        SpUtil.put("HOME_NEWS_JSON", json.toString())
                        lastNewsTime = System.currentTimeMillis()
                        SpUtil.put("HOME_NEWS_TIME", lastNewsTime)
                        newsEntity = Gson().fromJson(json.toString(), HomeNewsEntity::class.java)
                        val adapter = HomeNewsAdapter(context, newsEntity?.data)
                        mNewsListView.adapter = adapter
                    }
                    else -> loadCachedNews()
                }
            } catch (e: Exception) {
                // Both non-zero codes and parse failures fall back to whatever news is cached.
                loadCachedNews()
            }
        }
    }

    // ===== 观察者：税务 =====
    private val taxObserver = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            if (view == null) return
            try {
                val json = JSONObject(t.string())
                // JSONObject.get returns the parsed value, so only a numeric 0 or 3 matches; a
                // string "0" or any other code clears the figures.
                when (json.get("code")) {
                    0, 3 -> {
                        val taxEntity = Gson().fromJson(json.toString(), HomePageTaxEntity::class.java)
                        val tempEntity = taxEntity.data
                        mIncomeTV.text = tempEntity.income
                        mExpendTV.text = tempEntity.expend
                        mProfitTV.text = tempEntity.profit
                        mTaxAmountPayableTV.text = tempEntity.tax
                    }
                    else -> resetTaxSummary()
                }
            } catch (e: Exception) {
                resetTaxSummary()
            }
        }
    }

    /**
     * Puts "0" in all four summary fields; it is used for unusable tax responses and for
     * logged-out users.
     */
    private fun resetTaxSummary() {
        mIncomeTV.text = "0"
        mExpendTV.text = "0"
        mProfitTV.text = "0"
        mTaxAmountPayableTV.text = "0"
    }

    // ===== 首页切换回调 =====
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On returning to this tab, news is refetched only once it is stale, but tax figures are
        // requested every time the user is logged in.
        if (!hidden) {
            loadNewsIfStale()
            if (BaseApplication.isLoggedIn()) {
                ApiFacade.getFinanceTaxInfo(
                    BasicLoadingObserver(
                        homeActivity!!,
                        taxObserver,
                        false
                    )
                )
            } else {
                // A logged-out user gets zeroed figures, so amounts from an earlier session are
                // not left on screen.
                resetTaxSummary()
            }
        }
    }

    private fun setupEmptyState() {
    }
}
