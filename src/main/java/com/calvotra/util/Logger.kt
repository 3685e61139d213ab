/*
 * Writes debug log lines only while the running app is debuggable.
 */
package com.calvotra.util

import android.util.Log

/**
 * 日志工具类，可以控制在什么情况下输出log
 */
object Logger {
    fun logDebug(msg: Any) {
        if (AppUtil.isDebuggable) {
            Log.d("日志", msg.toString() + "")
        }
    }
}
