/*
 * Shows the signed-in user's company name and service-provider name on this page of HomeActivity,
 * and links the page's rows to other activities. Each time the fragment resumes or is shown again,
 * loadUserInfo requests the company info. When the JSON reply has code 0, it is parsed with Gson
 * into userData, and init then fills the two text views. The exit row opens a confirmation dialog
 * that signs the user out on the device and restarts HomeActivity.
 */
package com.calvotra.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.calvotra.HomeActivity
import com.calvotra.R
import com.calvotra.activity.MyAccountantActivity
import com.calvotra.activity.SettingActivity
import com.calvotra.activity.old.OldInvoiceInfoActivity
import com.calvotra.activity.old.ServicePeriodActivity
import com.calvotra.base.BaseApplication
import com.calvotra.base.BaseFragment
import com.calvotra.entity.UserInfoEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.SpUtil

import io.rong.imkit.RongIM

import okhttp3.ResponseBody

import org.jetbrains.anko.startActivity

import org.json.JSONObject

class MinePageFragment : BaseFragment() {

    /**
     * Set in onCreateView, then dereferenced with !! by every click handler and by the network
     * observer, so those all need onCreateView to have run first.
     */
    private var activity: HomeActivity? = null
    /**
     * Null until the first reply with code 0 arrives; init is only called after this is assigned.
     */
    private var userData: UserInfoEntity.DataBean? = null

    fun getHomeActivity(): HomeActivity? {

        return activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast needs the host to be HomeActivity; any other host throws a ClassCastException
        // here.
        activity = getActivity() as HomeActivity
        return inflater.inflate(R.layout.fragment_mine_page, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the names whenever the page returns to the
        // foreground.
        loadUserInfo()
        // setOnClickListener keeps only one listener per view, so rebinding on each resume
        // replaces the earlier handlers.
        initClick()
    }

    private fun init() {
        // view!! requires the fragment's view to exist when the network reply arrives.
        view!!.findViewById<TextView>(R.id.mCompanyNameTV).text = userData?.my_company
        view!!.findViewById<TextView>(R.id.mServiceNameTV).text =  "服务商:${userData?.jzs_company}"
    }

    private fun initClick() {


        view!!.findViewById<LinearLayout>(R.id.mMyAccountantLL).setOnClickListener {
            getHomeActivity()!!.startActivity<MyAccountantActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.mMyServiceLifeLL).setOnClickListener {
            getHomeActivity()!!.startActivity<ServicePeriodActivity>()
        }


        view!!.findViewById<LinearLayout>(R.id.mMyInvoiceLL).setOnClickListener {
            getHomeActivity()!!.startActivity<OldInvoiceInfoActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.mSettingLL).setOnClickListener {
            getHomeActivity()!!.startActivity<SettingActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.mExitLL).setOnClickListener {
            showLogoutDialog()
        }
    }

    private fun showLogoutDialog() {
        // On confirm, the saved login values are reset to empty, 0 or false, and the app flag is
        // set to logged out. The JPush alias is deleted with sequence 1 and RongIM is logged out.
        // Only then is HomeActivity restarted, so the new screen starts from the cleared values.
        // Cancel does nothing.
        AlertDialog.Builder(context!!)
            .setMessage("确定要退出会员？")
            .setPositiveButton("确定", { _, _ ->
                // 清空本地保存的登录信息
                SpUtil.put("USER_ID", "")
                SpUtil.put("TOKEN_ID", 0L)
                SpUtil.put("TOKEN", "")
                SpUtil.put("EXPIRE_TIME", "")
                SpUtil.put("IS_AUTO_LOGIN", false)
                SpUtil.put("PHONE_NUMBER", "")
                BaseApplication.setLoggedIn(false)

                JPushInterface.deleteAlias(BaseApplication.getContext(), 1)
                RongIM.getInstance().logout()

                // The current HomeActivity is finished and a fresh one is started from the
                // fragment's context.
                getHomeActivity()!!.finish()
                context!!.startActivity<HomeActivity>()
            })
            .setNegativeButton("取消", { _, _ -> })
            .show()
    }

    /**
     * A show or hide done through a fragment transaction does not call onResume, so the data is
     * reloaded here when the page becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // The body is read as a string and parsed. Any exception, such as malformed JSON, is
        // swallowed, which leaves the previous userData and text unchanged.
        ApiFacade.getMyCompany(
            BasicLoadingObserver(activity!!, object : ResultListener<ResponseBody> {
                override fun onNext(value: ResponseBody) {
                    try {
                        val res = value.string().trim()
                        val json = JSONObject(res)
                        // Only code 0 counts as success; for example, a reply of {"code":1} leaves
                        // the page as it was.
                        if (json.get("code") == 0) {
                            val infoEntity: UserInfoEntity =
                                Gson().fromJson(json.toString(), UserInfoEntity::class.java)
                            userData = infoEntity.data
                            init()
                        }
                    } catch (e: Exception) {
                    }

                }
            }, false)
        )
    }
}
