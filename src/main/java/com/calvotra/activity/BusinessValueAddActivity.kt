/*
 * Lists the value-added services for one service category and lets the user apply for one.
 * onCreate calls init, which reads the category code from the intent, requests the list through a
 * BasicLoadingObserver wrapping businessListObserver, and sets the title bar. loadService later
 * sends an application, and its reply goes to toastObserver. Both listeners parse the raw response
 * body as JSON and handle their own failures, because BasicLoadingObserver passes values to the
 * listener without catching errors.
 */
package com.calvotra.activity

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.enums.LocalGSEnum
import com.calvotra.adapter.BusinessValueAddAdapter
import com.calvotra.base.BaseActivity
import com.calvotra.entity.BusinessValueAddEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomTitleBar
import com.calvotra.view.CustomToast
import okhttp3.ResponseBody
import org.json.JSONObject

class BusinessValueAddActivity : BaseActivity() {

    /**
     * Shows the list first, then falls back to the no-data view when the code is not 0 or when
     * reading, parsing or Gson mapping throws. The body is read once with string(), so the same
     * JSON text feeds both the code check and the Gson mapping.
     */
    private val businessListObserver = object : ResultListener<ResponseBody> {
        override fun onNext(result: ResponseBody) {
            try {
                (findViewById(R.id.mBusinessList) as ListView).visibility = View.VISIBLE
                findViewById<View>(R.id.mNoData).visibility = View.GONE
                val resultStr = result.string()

                val  json = JSONObject(resultStr)
                // JSONObject yields an Integer for a whole number, so only a numeric 0 matches
                // here. A code sent as the string "0" takes the no-data branch.
                if (json["code"] == 0) {
                    val resultBean = Gson().fromJson(json.toString(), BusinessValueAddEntity::class.java)
                    val list = resultBean.data
                    val adapter = BusinessValueAddAdapter(this@BusinessValueAddActivity, list)

                    (findViewById(R.id.mBusinessList) as ListView).adapter = adapter
                } else {
                    (findViewById(R.id.mBusinessList) as ListView).visibility = View.GONE
                    findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                (findViewById(R.id.mBusinessList) as ListView).visibility = View.GONE
                findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Toasts the msg field of the apply reply. If the body is not JSON or has no msg, it opens the
     * error screen and closes this activity.
     */
    private val toastObserver = object : ResultListener<ResponseBody> {
        override fun onNext(result: ResponseBody) {

            try {
                val json = JSONObject(result.string())
                CustomToast.showToast(this@BusinessValueAddActivity, json.getString("msg"))
            }catch (e: Exception){
                SystemInfoActivity.start(this@BusinessValueAddActivity,false,"请稍后再试")
                finish()
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_value_add)
        this.init()
    }


    private fun init() {
        // The default is 0, so a missing extra leads to the error screen and finish. Nonzero codes
        // other than the four listed below still load the list but keep the layout's own title.
        val localGS = intent.getIntExtra("LOCAL_GS", 0)
        if (localGS != 0) {
            //根据Local的不同增值不同的服务项
            ApiFacade.getServiceList(BasicLoadingObserver<ResponseBody>(this, this.businessListObserver, true), localGS)
            when (localGS) {
                LocalGSEnum.GS_CHANGE.type -> (findViewById(R.id.mTitleBar) as CustomTitleBar).setTitle(LocalGSEnum.GS_CHANGE.typeName)
                LocalGSEnum.EDIT_ANNALS.type -> (findViewById(R.id.mTitleBar) as CustomTitleBar).setTitle(LocalGSEnum.EDIT_ANNALS.typeName)
                LocalGSEnum.REMOVE_ABNORMAL.type -> (findViewById(R.id.mTitleBar) as CustomTitleBar).setTitle(LocalGSEnum.REMOVE_ABNORMAL.typeName )
                LocalGSEnum.COMPANY_CANCELLATION.type -> (findViewById(R.id.mTitleBar) as CustomTitleBar).setTitle(LocalGSEnum.COMPANY_CANCELLATION .typeName)
            }
        } else {
            SystemInfoActivity.start(this,false,"请稍后再试")
            finish()
        }
    }

    fun loadService(serviceID: String) {
        ApiFacade.applyService(BasicLoadingObserver<ResponseBody>(this, this.toastObserver, true), serviceID)
    }
}
