/*
 * Shows one message's title and content with confirm and delete buttons. Which request confirm
 * sends depends on the string flags pay_log_id and pay_status. Confirm, and delete, start the
 * request and then close the dialog at once. The listeners then act through mContext, which must
 * be a MessageNotificationActivity. Plain message actions refresh that activity's fragments. A
 * payment reply instead hands the parsed payment data to it, or shows the server's msg on a
 * non-zero code.
 */
package com.calvotra.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.orhanobut.logger.Logger
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.MessageNotificationActivity
import com.calvotra.entity.WxPayEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class MessageNotificationDialog(private val mContext: Context, private val title: String, private val content: String, private val id: String, private val pay_log_id: String, private val pay_status: String) : Dialog(mContext) {

    /**
     * Shared by confirm and delete. Any parse or read failure is only printed, and the fragments
     * are then not refreshed.
     */
    private val listener = object : ResultListener<ResponseBody> {

        override fun onNext(t: ResponseBody) {
            try {
                val s = t.string().trim { it <= ' ' }
                val jsonObject = JSONObject(s)
                Logger.d(jsonObject)
                (mContext as MessageNotificationActivity).refreshFragments()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Unlike listener, this one catches nothing, so a body that is not JSON throws out of onNext.
     */
    private val wxAuthListener = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val jsonResult = JSONObject(t.string())
            Logger.d(jsonResult)
            // Only code 0 is treated as success; the whole JSON is then parsed again by Gson into
            // WxPayEntity to reach its data.
            if (jsonResult.getInt("code") == 0) {
                val wxPayEntity = Gson().fromJson(jsonResult.toString(), WxPayEntity::class.java)
                val data = wxPayEntity.data
                (mContext as MessageNotificationActivity).sendPayRequest(data)
            } else {
                CustomToast.showToast(mContext, jsonResult.getString("msg"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message_notification)
        val mTitle = findViewById<TextView>(R.id.mTitle)
        val mContent = findViewById<TextView>(R.id.mContent)
        val mConfirm = findViewById<Button>(R.id.mConfirm)
        val mDelete = findViewById<Button>(R.id.mDelete)

        mTitle.text = title
        mContent.text = content
        mConfirm.setOnClickListener {
            // pay_log_id "0" or pay_status "1" confirms the message by id. Every other pair, e.g.
            // pay_log_id "12" with pay_status "0", starts a payment request for that pay_log_id.
            if (pay_log_id == "0" || pay_status == "1")
                ApiFacade.confirmMessage(BasicLoadingObserver(mContext, listener, true, false), id)
            else
                ApiFacade.payBookkeeping(BasicLoadingObserver(mContext, wxAuthListener, true), pay_log_id)
            // The dialog closes without waiting for the reply; the callbacks use mContext, not
            // this dialog.
            this.dismiss()
        }
        mDelete.setOnClickListener {
            ApiFacade.removeMessage(BasicLoadingObserver(mContext, listener, true, false), id)
            this.dismiss()
        }
        // The confirm label changes only when a pay_log_id is attached; otherwise the layout's own
        // text stays.
        if (pay_log_id != "0") {
            if (pay_status == "0")
                mConfirm.text = "去续费"
            else
                mConfirm.text = "已支付"
        }
    }
}
