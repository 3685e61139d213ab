/*
 * Fetches the list of companies with their service periods and shows it through
 * ServicePeriodAdapter. init recolours the status bar icons and sends the request, and
 * companyListener parses the reply with Gson and sets a new adapter on the list. A reply whose
 * code is not 0 opens SystemInfoActivity with the server message and closes this screen.
 */
package com.calvotra.activity.old

import android.os.Bundle
import android.widget.ListView
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.SystemInfoActivity
import com.calvotra.base.BaseActivity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import okhttp3.ResponseBody
import org.json.JSONObject

class ServicePeriodActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_period)
        init()
    }

    private fun init(){
        changeStatusIconColor(false)
        val observer = BasicLoadingObserver(this, companyListener, true)
        ApiFacade.getServicePeriod(observer)
    }

    //获取公司信息回调
    private val companyListener = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val data = t.string()
            val jsonObject = JSONObject(data)
            if (jsonObject["code"] == 0) {
                val gson = Gson()
                //采用gson解析
                val entity = gson.fromJson(jsonObject.toString(), ServicePeriodEntity::class.java)
                // An empty listData still gets an adapter, which leaves the list blank because
                // this screen has no separate empty view.
                val adapter = ServicePeriodAdapter(this@ServicePeriodActivity, entity.data.listData)
                findViewById<ListView>(R.id.mCompanyList).adapter = adapter
            } else {
                SystemInfoActivity.start(this@ServicePeriodActivity, false, jsonObject.getString("msg"))
                finish()
            }
        }
    }

}
