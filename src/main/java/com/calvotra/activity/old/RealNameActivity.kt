/*
 * Collects a real name and an ID card number and submits them for verification. Each button tap
 * checks the name first and then the ID, and shows one toast for the first empty field. The
 * request is sent only when both fields are filled. A success opens SystemInfoActivity with the
 * server message and closes this screen, while a failure shows the message as a toast and keeps
 * the form open for another try.
 */
package com.calvotra.activity.old

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.calvotra.R
import com.calvotra.activity.SystemInfoActivity
import com.calvotra.base.BaseActivity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import okhttp3.ResponseBody
import org.json.JSONObject

class RealNameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)

        findViewById<Button>(R.id.mRealNameBTN).setOnClickListener { initClick() }

    }


    private fun initClick() {
        val realname = findViewById<EditText>(R.id.mRealNameET).text.toString()
        val ID = findViewById<EditText>(R.id.mIdCardET).text.toString()
        // The input is not trimmed, so a field holding only spaces passes these isEmpty checks and
        // is sent as typed.
        if (realname.isEmpty()) {
            CustomToast.showToast(this, "请输入您的姓名!")
        } else if (ID.isEmpty()) {
            CustomToast.showToast(this, "请输入您的身份证号!")
        } else {
            val listener = object : ResultListener<ResponseBody> {
                override fun onNext(t: ResponseBody) {
                    val data = t.string().trim()
                    val jsonObject = JSONObject(data)
                    if (jsonObject["code"] == 0) {
                        SystemInfoActivity.start(this@RealNameActivity, true, jsonObject.getString("msg"))
                        finish()
                    } else {
                        CustomToast.showToast(this@RealNameActivity, jsonObject["msg"].toString())
                    }
                }
            }
            ApiFacade.verifyRealName(BasicLoadingObserver(this, listener, true), realname, ID)
        }
    }
}
