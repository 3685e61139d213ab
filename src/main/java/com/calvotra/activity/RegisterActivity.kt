/*
 * Registers a new account by phone number in two server round trips. requestSmsCode asks for a
 * code once the trimmed number has at least 11 characters, and a response with code 0 stores smsId
 * and starts a countdown on the request button. register checks the inputs in order and sends them
 * together with smsId. On code 0 it saves the returned login data through SpUtil, marks the
 * application as logged in, sets the push alias and opens HomeActivity.
 */
package com.calvotra.activity

import android.os.Bundle
import android.os.Handler
import cn.jpush.android.api.JPushInterface
import com.calvotra.HomeActivity
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.base.BaseApplication
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.SpUtil
import com.calvotra.view.CustomToast
import kotlinx.android.synthetic.main.activity_register.*
import okhttp3.ResponseBody
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.json.JSONObject

class RegisterActivity : BaseActivity() {
    /**
     * This starts at 0 and is set only by a successful code request; register sends whatever value
     * it holds.
     */
    var smsId = 0
    val handler = Handler()

    private val smsCodeCallback = SmsCodeCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        initClick()
    }

    private fun initClick() {
        mGetAuthCodeBTN.setOnClickListener { requestSmsCode() }

        mRegisterBTN.setOnClickListener { register() }

        mToLogin.setOnClickListener {
            startActivity<LoginActivity>()
            finish()
        }
    }

    inner class SmsCodeCallback : ResultListener<ResponseBody>() {
        override fun onNext(message: ResponseBody) {
            val resultJO = JSONObject(message.string().trim())
            if (resultJO["code"] == 0) {
                val dataJO = resultJO.getJSONObject("data")
                // The msg toast below is shown for every response, whether or not it succeeded.
                smsId = dataJO.getInt("smsID")

                startTiming()
            }

            CustomToast.showToast(this@RegisterActivity, resultJO["msg"].toString())
        }
    }

    private fun requestSmsCode() {
        val userAccount = mUserAccountET.text.toString().trim()
        if (userAccount.length < 11) {
            CustomToast.showToast(this, "请输入完整手机号")
        } else {
            ApiFacade.instance.getSmsCode(BasicLoadingObserver(this, smsCodeCallback, true), userAccount)
        }
    }

    private fun startTiming() {
        mGetAuthCodeBTN.isEnabled = false
        mGetAuthCodeBTN.backgroundColorResource = R.color.gray

        // The first run happens at once and shows 59. Each later run comes 1000 ms after the
        // previous one, so 0 is reached about 59 seconds later and the button is enabled again.
        var s = 60

        handler.post(object : Runnable {
            override fun run() {
                s -= 1
                mGetAuthCodeBTN.text = String.format("已发送(%sS)", s)
                if (s == 0) {
                    mGetAuthCodeBTN.isEnabled = true
                    mGetAuthCodeBTN.text = "重新验证"
                    mGetAuthCodeBTN.backgroundResource = R.drawable.bg_btn_yellow_gray_small
                } else {
                    handler.postDelayed(this, 1000)
                }
            }
        })
    }

    private fun register() {
        val userAccount = mUserAccountET.text.toString().trim()
        val authCode = mAuthCodeET.text.toString()
        val password = mPassword.text.toString()
        val passwordConfirm = mPasswordConfirm.text.toString()

        // A new callback is built on each register call, so it captures that call's userAccount,
        // which is later saved as PHONE_NUMBER.
        val resultCallback = object : ResultListener<ResponseBody>() {
            override fun onNext(message: ResponseBody) {
                val resultJO = JSONObject(message.string().trim())
                if (resultJO["code"] == 0) {
                    toast(resultJO["msg"] as String)
                    val dataJO = resultJO.getJSONObject("data")
                    // tokenID is parsed to a Long through its string form, while the other fields
                    // are stored as raw JSON values.
                    val tokenID = dataJO["tokenID"].toString().toLong()
                    SpUtil.instance.put("USER_ID", dataJO["userID"])
                    SpUtil.instance.put("TOKEN_ID", tokenID)
                    SpUtil.instance.put("TOKEN", dataJO["token"])
                    SpUtil.instance.put("EXPIRE_TIME", dataJO["expireTime"])
                    SpUtil.instance.put("IS_AUTO_LOGIN", true)
                    SpUtil.instance.put("PHONE_NUMBER", userAccount)

                    BaseApplication.isLoginSuccess = true
                    BaseApplication.isFirstLogin = true

                    JPushInterface.setAlias(applicationContext, 1,dataJO.getString("userID"))

                    startActivity<HomeActivity>()
                    finish()
                }
                // On success the msg appears twice: once through toast above and once here.
                CustomToast.showToast(this@RegisterActivity, resultJO["msg"].toString())
            }
        }

        when {
            userAccount.length < 11 -> CustomToast.showToast(this, "请输入完整手机号")
            password.length < 6 -> CustomToast.showToast(this, "密码长度不能少于6位")
            password != passwordConfirm -> CustomToast.showToast(this, "两次密码输入不一致")
            // startTiming overwrites the button text, so after a successful code request this
            // check no longer matches.
            mGetAuthCodeBTN.text == "获取验证码" -> CustomToast.showToast(this, "还未获取短信验证码")
            else -> ApiFacade.instance.register(
                    LoadingObserver(this, resultCallback, true),
                    userAccount,
                    smsId,
                    authCode,
                    password,
                    passwordConfirm
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Passing null removes every pending callback, so the countdown Runnable stops touching
        // the button after destroy.
        handler.removeCallbacksAndMessages(null)
    }
}
