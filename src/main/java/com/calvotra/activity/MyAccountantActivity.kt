/*
 * Shows the user's account manager and offers a phone call or an online chat with them. init asks
 * the server for the staff record; ManagerInfoCallback fills the name and phone labels and stores
 * phoneNum and staffID, which both click handlers check before acting. The chat path is a chain:
 * click, requestRongCloudToken, TokenCallback, connect, and on a successful RongIM connection a
 * private chat with staffID opens and this activity finishes. If the staff request returns a
 * non-zero code, SystemInfoActivity shows the server message and this activity closes.
 */
package com.calvotra.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.base.BaseApplication
import com.calvotra.entity.ManagerAndAccountantEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import com.calvotra.util.callAction
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo
import kotlinx.android.synthetic.main.activity_my_accountant.*
import okhttp3.ResponseBody
import org.json.JSONObject

class MyAccountantActivity : BaseActivity() {

    /**
     * Both stay empty until ManagerInfoCallback succeeds; the empty string is what the click
     * handlers treat as "not loaded yet".
     */
    private var phoneNum = ""
    private var staffID = ""
    /**
     * Kept as fields so each request reuses the same listener instance.
     */
    private val managerInfoCallback = ManagerInfoCallback()
    private val tokenCallback = TokenCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_accountant)
        init()
    }

    fun init() {
        // 获取当前账户经理和会计的信息
        val observer = LoadingObserver(this, managerInfoCallback, true)
        // The response goes to managerInfoCallback; a tap before it arrives finds phoneNum and
        // staffID empty.
        ApiFacade.contactStaff(observer,1)

        // 拨打电话按钮
        val phoneCallRL = findViewById<RelativeLayout>(R.id.mPhoneCallRL)
        phoneCallRL.setOnClickListener {
            if (phoneNum == "") {
                CustomToast.showToast(this, "暂时无法获取电话")
            } else {
                // ACTION_CALL places the call directly rather than opening the dialer first; it
                // needs the CALL_PHONE permission, and without it the dialer opens instead.
                val intent = Intent(callAction(this), Uri.parse("tel:" + phoneNum))
                // The intent targets the number in phoneNum, which is non-empty in this branch.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        // 融云聊天
        val talkOnlineRL = findViewById<RelativeLayout>(R.id.mTalkOnlineRL)
        talkOnlineRL.setOnClickListener {
            // A token is requested only once staffID is known, because the chat that follows is
            // opened with that id.
            if (staffID == "") {
                CustomToast.showToast(this, "暂时无法发起聊天")
            } else {
                requestRongCloudToken()
            }
        }
    }

    /**
     * 请求融云的Token
     */
    private fun requestRongCloudToken() {
        val observer = LoadingObserver(this, tokenCallback, true)
        ApiFacade.startInstantChat(observer)
    }

    /**
     * 连接融云
     */
    private fun connect(token: String) {
        // The comparison passes only in the process whose name equals the package name, which is
        // the app's default process; in any other process connect does nothing.
        if (applicationInfo.packageName == BaseApplication.getCurProcessName(applicationContext)) {
            RongIM.connect(token, object : RongIMClient.ConnectCallback() {
                override fun onSuccess(userid: String) {
                    Log.e("LoginActivity", "融云连接成功")
                    Log.e("日志", "融云连接成功")
                    // staffID is filled by ManagerInfoCallback; until then the chat entry only
                    // shows a toast.
                    RongIM.getInstance().startPrivateChat(
                        this@MyAccountantActivity, staffID, "在线咨询"
                    )
                    // The activity closes right after the chat opens, so returning from the chat
                    // does not come back here.
                    finish()
                    // Only the staff member's id resolves to its name and avatar.
                    RongIM.setUserInfoProvider(object : RongIM.UserInfoProvider {
                        override fun getUserInfo(userId: String?): UserInfo? {
                            // Every other id gets null, so only the staff member shows the fixed
                            // name and avatar.
                            if (userId != staffID) return null
                            return UserInfo(staffID, "在线咨询", Uri.parse("http://cdn.example/static/images/head_img.jpg"))
                        }
                    }, true)
                }

                override fun onTokenIncorrect() {
                    Log.e("LoginActivity", "融云连接错误")
                    Log.e("日志", "融云连接错误")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {

                }
            })
        }
    }

    private inner class ManagerInfoCallback : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val string = t.string()
            val jsonObject = JSONObject(string)
            // The value is compared as it was parsed, so the success branch runs only when "code"
            // was read as the integer 0.
            val code  = jsonObject["code"]
            if (code == 0) {
                val gson = Gson()
                // The whole response object, not only its data part, goes to Gson; the entity type
                // is expected to hold the body under data.
                val managerAndAccountantEntity = gson.fromJson(jsonObject.toString(), ManagerAndAccountantEntity::class.java)
                val data = managerAndAccountantEntity.data

                // 姓名
                mNameTV.text = data.nickname

                // 电话
                phoneNum = data.phoneNum
                // With phoneNum "123" the label reads "联系方式123"; an empty number shows the same
                // text as the toast in the click handler.
                val personPhone = if (phoneNum.isNotEmpty()) {
                    "联系方式$phoneNum"
                } else {
                    "暂时无法获取电话"
                }
                mPhoneNumTV.text = personPhone

                staffID = data.staffID
            } else {
                val msg = jsonObject.getString("msg")
                // A failed lookup opens the message screen and closes this one, so the user never
                // sees empty staff fields.
                SystemInfoActivity.start(this@MyAccountantActivity, false, msg)
                this@MyAccountantActivity.finish()
            }
        }
    }

    private inner class TokenCallback : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val jsonObject = JSONObject(t.string())
            // Success continues the chain started by the chat click; any other code shows the
            // server's msg as a toast and nothing connects.
            if (jsonObject["code"] == 0) {
                val data = jsonObject.getJSONObject("data")
                val token = data.getString("token")
                connect(token)
            } else {
                val msg = jsonObject.getString("msg")
                CustomToast.showToast(this@MyAccountantActivity, msg)
            }
        }
    }
}
