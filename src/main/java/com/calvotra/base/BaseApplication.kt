package com.calvotra.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.calvotra.util.SpUtil
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import io.rong.imkit.RongIM

/**
 * app 入口
 */

class BaseApplication : Application() {

    companion object {
        private var instance: Application? = null
        val app: Application?
            get() = instance

        var pushEnabled = false
        var autoLogin = false
        var imConnected = false
        /**
         * Returns null when no running process entry has this process's pid.
         */
        fun getCurProcessName(context: Context): String? {
            val pid = android.os.Process.myPid()
            val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (appProcess in mActivityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
            return null
        }

        /**
         * The `!!` throws if this is called before onCreate has stored the instance.
         */
        fun getContext(): Context {
            return app!!
        }

        // Kotlin-side state (the Kotlin screens' login gate, home refresh and update prompt).
        // Until a login or logout sets it, the user counts as logged in when auto-login was chosen.
        private var loggedIn: Boolean? = null
        private var homeRefreshNeeded = false
        var isLoginSuccess = false
        var isFirstLogin = false
        var isDownloading = false

        fun isLoggedIn(): Boolean = loggedIn ?: autoLogin

        fun setLoggedIn(loggedIn: Boolean) {
            this.loggedIn = loggedIn
        }

        /** A login changes what the home tab shows, so it asks HomeActivity to refresh it. */
        fun setLoginChanged(changed: Boolean) {
            homeRefreshNeeded = changed
        }

        fun isHomeRefreshNeeded(): Boolean = homeRefreshNeeded

        fun setHomeRefreshNeeded(needed: Boolean) {
            homeRefreshNeeded = needed
        }

        /** No new update prompt while an update is downloading. */
        fun shouldSkipUpdatePrompt(): Boolean = isDownloading

        // The Java screens' names (their MyApplication): one login flag with isLoggedIn.
        @JvmField
        var appContext: Context? = null
        @JvmField
        var isPaid = false
        @JvmField
        var wxPayComeFrom = 0

        @JvmStatic
        fun isIsLogined(): Boolean = isLoggedIn()

        // A Java logout also ends auto-login, as the Kotlin 我的 tab's logout does, so a restart starts logged out.
        @JvmStatic
        fun setIsLogined(logined: Boolean) {
            setLoggedIn(logined)
            if (!logined) SpUtil.put("IS_AUTO_LOGIN", false)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so later initialisers can reach getContext().
        instance = this
        appContext = this
        // The cast throws if the stored value is not a Boolean.
        autoLogin = SpUtil.get("IS_AUTO_LOGIN", false) as Boolean
        JPushInterface.init(this)
        RongIM.init(this)
        initRefreshTexts()
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    /**
     * 设置下拉刷新和加载的显示文字
     */
    private fun initRefreshTexts() {
        // These are static fields, so every header and footer created after startup in this
        // process uses these texts.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新"
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新"
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载"
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新"
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成"
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败"
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm"
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼"
        //设置 Footer 的显示文字
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上啦加载更多"
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载"
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新"
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载"
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成"
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败"
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "全部加载完成"
    }
}
