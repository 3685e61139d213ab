@file:JvmName("SharedPreferenceUtils")
package com.calvotra.util

import android.content.Context
import com.calvotra.base.BaseApplication

object SpUtil {

    /**
     * 保存数据到SharedPreferences
     *
     * @param key    存储节点名称
     * @param value  存储节点的内容
     */
    fun put(key: String, value: Any) {
        val context = BaseApplication.getContext()
        val sharedPreferences = context.getSharedPreferences("CalvoTra", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        when (value.javaClass.simpleName) {
            "String" -> editor.putString(key, value as String).apply()
            "Integer" -> editor.putInt(key, value as Int).commit()
            "Long" -> editor.putLong(key, value as Long).commit()
            "Float" -> editor.putFloat(key, value as Float).commit()
            "Boolean" -> editor.putBoolean(key, value as Boolean).commit()
            else -> editor.putString(key, null).commit()
        }
    }

    /**
     * 根据存储节点名称获取内容
     *
     * @param key 存储节点名称
     * @param def 默认值
     * @return 该存储节点的内容，若不存在返回默认值
     */
    operator fun get(key: String, def: Any): Any? {
        val context = BaseApplication.getContext()
        val sharedPreferences = context.getSharedPreferences("CalvoTra", Context.MODE_PRIVATE)
        return when (def.javaClass.simpleName) {
            "String" -> sharedPreferences.getString(key, def as String)
            "Integer" -> sharedPreferences.getInt(key, def as Int)
            "Long" -> sharedPreferences.getLong(key, def as Long)
            "Float" -> sharedPreferences.getFloat(key, def as Float)
            "Boolean" -> sharedPreferences.getBoolean(key, def as Boolean)
            else -> sharedPreferences.getString(key, null)
        }
    }
}

// The Java screens' SharedPreferenceUtils.getValue/putValue, on the same prefs; their session keys are
// read and written under the names the Kotlin login uses, so both logins keep one session.
private val sessionKeys = mapOf("tokenId" to "TOKEN_ID", "token" to "TOKEN", "expireTime" to "EXPIRE_TIME",
        "phoneNum" to "PHONE_NUMBER", "isAutoLogin" to "IS_AUTO_LOGIN")

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <T> getValue(context: Context, key: String, def: T): T = SpUtil.get(sessionKeys[key] ?: key, def as Any) as T

@Suppress("UNUSED_PARAMETER")
fun putValue(context: Context, key: String, value: Any) = SpUtil.put(sessionKeys[key] ?: key, value)
