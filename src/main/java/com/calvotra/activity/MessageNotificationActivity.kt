/*
 * Shows system and accountant messages as two pages of a ViewPager, with two tab labels kept in
 * step with the page, and can send a WeChat Pay request through the WeChat SDK. onCreate inflates
 * the layout before init, and that order matters: the lazy fragment fields read mViewPage, and
 * sendPayRequest needs the API handle created in init. A tab click styles the tabs and moves the
 * pager, while a swipe reaches the same updateTabStyles through the page listener.
 * refreshFragments reloads both pages through the fragment fields, which after recreation resolve
 * to the instances the pager restored.
 */
package com.calvotra.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.calvotra.R
import com.calvotra.HomeActivity
import com.calvotra.base.BaseActivity
import com.calvotra.entity.WxPayEntity
import com.calvotra.fragment.AccountantMessageFragment
import com.calvotra.fragment.SystemMessageFragment
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_message.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class MessageNotificationActivity : BaseActivity() {

    /**
     * Set only in init; sendPayRequest dereferences it with !!, so init must have run before any
     * pay request.
     */
    private var wxApi: IWXAPI? = null

    /**
     * The tag matches the one FragmentPagerAdapter gives a page by default: "android:switcher:"
     * plus the pager id plus the position. After the activity is recreated, the restored fragment
     * is found and reused here, so refreshFragments reaches the instance on screen rather than a
     * new, unattached one.
     */
    private val systemMessageFragment by lazy {
        supportFragmentManager.findFragmentByTag("android:switcher:${mViewPage.id}:0") as? SystemMessageFragment
            ?: SystemMessageFragment()
    }
    private val accountantMessageFragment by lazy {
        supportFragmentManager.findFragmentByTag("android:switcher:${mViewPage.id}:1") as? AccountantMessageFragment
            ?: AccountantMessageFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        init()
    }

    private fun init() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        mTitleBar.backHome()
        changeStatusIconColor(false)

        // 导航栏
        val fragmentList =ArrayList<Fragment>()
        // List order fixes page indexes: 0 is system and 1 is accountant, matching the ":0" and
        // ":1" tags above and the two branches of updateTabStyles.
        fragmentList.add(systemMessageFragment)
        fragmentList.add(accountantMessageFragment)
        val fragmentPagerAdapter = FragmentListAdapter(
            fragmentList, supportFragmentManager)
        mViewPage.adapter = fragmentPagerAdapter
        val systemMessageTextView = findViewById<TextView>(R.id.mSystemTV)
        systemMessageTextView.setOnClickListener() {
            // Styles are applied here directly; if the page actually changes, onPageSelected
            // applies the same styles again.
            updateTabStyles(0)
            mViewPage.currentItem = 0
        }
        val accountantMessageTextView = findViewById<TextView>(R.id.mAccountantTV)
        accountantMessageTextView.setOnClickListener {
            updateTabStyles(1)
            mViewPage.currentItem = 1
        }
        // Swipes only change the page, so this listener keeps the tab styles in step with them.
        mViewPage.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 更新tab样式
     */
    private fun updateTabStyles(position :Int) {
        // Any position other than 0 takes the accountant branch, so with two pages both cases are
        // covered.
        if (position == 0) {
            // 重置导航
            mSystemTV.backgroundResource = R.drawable.bg_btn_solid_yellow_left_radius_5
            mAccountantTV.backgroundResource = R.drawable.bg_btn_border_yellow_right_radius_5

            // 字体颜色
            mSystemTV.textColor = resources.getColor(R.color.white)
            mAccountantTV.textColor = resources.getColor(R.color.black)
        } else {
            // 重置导航
            mSystemTV.backgroundResource = R.drawable.bg_btn_border_yellow_left_radius_5
            mAccountantTV.backgroundResource = R.drawable.bg_btn_solid_yellow_right_radius_5

            // 字体颜色
            mAccountantTV.textColor = resources.getColor(R.color.white)
            mSystemTV.textColor = resources.getColor(R.color.black)
        }
    }

    /**
     * Copies each field of the server's payment data into a PayReq; timestamp becomes a String
     * because PayReq stores it as text. sendReq only hands the request to WeChat, and this method
     * returns nothing about the outcome.
     */
    fun sendPayRequest(entity: WxPayEntity.DataBean) {
        val request = PayReq()
        request.appId = entity.appid
        request.partnerId = entity.partnerid
        request.prepayId = entity.prepayid
        request.packageValue = entity.packageX
        request.nonceStr = entity.noncestr
        request.timeStamp = entity.timestamp.toString()
        request.sign = entity.sign
        wxApi!!.sendReq(request)
    }

    /**
     * Reading the lazy fields here creates or looks up both fragments, so it relies on mViewPage
     * already being inflated.
     */
    fun refreshFragments() {
        systemMessageFragment.loadData()
        accountantMessageFragment.loadMessages()
    }

    /**
     * super is not called, so Back does not close this activity by default; it opens HomeActivity
     * instead.
     */
    override fun onBackPressed() {
        MessageNotificationActivity@this.startActivity<HomeActivity>()
    }

}

/**
 * fragment导航栏适配器
 */
private class FragmentListAdapter(private val fragmentList: ArrayList<Fragment>, fm: FragmentManager) :
    android.support.v4.app.FragmentPagerAdapter(fm) {
    /**
     * FragmentPagerAdapter calls getItem only when no fragment with that position's tag exists
     * yet, so after recreation the restored fragment is shown instead of this list entry.
     */
    override fun getItem(p0: Int): Fragment {
        return fragmentList[p0]
    }
    override fun getCount(): Int {
        return fragmentList.size
    }
}
