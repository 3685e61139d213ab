/*
 * Logs in with a phone number and an SMS code in two round trips. requestSmsCode asks ApiFacade to
 * send a code, smsListener stores the returned smsID and starts a countdown on the get-code
 * button, and loginByPhone sends number, smsID and code, with loginListener saving the session and
 * opening HomeActivity. The get-code button's label doubles as state: loginByPhone refuses to send
 * until startTiming has replaced its fixed starting text. The handler owns the countdown
 * callbacks, and onDestroy removes them.
 */
package com.calvotra.activity

import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import cn.jpush.android.api.JPushInterface
import com.calvotra.HomeActivity
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.base.BaseApplication
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.SpUtil
import com.calvotra.view.CustomToast
import okhttp3.ResponseBody
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class LoginByPhoneActivity: BaseActivity() {

    /**
     * Stays 0 until a send-code response supplies smsID; loginByPhone sends whatever value is
     * current.
     */
    private var smsId = 0
    val handler = Handler()
    /**
     * Set from the input field by loginByPhone before its request, so loginListener stores the
     * same number that was sent.
     */
    var phoneNumber = ""
        private set

    private val smsListener = object: ResultListener<ResponseBody>{
        override fun onNext(t: ResponseBody) {
            val jsonObject =JSONObject(t.string().trim())
            // Only an integer code of 0 counts as success; in both cases the server's msg is
            // toasted.
            if (jsonObject.get("code") == 0) {
                val result = jsonObject.getJSONObject("data")
                setSmsId(result.getInt("smsID"))
                startTiming()
            }
            CustomToast.showToast(this@LoginByPhoneActivity, jsonObject.get("msg").toString())
        }
    }

    private val loginListener = object: ResultListener<ResponseBody>{
        override fun onNext(t: ResponseBody) {
            val jsonObject = JSONObject(t.string().trim())
            if (jsonObject.get("code") == 0) {
                val result = jsonObject.getJSONObject("data")
                val tokenId = result.get("tokenID").toString().toLong()
                SpUtil.put("USER_ID", result.get("userID"))
                SpUtil.put("TOKEN_ID", tokenId)
                SpUtil.put("TOKEN", result.get("token"))
                SpUtil.put("EXPIRE_TIME", result.get("expireTime"))
                // Unlike the password screen, phone login always turns auto-login on.
                SpUtil.put("IS_AUTO_LOGIN", true)
                SpUtil.put("PHONE_NUMBER", phoneNumber)
                BaseApplication.setLoggedIn(true)
                BaseApplication.setLoginChanged(true)
                JPushInterface.setAlias(applicationContext, 1, result.getString("userID"))
                startActivity<HomeActivity>()
                finish()
            }
            CustomToast.showToast(this@LoginByPhoneActivity, jsonObject.get("msg").toString())
        }
    }

    fun setSmsId(smsId: Int) {
        this.smsId = smsId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_phone)
        changeStatusIconColor(false)
        initClick()
    }

    private fun initClick() {
        findViewById<Button>(R.id.mGetAuthCodeBTN).setOnClickListener {
            requestSmsCode()
        }

        findViewById<Button>(R.id.mLoginBTN).setOnClickListener {
            loginByPhone()
        }
    }

    private fun loginByPhone() {
        phoneNumber = findViewById<EditText>(R.id.mUserAccountET).text.toString().trim()
        val authCode = findViewById<EditText>(R.id.mAuthCodeET).text.toString()
        // The checks run in order, and the first failing one shows a toast and stops. For example,
        // a 10-digit number is rejected before the code field is looked at.
        when {
            phoneNumber.length < 11 -> {
                CustomToast.showToast(this, "请输入完整手机号")
            }
            // startTiming rewrites this label, so matching the fixed text means no code has been
            // requested yet.
            findViewById<Button>(R.id.mGetAuthCodeBTN).text == "获取验证码" -> {
                CustomToast.showToast(this, "还未获取短信验证码")
            }
            authCode.isEmpty() -> {
                CustomToast.showToast(this, "请输入验证码")
            }
            else -> {
                // The code field's text goes through toInt, so the code is sent as a number along
                // with the stored smsId.
                ApiFacade.loginWithSmsCode(LoadingObserver(this, loginListener, true),
                        phoneNumber, smsId, authCode.toInt())
            }
        }
    }

    private fun requestSmsCode() {
        // A local copy that leaves the phoneNumber property unchanged; only loginByPhone sets that
        // property.
        val phoneNumber = findViewById<EditText>(R.id.mUserAccountET).text.toString().trim()
        when {
            phoneNumber.length < 11 -> {
                CustomToast.showToast(this, "请输入完整手机号")
            }
            else -> {
                ApiFacade.sendSmsCode(LoadingObserver(this, smsListener, true),
                        phoneNumber)
            }
        }
    }

    private fun startTiming() {
        // Disabling the button blocks new send requests while the countdown runs.
        findViewById<Button>(R.id.mGetAuthCodeBTN).isEnabled = false
        findViewById<Button>(R.id.mGetAuthCodeBTN)
                .backgroundColorResource = R.color.gray
        // The first run is posted immediately and drops count to 59. Each repost then waits 1000
        // ms, so the label reaches 0 and the button reopens about 59 seconds after the first tick.
        var count = 60
        // Counts the resend button down once per second until it is enabled again
        handler.post(object: Runnable {
            override fun run() {
                count--
                findViewById<Button>(R.id.mGetAuthCodeBTN).text = String.format("已发送(%sS)", count)
                if (count == 0) {
                    findViewById<Button>(R.id.mGetAuthCodeBTN).isEnabled = true
                    findViewById<Button>(R.id.mGetAuthCodeBTN).text = "重新验证"
                    findViewById<Button>(R.id.mGetAuthCodeBTN).backgroundResource =
                            R.drawable.bg_btn_yellow_gray_small
                    // Returning without reposting ends the callback chain.
                    return
                }
                handler.postDelayed(this, 1000)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every pending callback and message, so a running countdown cannot
        // touch the views after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
