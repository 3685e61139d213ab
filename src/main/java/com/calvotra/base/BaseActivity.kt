/*
 * Base activity for the app's screens. In onCreate it registers with EventBus when isNeedEventBus
 * says so, lays content behind a transparent status bar, locks the screen to portrait and switches
 * to dark status icons. onDestroy unregisters using the same check. The navigation helpers wrap
 * Intent building and finishing. request sends a NoHttp request through CallServer, optionally
 * behind a WaitDialog that opens when the request starts and closes when it finishes.
 */
package com.calvotra.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import com.calvotra.R
import com.calvotra.nohttp.HttpListener
import com.calvotra.utils.CallServer
import com.calvotra.widget.CommonTitleBar
import com.calvotra.widget.dialog.WaitDialog
import com.yanzhenjie.nohttp.rest.OnResponseListener
import com.yanzhenjie.nohttp.rest.Request
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus

/**
 * activity 基类  功能:状态栏变色、修改状态栏图标颜色
 */

abstract class BaseActivity : AppCompatActivity() {

    /**
     * The activity itself, exposed as a plain Java field for subclasses, so it lives exactly as
     * long as the activity.
     */
    @JvmField
    protected val mContext: Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroy unregisters on the same check, so an override must return the same value for
        // the activity's whole life.
        if (isNeedEventBus()) {
            EventBus.getDefault().register(this)
        }
        val window = this.window
        //透明状态栏
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        //状态栏颜色设为透明
        window.statusBarColor = 0x000000
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Runs after the layout flags above are set; the method ORs into the existing flags, so
        // they are kept.
        changeStatusIconColor(true)
    }

    /**
     * 更改状态栏图标颜色
     *
     * @param dark 是否深色图标
     */
    protected fun changeStatusIconColor(dark: Boolean) {//Android6.0以上
        // The light-status-bar flag exists only from API 23; below that this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Only the light bit is toggled, so the fullscreen and stable flags survive; with
            // dark=false the flags are ANDed with that bit's inverse.
            val old = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (dark) old or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else
                old and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun onDestroy() {
        if (isNeedEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 是否注册 EventBus
     */
    protected open fun isNeedEventBus(): Boolean = false

    @JvmOverloads
    fun readyGo(clazz: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    @JvmOverloads
    fun readyGoThenKill(clazz: Class<*>, bundle: Bundle? = null) {
        readyGo(clazz, bundle)
        // The target is started first, then this screen leaves the back stack.
        finish()
    }

    @JvmOverloads
    fun readyGoForResult(clazz: Class<*>, requestCode: Int, bundle: Bundle? = null) {
        val intent = Intent(this, clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * 回到栈中已有的页面
     */
    fun backGo(clazz: Class<*>) {
        // CLEAR_TOP pops everything above an existing instance of clazz, and SINGLE_TOP hands the
        // intent to that instance instead of recreating it.
        startActivity(Intent(this, clazz).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showMessageDialog(title: Int, msg: String?) {
        // A null listener means the confirm button only dismisses the dialog.
        AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton(R.string.confirm_str, null).show()
    }

    /**
     * 标题栏白底黑字
     */
    fun setBlackTheme(titleBar: CommonTitleBar) {
        titleBar.noBackground()
        titleBar.setBlackArrow()
        changeStatusIconColor(true)
    }

    /**
     * 发起 NoHttp 请求
     *
     * @param canCancel 等待框可否取消(取消即取消请求)
     * @param isLoading 是否显示等待框
     */
    fun <T> request(what: Int, request: Request<T>, callback: HttpListener<T>, canCancel: Boolean, isLoading: Boolean) {
        // When isLoading is false the dialog is null and every dialog?. call is skipped, so
        // canCancel has no effect.
        val dialog = if (isLoading) WaitDialog(this) else null
        dialog?.setCancelable(canCancel)
        // Cancelling the dialog, allowed only when canCancel is true, also cancels the request.
        dialog?.setOnCancelListener { request.cancel() }
        // Only success and failure reach callback; start and finish just show and dismiss the
        // dialog.
        CallServer.getInstance().add(what, request, object : OnResponseListener<T> {
            override fun onStart(what: Int) {
                dialog?.show()
            }

            override fun onSucceed(what: Int, response: Response<T>) = callback.onSucceed(what, response)

            override fun onFailed(what: Int, response: Response<T>) = callback.onFailed(what, response)

            override fun onFinish(what: Int) {
                dialog?.dismiss()
            }
        })
    }
}
