/*
 * Shows the contact screen for an assigned staff member. On creation it loads the contact's
 * profile, fills in the name and score, keeps the phone number and staff ID, and sets up the
 * rating dialog. The call button dials the stored number. The chat button fetches an IM token,
 * connects to RongIM only in the main process, opens a private chat with the stored staff ID and
 * then closes this screen. Both buttons rely on the profile having loaded first, because phoneNum
 * and staffID stay empty until then.
 */
package com.calvotra.activity.old

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.SystemInfoActivity
import com.calvotra.base.BaseActivity
import com.calvotra.base.BaseApplication
import com.calvotra.entity.ManagerAndAccountantEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import com.calvotra.view.EvaluateDialog
import com.calvotra.util.callAction

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.ImageMessage
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage

import kotlinx.android.synthetic.main.activity_accountant.*

import okhttp3.ResponseBody

import org.json.JSONObject

class AccountantActivity : BaseActivity() {


    /**
     * Stays empty until the profile loads, and the call button treats "" as "no number available".
     */
    private var phoneNum = ""

    /**
     * Set from the profile response and used as both the chat target and the ID of the user info
     * returned for the chat; it is still empty if chat starts before the profile arrives.
     */
    private var staffID = ""


    /**
     * Profile callback: code 0 maps the whole JSON through Gson into the views, and any other code
     * opens the system info screen with the server's msg and closes this activity.
     */
    private val managerListener = object : ResultListener<ResponseBody> {
        @SuppressLint("SetTextI18n")
        override fun onNext(t: ResponseBody) {
            val `object` = JSONObject(t.string())
            val code = `object`.get("code")
            // JSONObject.get returns Any, so this comparison holds only for an Integer 0; a string
            // "0" or a missing key (which throws) never reaches the success branch.
            if (code == 0) {
                val entity = Gson().fromJson(`object`.toString(), ManagerAndAccountantEntity::class.java)
                val data = entity.data
                mNameTV.text = data.nickname
                val scoreStr = "得分" + data.score + "分"
                mIntegralTV.text = scoreStr
                phoneNum = data.phoneNum
                mGradeRL.setOnClickListener {
                    // toInt throws NumberFormatException when the staff ID is not numeric, and
                    // that happens on the click, not when the profile loads.
                    EvaluateDialog(this@AccountantActivity, data.staffID.toInt(), 1).show()
                }
                staffID = data.staffID
            } else {
                SystemInfoActivity.start(this@AccountantActivity, false, `object`.getString("msg"))
                finish()
            }
        }
    }


    /**
     * Token callback: on code 0 it reads data.token and connects with it; otherwise it shows the
     * server's msg as a toast and stays on this screen.
     */
    private val getTokenListener = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val response = JSONObject(t.string())
            val code = response["code"]
            if (code == 0) {
                val data = response.getJSONObject("data")
                val imToken = data.getString("token")
                connect(imToken)
            } else {
                CustomToast.showToast(this@AccountantActivity, response.getString("msg"))
            }
        }
    }

    inner class MyReceiveMessageListener : RongIMClient.OnReceiveMessageListener {
        override fun onReceived(message: Message, left: Int): Boolean {
            Log.d("日志", "融云接收回调: " + message)
            Log.d("日志", "融云接收回调: " + left)
            return false
        }
    }

    inner class MySendMessageListener : RongIM.OnSendMessageListener {
        override fun onSend(message: Message): Message {
            return message
        }

        override fun onSent(message: Message, sentMessageErrorCode: RongIM.SentMessageErrorCode): Boolean {
            // Only these four failure reasons are logged; any other error code passes without a
            // log entry.
            if (message.sentStatus == Message.SentStatus.FAILED) {
                if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                    //不在聊天室
                    Log.d("日志", "onSent: 不在聊天室")
                } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                    //不在讨论组
                    Log.d("日志", "onSent: 不在讨论组")
                } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                    //不在群组
                    Log.d("日志", "onSent: 不在群组")
                } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                    //你在他的黑名单中
                    Log.d("日志", "onSent:你在他的黑名单中 ")
                }
            }
            val messageContent = message.content
            if (messageContent is TextMessage) {
                //文本消息
                Log.d("日志", "文本消息onSent-TextMessage:" + (messageContent as TextMessage).content)
            } else if (messageContent is ImageMessage) {
                //图片消息
                Log.d("日志", "图片消息onSent-ImageMessage:" + (messageContent as ImageMessage).remoteUri)
            } else if (messageContent is VoiceMessage) {
                //语音消息
                Log.d("日志", "语音消息onSent-voiceMessage:" + (messageContent as VoiceMessage).uri.toString())
            } else if (messageContent is RichContentMessage) {
                //图文消息
                Log.d("日志", "图文消息onSent-RichContentMessage:" + (messageContent as RichContentMessage).content)
            } else {
                //自定义消息
                Log.d("日志", "onSent-其他消息，自己来判断处理")
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accountant)

        init()
    }


    fun init() {
        // Starts the profile request as soon as the screen is built; its result fills phoneNum and
        // staffID, which both click handlers below read.
        ApiFacade.contactStaff(BasicLoadingObserver(this, managerListener, true), 1)
        mPhoneCallLL.setOnClickListener {
            // An empty number means the profile has not arrived yet or its request failed.
            if (phoneNum == "") {
                CustomToast.showToast(this@AccountantActivity, "暂时无法获取电话")
            } else {
                // ACTION_CALL dials without confirmation, which needs the CALL_PHONE permission;
                // refused, the dialer opens instead.
                val intent = Intent(callAction(this@AccountantActivity), Uri.parse("tel:$phoneNum"))//直接拨打
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
        mTalkOnlineLL.setOnClickListener {
            requestRongCloudToken()
        }
    }

    private fun connect(token: String) {
        val packageName = applicationInfo.packageName
        val curProcessName = BaseApplication.getCurProcessName(applicationContext)
        // The connection runs only when the current process name equals the package name, that is,
        // in the app's main process; in any other process the token is dropped.
        if (packageName == curProcessName) {

            RongIM.connect(token, object : RongIMClient.ConnectCallback() {

                override fun onTokenIncorrect() {
                    Log.e("LoginActivity", "融云连接错误")
                    Log.e("日志", "融云连接错误")
                }

                override fun onSuccess(userid: String?) {
                    Log.e("LoginActivity", "融云连接成功")
                    Log.e("日志", "融云连接成功")
                    // The chat is opened before this activity finishes, so after finishing, Back
                    // from the chat returns to the screen that launched this one.
                    RongIM.getInstance().startPrivateChat(this@AccountantActivity, staffID, "在线咨询")
                    finish()

                    // For every requested userId the provider returns the same staff ID, title and
                    // avatar, so every participant in the chat is shown as the staff contact.
                    RongIM.setUserInfoProvider(object : RongIM.UserInfoProvider {
                        override fun getUserInfo(userId: String?): UserInfo {

                            return UserInfo(staffID, "在线咨询", Uri.parse("http://images.example/static/images/head_img.jpg"))

                        }
                    }, true)
                }

                // Connection errors are ignored, so a failed connect gives no feedback to the
                // user.
                override fun onError(errorCode: RongIMClient.ErrorCode?) {

                }
            })
        }
    }

    /**
     * Each tap asks for a fresh token and goes through the connect flow again.
     */
    private fun requestRongCloudToken() {
        ApiFacade.startInstantChat(BasicLoadingObserver(this, getTokenListener, true))
    }


}
