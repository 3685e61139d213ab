package com.calvotra.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

/**
 * activity 基类  功能:状态栏变色、修改状态栏图标颜色
 */

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        //透明状态栏
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        //状态栏颜色设为透明
        window.statusBarColor = 0x000000
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // changeStatusIconColor ORs into the current flags, so it must run after the layout flags
        // above are set, or they would be overwritten.
        changeStatusIconColor(true)
    }

    /**
     * 更改状态栏图标颜色
     *
     * @param dark 是否深色图标
     */
    protected fun changeStatusIconColor(dark: Boolean) {//Android6.0以上
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Below that, the icon colour
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            val old = decorView.systemUiVisibility
            // Only the light-status-bar bit is toggled. All other visibility flags keep their
            // current values.
            decorView.systemUiVisibility = if (dark) old or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else
                old and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
