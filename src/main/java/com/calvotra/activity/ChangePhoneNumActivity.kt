/*
 * Changes the signed-in phone number in two steps that share smsId. The get-code button asks
 * ApiFacade to text a code to the typed number. The register button sends that number, the typed
 * code and smsId to ApiFacade.editPhoneNum. smsId stays 0 until a send reply has code 0, so the
 * change can only refer to a code after a successful send. A successful send also starts a
 * 60-second countdown on the get-code button through handler. A successful change stores the
 * number under PHONE_NUMBER and closes the screen.
 */
package com.calvotra.activity

import android.os.Bundle
import android.os.Handler
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.SpUtil
import com.calvotra.view.CustomToast
import kotlinx.android.synthetic.main.activity_change_phone_num.*
import okhttp3.ResponseBody
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.json.JSONObject

/**
 * 更换手机号
 */
class ChangePhoneNumActivity : BaseActivity() {

    /**
     * Id returned with a successfully sent code; it is passed to editPhoneNum alongside the typed
     * code, and each later successful send overwrites it.
     */
    var smsId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_num)
        init()
    }

    private fun init() {

        changeStatusIconColor(false)

        //获取验证码
        mGetAuthCodeBTN.setOnClickListener {

            //手机号
            val phoneNum = mNewPhoneNumberET.text.toString()

            // Only the length is checked, so any 11-character input, digits or not, is sent.
            if (phoneNum.isEmpty()) {
                CustomToast.showToast(this, "请输入手机号")
            } else if (phoneNum.length != 11) {
                CustomToast.showToast(this, "请输入完整手机号")
            } else {

                //检查发送验证码结果
                val sendSmsObserver: ResultListener<ResponseBody> = object : ResultListener<ResponseBody> {

                    override fun onNext(t: ResponseBody) {

                        // The body is read once here and parsed as a JSON object, so a reply that
                        // is not JSON throws inside onNext.
                        val dataString = t.string().trim()

                        val responseJO = JSONObject(dataString)

                        var code = responseJO.get("code")

                        // get returns Any, so this compares it with the Int 0. The countdown
                        // starts only on that match, while the msg toast below shows on success
                        // and failure alike.
                        if (code == 0) {
                            val data = responseJO.getJSONObject("data")
                            smsId = data.getInt("smsID")
                            startTiming()
                        }

                        var msg = responseJO.get("msg").toString()
                        CustomToast.showToast(this@ChangePhoneNumActivity, msg)
                    }
                }

                ApiFacade.sendSmsCode(LoadingObserver(this, sendSmsObserver, true), phoneNum)
            }
        }

        //注册
        mRegisterBTN.setOnClickListener {

            //新手机号
            val newPhoneNum = mNewPhoneNumberET.text.toString()
            //验证码
            val smsCode = mAuthCodeET.text.toString()

            if (newPhoneNum.isEmpty()) {
                CustomToast.showToast(this, "请输入手机号")
            } else if (newPhoneNum.length != 11) {
                CustomToast.showToast(this, "请输入完整手机号")
            } else if (smsCode.isEmpty()) {
                CustomToast.showToast(this, "请输入验证码")
            } else {

                //检查修改结果
                val editPhoneNumObserver: ResultListener<ResponseBody> = object : ResultListener<ResponseBody> {

                    override fun onNext(t: ResponseBody) {

                        val dataString = t.string().trim()

                        val responseJO = JSONObject(dataString)

                        var code = responseJO.get("code")

                        // On success the new number is saved locally and finish() is called; the
                        // msg toast below is still shown afterwards.
                        if (code == 0) {
                            SpUtil.put("PHONE_NUMBER", newPhoneNum)
                            finish()
                        }

                        var msg = responseJO.get("msg").toString()
                        CustomToast.showToast(this@ChangePhoneNumActivity, msg)
                    }
                }

                // smsId is whatever the last successful send stored, or 0 if none has succeeded.
                ApiFacade.editPhoneNum(BasicLoadingObserver(this, editPhoneNumObserver, true), newPhoneNum, smsId, smsCode)
            }
        }
    }

    private val handler = Handler()
    /**
     * Counts down once per second. The first tick runs at once and shows 59, so the label reaches
     * 0 about 59 seconds later. At that point the button is re-enabled with the retry text and its
     * drawable background replaces the gray color.
     */
    private fun startTiming() {

        mGetAuthCodeBTN.isEnabled = false
        mGetAuthCodeBTN.backgroundColorResource = R.color.gray

        // Local to this call, so each start gets its own counter, which the runnable captures and
        // decrements.
        var countTime = 60
        val timer = object : Runnable {
            override fun run() {

                countTime--

                mGetAuthCodeBTN.text = String.format("已发送(%sS)", countTime)

                if (countTime == 0) {
                    mGetAuthCodeBTN.isEnabled = true
                    mGetAuthCodeBTN.text = "重新验证"
                    mGetAuthCodeBTN.backgroundResource = R.drawable.bg_btn_yellow_gray_small
                    return
                }
                // Reposts itself each second until countTime reaches 0; the return above ends the
                // chain.
                handler.postDelayed(this, 1000)
            }
        }

        handler.post(timer)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown ticks so the runnable does not touch the button after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
