/*
 * Handles password login. initView restores the remembered account from SpUtil and wires the two
 * remember checkboxes, initClick routes the login, register and phone-login taps, and login posts
 * the credentials through ApiFacade. On a success response the session values go into SpUtil, the
 * BaseApplication login flags are raised, a push alias is bound to the user ID and HomeActivity
 * replaces this screen. rememberPassword is read only after a successful login, where it becomes
 * the stored auto-login flag, while rememberAccount is persisted as soon as its checkbox changes.
 */
package com.calvotra.activity

import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.orhanobut.logger.Logger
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
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class LoginActivity: BaseActivity() {
    /**
     * Starts true and is pushed onto the checkbox in initView; after that only the checkbox
     * listener changes it.
     */
    private var rememberPassword = true
    private var rememberAccount = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
        initClick()
    }

    private fun initView() {
        findViewById<CheckBox>(R.id.mRememberPasswordCB)
                .isChecked = rememberPassword

        // Clears the auto-login flag each time this screen is built; a successful login sets it
        // again from rememberPassword.
        SpUtil.put("IS_AUTO_LOGIN", false)

        // Defaults to true when nothing was saved, so on a first launch the account field is also
        // filled, with the empty default.
        rememberAccount = SpUtil.get("remember_accountant", true) as Boolean
        if (rememberAccount) {
            findViewById<CheckBox>(R.id.mRememberAccountCB)
                    .isChecked = true
            val saveAccount =  SpUtil.get("user_accountant", "") as String
            findViewById<EditText>(R.id.mUserAccountET).text =
                    Editable.Factory.getInstance().newEditable(saveAccount)
        }

        findViewById<CheckBox>(R.id.mRememberPasswordCB).setOnCheckedChangeListener {
            _, isChecked ->
            rememberPassword = isChecked
        }

        findViewById<CheckBox>(R.id.mRememberAccountCB).setOnCheckedChangeListener {
            _, isChecked ->
            rememberAccount = isChecked
            // Saved at once, unlike rememberPassword, so the choice is kept even if no login
            // follows.
            SpUtil.put("remember_accountant", isChecked)
            Logger.d("是否记住密码%s", isChecked)
        }
        changeStatusIconColor(false)
    }

    private fun initClick() {

        findViewById<Button>(R.id.mLoginBTN).setOnClickListener {
            login()
        }

        findViewById<TextView>(R.id.mToRegister).setOnClickListener {
            startActivity<RegisterActivity>()
        }

        findViewById<TextView>(R.id.mForgetPasswordTV).setOnClickListener {
            startActivity<LoginByPhoneActivity>()
        }
    }

    /**
     * Sends the trimmed account and the untrimmed password; LoadingObserver wraps the listener so
     * the response reaches onNext below.
     */
    private fun login() {
        val account = findViewById<EditText>(R.id.mUserAccountET).text.toString().trim()
        val password = findViewById<EditText>(R.id.mPassword).text.toString()

        val observer = object: ResultListener<ResponseBody>{
            override fun onNext(t: ResponseBody) {
                val jsonObject = JSONObject(t.string())
                // Matches only when code parses as the integer 0; any other code skips to the
                // toast showing msg.
                if (jsonObject.get("code") == 0) {
                    val result = jsonObject.getJSONObject("data")
                    // Going through toString accepts the token ID as either a JSON number or
                    // string, e.g. 42 or "42" both give 42L.
                    val tokenId = result.get("tokenID").toString().toLong()
                    SpUtil.put("USER_ID", result.get("userID"))
                    SpUtil.put("TOKEN_ID", tokenId)
                    SpUtil.put("TOKEN", result.get("token"))
                    SpUtil.put("EXPIRE_TIME", result.get("expireTime"))
                    SpUtil.put("PHONE_NUMBER", account)
                    SpUtil.put("IS_AUTO_LOGIN", rememberPassword)
                    BaseApplication.setLoggedIn(true)
                    BaseApplication.setLoginChanged(true)

                    // Stores the untrimmed field text even when remember-account is off; initView
                    // shows it only while remember_accountant is true.
                    SpUtil.put("user_accountant", findViewById<EditText>(R.id.mUserAccountET).text.toString())
                    JPushInterface.setAlias(applicationContext, 1, result.getString("userID"))
                    // The IS_BUTTON_LOGIN extra marks the session as started from this form, and
                    // finish drops the login screen from the back stack.
                    startActivity<HomeActivity>("IS_BUTTON_LOGIN" to true)
                    finish()
                }
                CustomToast.showToast(this@LoginActivity, jsonObject.get("msg").toString())
            }
        }
        ApiFacade.login(LoadingObserver(this, observer, true),
                account, password)
    }
}
