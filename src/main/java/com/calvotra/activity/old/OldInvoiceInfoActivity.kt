/*
 * Shows the user's saved invoice titles in a list, or an empty-data view when there are none or
 * the reply can't be used. initData sends the list request, and invoiceListener swaps the
 * visibility of the list and the empty view and installs a fresh OldInvoiceAdapter. Because
 * initData runs in both onCreate and onResume, the list is fetched twice on first launch. It is
 * fetched again each time the user comes back, for instance after adding a title in
 * EditInvoiceTitleActivity.
 */
package com.calvotra.activity.old

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.Logger
import okhttp3.ResponseBody
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class OldInvoiceInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_old_invoice_info)
        initData()
        findViewById<LinearLayout>(R.id.add_invoice_ll).setOnClickListener {
            startActivity<EditInvoiceTitleActivity>("INVOICE_TYPE" to 2)
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        val observer = BasicLoadingObserver(this, invoiceListener, true, true)
        ApiFacade.getInvoiceList(observer)
    }

    private val invoiceListener = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            try {
                val jsonObject = JSONObject(t.string())
                Logger.logDebug(jsonObject.toString())
                // A code of 0 first shows the list, but the listData size check below can still
                // switch back to the empty view when zero entries come back.
                if (jsonObject["code"] == 0) {
                    findViewById<View>(R.id.mNoData).visibility = View.GONE
                    findViewById<ListView>(R.id.invoice_info_lv).visibility = View.VISIBLE
                    val gson = Gson()
                    val entity = gson.fromJson(jsonObject.toString(), Invoice::class.java)
                    val data = entity.data
                    if (data.listData.size == 0) {
                        findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                        findViewById<ListView>(R.id.invoice_info_lv).visibility = View.GONE
                    } else {
                        val adapter = OldInvoiceAdapter(this@OldInvoiceInfoActivity, data.listData)
                        findViewById<ListView>(R.id.invoice_info_lv).adapter = adapter
                    }
                } else {
                    findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                    findViewById<ListView>(R.id.invoice_info_lv).visibility = View.GONE
                }
            } catch (e: Exception) {
                findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                findViewById<ListView>(R.id.invoice_info_lv).visibility = View.GONE
            }

        }
    }
}
