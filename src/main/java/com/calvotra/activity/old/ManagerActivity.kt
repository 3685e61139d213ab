/*
 * Loads one staff member's contact details from the server and shows their name and score. The
 * returned phone number drives the call row and the staff ID drives the rating dialog. init starts
 * the request in onCreate, and managerListener fills the views and the shared phoneNum field when
 * the reply arrives. Until then phoneNum stays empty, so a tap on the call row only shows a toast,
 * and the rating row gets its click listener only after a successful reply.
 */
package com.calvotra.activity.old

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.SystemInfoActivity
import com.calvotra.base.BaseActivity
import com.calvotra.entity.ManagerAndAccountantEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import com.calvotra.view.EvaluateDialog
import com.calvotra.util.callAction
import okhttp3.ResponseBody
import org.json.JSONObject

class ManagerActivity : BaseActivity() {

    /**
     * Empty until managerListener stores the number from a successful reply; the call row reads it
     * on each tap rather than once at setup, so a tap after the reply arrives dials the new
     * number.
     */
    var phoneNum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager)
        init()
    }

    fun init(){
        val observer = BasicLoadingObserver(this, managerListener, true)
        ApiFacade.contactStaff(observer, 2)
        findViewById<RelativeLayout>(R.id.mPhoneCallRL).setOnClickListener {
            if(phoneNum == ""){
                CustomToast.showToast(this, "暂时无法获取电话")
            }else{
                // ACTION_CALL dials at once rather than opening the dialer, and needs the
                // CALL_PHONE permission; refused, the dialer opens instead.
                val intent = Intent(callAction(this), Uri.parse("tel:$phoneNum"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    //获取服务人员信息回调
    private val managerListener = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val jsonObject = JSONObject(t.string())
            // Any code other than 0 opens SystemInfoActivity with the server's msg and closes this
            // screen, so the user never stays on the unfilled layout.
            if (jsonObject["code"] == 0) {
                val gson = Gson()
                //采用gson解析
                val entity = gson.fromJson(jsonObject.toString(), ManagerAndAccountantEntity::class.java)
                val data = entity.data
                findViewById<TextView>(R.id.mNameTV).text = data.nickname
                findViewById<TextView>(R.id.mIntegralTV).text = "得分${data.score}分"
                phoneNum = data.phoneNum
                findViewById<RelativeLayout>(R.id.mGradeRL).setOnClickListener {
                    val dialog = EvaluateDialog(this@ManagerActivity, data.staffID.toInt(), 2)
                    dialog.show()
                }
            } else {
                SystemInfoActivity.start(this@ManagerActivity, false, jsonObject.getString("msg"))
                finish()
            }
        }
    }

}
