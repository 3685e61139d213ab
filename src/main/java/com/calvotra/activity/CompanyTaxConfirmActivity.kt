/*
 * Lists companies whose tax information awaits confirmation and lets each one be confirmed.
 * Loading starts in init through ApiFacade.getTaxInfos. companyListObserver turns the reply, via
 * Gson, into a new CompanyTaxConfirmAdapter on mCompanyList, or falls back to the no-data view.
 * confirmCompany sends one id to ApiFacade.confirmTax. confirmObserver then reloads the whole list
 * on success or toasts the server message otherwise.
 */
package com.calvotra.activity

import android.os.Bundle
import android.view.View
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.adapter.CompanyTaxConfirmAdapter
import com.calvotra.base.BaseActivity
import com.calvotra.entity.CompanyTaxConfirmEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import kotlinx.android.synthetic.main.activity_company_tax_confirm.*
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 公司税务信息确认页面
 */
class CompanyTaxConfirmActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_tax_confirm)
        init()
    }

    /**
     * companyListObserver is declared below, but as a property initializer it is already set by
     * the time onCreate calls this.
     */
    private fun init() {
        changeStatusIconColor(false)
        //加载待确认的公司列表
        ApiFacade.getTaxInfos(BasicLoadingObserver(this, companyListObserver, true))
    }

    /**
     * 获取到公司名称列表
     */
    private val companyListObserver: ResultListener<ResponseBody> = object : ResultListener<ResponseBody> {
        // Each reply builds a fresh adapter from the full list, so a reload after a confirmation
        // replaces the rows rather than merging them.
        override fun onNext(t: ResponseBody) {
            try {
                val dataString = t.string()
                val responseJO = JSONObject(dataString)
                Logger.d(responseJO.toString())
                if (responseJO.get("code") == 0) {
                    mCompanyList.visibility = View.VISIBLE
                    mNoData.visibility = View.GONE
                    // Re-serialises responseJO and parses it again with Gson; only
                    // taxConfirmEntity.data reaches the adapter.
                    val taxConfirmEntity = Gson().fromJson(responseJO.toString(), CompanyTaxConfirmEntity::class.java)
                    //创建适配器
                    val mCompanyTaxConfirmAdapter = CompanyTaxConfirmAdapter(this@CompanyTaxConfirmActivity, taxConfirmEntity.data)
                    //设置给listview
                    mCompanyList.adapter = mCompanyTaxConfirmAdapter
                } else {
                    mCompanyList.visibility = View.GONE
                    mNoData.visibility = View.VISIBLE
                    CustomToast.showToast(this@CompanyTaxConfirmActivity, responseJO.getString("msg"))
                }

            } catch (e: Exception) {
                // Any failure while reading, parsing or binding falls back to the no-data view
                // without a toast.
                mCompanyList.visibility = View.GONE
                mNoData.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 确认公司之后调取的接口
     */
    fun confirmCompany(companyId: String) {
        // Public and takes the company id as a string; the result arrives in confirmObserver, not
        // here.
        ApiFacade.confirmTax(LoadingObserver(this, confirmObserver, true), companyId)
    }

    /**
     * 设置公司确认之后的监听
     */
    private val confirmObserver: ResultListener<ResponseBody> = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val dataString = t.string()
            val responseJO = JSONObject(dataString)
            if (responseJO.get("code") == 0) {
                // On success the list is fetched again from the server instead of being edited
                // locally, so the rows shown next are whatever getTaxInfos returns.
                ApiFacade.getTaxInfos(BasicLoadingObserver(this@CompanyTaxConfirmActivity, companyListObserver, true))
            } else {
                CustomToast.showToast(this@CompanyTaxConfirmActivity, responseJO.getString("msg"))
            }
        }
    }
}
