package com.calvotra.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.d.a.f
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
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so later initialisers can reach getContext().
        instance = this
        // The cast throws if the stored value is not a Boolean.
        autoLogin = SpUtil.get("IS_AUTO_LOGIN", false) as Boolean
        JPushInterface.init(this)
        RongIM.init(this)
        initRefreshTexts()
        f.a(com.d.a.a())
    }

    /**
     * 设置下拉刷新和加载的显示文字
     */
    private fun initRefreshTexts() {
        // These are static fields, so every header and footer created after startup in this
        // process uses these texts.
        ClassicsHeader.aWK = "下拉可以刷新"
        ClassicsHeader.aWL = "正在刷新"
        ClassicsHeader.aWM = "正在加载"
        ClassicsHeader.aWN = "释放立即刷新"
        ClassicsHeader.aWO = "刷新完成"
        ClassicsHeader.aWP = "刷新失败"
        ClassicsHeader.aWQ = "上次更新 M-d HH:mm"
        ClassicsHeader.aWR = "释放进入二楼"
        //设置 Footer 的显示文字
        ClassicsFooter.aVZ = "上啦加载更多"
        ClassicsFooter.aWa = "释放立即加载"
        ClassicsFooter.aWb = "正在刷新"
        ClassicsFooter.aWc = "正在加载"
        ClassicsFooter.aWd = "加载完成"
        ClassicsFooter.aWe = "加载失败"
        ClassicsFooter.aWf = "全部加载完成"
    }
}
