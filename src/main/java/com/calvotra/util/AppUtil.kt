/*
 * Gathers app-wide helpers in the AppUtil object, plus top-level functions that Java sees as Utils
 * and that forward to AppUtil or add phone, month-list, APK install and popup helpers. An update
 * check sends the installed versionName through ApiFacade.getAndroidVersion with a
 * BasicLoadingObserver. The response body then reaches VersionCheckCallback or
 * SilentUpdateCallback. Each parses the JSON and, when code is 0 and data.isUpdate is nonzero,
 * leads to an UpdateAppDialog for data.apk.
 */
@file:JvmName("Utils")
package com.calvotra.util

import android.app.Activity
import android.content.Context
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import com.calvotra.R
import com.calvotra.base.BaseApplication
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import com.calvotra.widget.dialog.UpdateAppDialog
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AppUtil {
    /**
     * Read from the running application's flags on every access, so it follows the build actually
     * installed; Logger depends on it.
     */
    val isDebuggable: Boolean
        get() = BaseApplication.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun getColor(context: Context, @ColorRes color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * 版本检查
     */
    fun checkUpdate(mContext: Context, showMessage: Boolean) {
        // showMessage goes both to the callback, which uses it to decide on toasts, and to the
        // observer.
        val resultListener: ResultListener<ResponseBody> = VersionCheckCallback(showMessage, mContext)
        val appVersionName =
            mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
        ApiFacade.getAndroidVersion(BasicLoadingObserver(mContext, resultListener, showMessage), appVersionName)
    }

    class VersionCheckCallback(
        private val showMessage: Boolean,
        private val context: Context
    ) : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val jsonObjectResult = JSONObject(t.string().trim())
            if (jsonObjectResult["code"] == 0) {
                // An isUpdate of 0 means no update. The up-to-date toast appears only for checks
                // made with showMessage set.
                if (jsonObjectResult.getJSONObject("data")["isUpdate"] == 0) {
                    if (showMessage) {
                        CustomToast.showToast(context, "当前已是最新版本")
                    }
                } else {
                    val jsonObject = jsonObjectResult.getJSONObject("data")
                    // When BaseApplication.shouldSkipUpdatePrompt() returns true, nothing is shown
                    // even though an update exists.
                    if (!BaseApplication.shouldSkipUpdatePrompt()) {
                        AlertDialog.Builder(context)
                            .setTitle("更新")
                            .setMessage(jsonObject["description"].toString())
                            .setPositiveButton("下载安装") { _, _ ->
                                val dialog = UpdateAppDialog(
                                    context,
                                    R.style.MillionDialogStyle,
                                    jsonObject["apk"].toString(),
                                    context as Activity
                                )
                                // Only the positive button opens the download dialog. Because of
                                // the Activity cast, the context passed to checkUpdate must be an
                                // Activity.
                                dialog.show()
                            }
                            .setNegativeButton("取消") { _, _ -> }
                            .show()
                    }
                }
            } else if (showMessage) {
                // A nonzero code shows the server's msg text, again only when showMessage is set.
                CustomToast.showToast(context, jsonObjectResult["msg"].toString())
            }
        }
    }


    /**
     * 静默更新检测
     */
    fun checkUpdateSilently(mContext: Context) {
        val resultListener: ResultListener<ResponseBody> = SilentUpdateCallback(mContext)
        val appVersionName =
            mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
        ApiFacade.getAndroidVersion(BasicLoadingObserver(mContext, resultListener, false), appVersionName)
    }

    class SilentUpdateCallback(private val context: Context) : ResultListener<ResponseBody> {

        override fun onNext(t: ResponseBody) {
            val jsonObjectResult = JSONObject(t.string().trim())
            // Unlike VersionCheckCallback, an available update opens UpdateAppDialog at once, with
            // no confirmation. Failures and up-to-date results stay silent, and the context must
            // again be an Activity.
            if (jsonObjectResult["code"] == 0 && jsonObjectResult.getJSONObject("data")["isUpdate"] != 0) {
                val jsonObject = jsonObjectResult .getJSONObject("data")
                val dialog =
                    UpdateAppDialog(context, R.style.MillionDialogStyle, jsonObject["apk"].toString(), context as Activity)
                dialog.show()
            }
        }
    }

    /**
     * dp转px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 3dp gives 4.5
        // + 0.5 = 5.0, so 5 px. At density 2, 10.2dp gives 20.9, so 20 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 获取上一个月时间
     */
    fun getLastMonth(timeFormat: String): String {
        val ca = Calendar.getInstance()
        // Calendar keeps the day in range, so stepping back from the 31st into a 30-day month
        // lands on the 30th.
        ca.add(Calendar.MONTH, -1) // 月份减1
        val format = SimpleDateFormat(timeFormat, Locale("zh"))
        return format.format(ca.time)
    }

    fun concat(vararg items: String): String {
        val sb = StringBuilder()
        // Joins the items in order with no separator: ("a", "b", "c") gives "abc".
        for (item in items) {
            sb.append(item)
        }
        return sb.toString()
    }
}

// The Java screens' Utils: the same helpers, and the ones only they use.
fun getColor(context: Context, @ColorRes color: Int): Int = AppUtil.getColor(context, color)

fun dip2px(context: Context, dpValue: Float): Int = AppUtil.dip2px(context, dpValue)

fun stringAdd(vararg items: String): String = AppUtil.concat(*items)

/**
 * 手机号格式(11位, 1开头)
 */
fun isMobileNum(num: String): Boolean = num.matches(Regex("1[3-9]\\d{9}"))

/**
 * 隐藏手机号中间四位
 */
fun hideMobile(num: String): String = num.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")

/**
 * 拨打电话: ACTION_CALL needs the CALL_PHONE permission, which may be refused at the start; without
 * it ACTION_DIAL opens the dialer on the number instead
 */
fun callAction(context: Context): String =
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) Intent.ACTION_CALL
    else Intent.ACTION_DIAL

fun call(context: Context, phone: String?) {
    // callAction picks ACTION_CALL or ACTION_DIAL, so the same call works whether or not
    // CALL_PHONE was granted.
    context.startActivity(Intent(callAction(context), Uri.parse("tel:$phone")))
}

/**
 * months 个月前的今天
 */
fun getMonthDate(months: Int): java.util.Date {
    val ca = Calendar.getInstance()
    ca.add(Calendar.MONTH, -months)
    return ca.time
}

/**
 * 从 createDate (yyyy-MM 开头) 到上个月的月份 (yyyy-MM), 最近的在前
 */
@Throws(java.text.ParseException::class)
fun getMonthList(createDate: String): List<String> {
    val format = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    // Parsing the first seven characters and formatting them again yields the yyyy-MM form that
    // each month is compared against.
    val first = format.format(format.parse(createDate.take(7)))
    val list = ArrayList<String>()
    var months = 1
    // Walks back month by month from last month, using string comparison, which works because
    // zero-padded yyyy-MM sorts in calendar order. If createDate is three months back, months 1
    // and 2 are later and get added, and month 3 equals first, is added and ends the loop. If
    // createDate is in the current month, nothing is added.
    do {
        val month = format.format(getMonthDate(months++))
        if (month >= first) list.add(month)
    } while (month > first)
    return list
}

fun getLocalVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName

/**
 * 安装下载的apk
 */
fun installApk(activity: Activity, filePath: String) {
    val file = File(filePath)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (Build.VERSION.SDK_INT >= 24) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.calvotra.FileProvider", file), "application/vnd.android.package-archive")
    } else {
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
    }
    activity.startActivity(intent)
}

/**
 * 未开通存管账户的提示弹窗 (挂在标题栏下): 立即开通 -> 开户页
 */
fun popWindow(activity: Activity, anchor: android.view.View) {
    val view = android.view.LayoutInflater.from(activity).inflate(R.layout.pop_open_account, null)
    val pop = android.widget.PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
    view.findViewById<android.view.View>(R.id.open_account_btn).setOnClickListener {
        // Dismissing first keeps the popup from still showing over this activity when the user
        // comes back from the account screen.
        pop.dismiss()
        activity.startActivity(Intent(activity, com.calvotra.activity.FinancialOpenAccountActivity::class.java))
    }
    pop.showAsDropDown(anchor)
}
