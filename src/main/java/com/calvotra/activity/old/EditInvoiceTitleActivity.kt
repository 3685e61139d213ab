/*
 * Screen for adding a new invoice title or editing and deleting an existing one. The launching
 * intent's INVOICE_TYPE picks the mode. In edit mode the INVOICE_ID record is fetched through
 * ApiFacade.getInvoice, invoiceInfoListener fills the form, and the delete row is shown. In add
 * mode the form starts empty. Save sends the trimmed form fields to addInvoice or editInvoice,
 * delete asks for confirmation first, and all three requests report to the same addListener, which
 * shows the server message and closes the screen.
 */
package com.calvotra.activity.old

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.entity.EditInvoiceEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import kotlinx.android.synthetic.main.activity_edit_invoice_title.*
import okhttp3.ResponseBody
import org.json.JSONObject

class EditInvoiceTitleActivity : BaseActivity() {

    /**
     * Set only in edit mode from the INVOICE_ID extra; in add mode it stays empty, and the edit
     * and delete paths that parse it are not reachable there.
     */
    private var invoiceID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_invoice_title)
        init()
    }


    private fun init() {
        // 1: edit an existing invoice title, 2: add a new one
        val invoice_type = intent.getIntExtra("INVOICE_TYPE", 1)

        // Any INVOICE_TYPE other than 1 or 2 leaves the delete row's layout visibility unchanged
        // and makes save do nothing, since the click handler below repeats this same switch.
        when (invoice_type) {
            1 -> {
                delete_ll.visibility = View.VISIBLE
                invoiceID = intent.getStringExtra("INVOICE_ID")
                // The id string must parse as a Long here; the fetch starts at once and the form
                // is filled later, when invoiceInfoListener receives the response.
                ApiFacade.getInvoice(BasicLoadingObserver(this@EditInvoiceTitleActivity, invoiceInfoListener, true, true), invoiceID.toLong())
            }
            2 -> {
                delete_ll.visibility = View.GONE
            }
        }

        // invoice_type is captured once from the intent, so the mode cannot change while the
        // screen is open.
        save_invoice_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                when (invoice_type) {
                    1 -> {
                        requestEditInvoice()
                    }
                    2 -> {
                        requestAddInvoice()
                    }
                }
            }
        })
        delete_ll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AlertDialog.Builder(this@EditInvoiceTitleActivity)
                        .setTitle("提示")
                        .setMessage("是否要删除该发票抬头？")
                        .setPositiveButton("确认", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                deleteInvoice()
                            }
                        })
                        .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {

                            }
                        })
                        .show()
            }
        })
    }

    /**
     * Reuses addListener, so a delete also shows the server's msg and closes the screen.
     */
    fun deleteInvoice() {
        ApiFacade.deleteInvoice(BasicLoadingObserver(this@EditInvoiceTitleActivity, addListener, true, true), java.lang.Long.valueOf(invoiceID))
    }

    /**
     * Property initializers run when the activity is constructed, before onCreate, so this
     * listener already exists when init passes it to the observer.
     */
    private val invoiceInfoListener = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            try {
                val jsonObject = JSONObject(t.string())
                // get returns Any, so this holds only when code is parsed as the integer 0;
                // otherwise the form is left as it is, and any parse or field error is caught and
                // dropped with the same result.
                if (jsonObject.get("code") == 0) {
                    val entity = Gson().fromJson<EditInvoiceEntity>(jsonObject.toString(), EditInvoiceEntity::class.java)
                    val invoice = entity.data
                    invoice_title_et.setText(invoice.companyName)
                    duty_num_et.setText(invoice.taxID)
                    // Optional fields are written only when non-empty, so the views keep their
                    // layout state for missing values, while title and tax number are always
                    // written.
                    if (!TextUtils.isEmpty(invoice.phoneNum)) phone_num_et.setText(invoice.phoneNum)
                    if (!TextUtils.isEmpty(invoice.address)) address_et.setText(invoice.address)
                    if (!TextUtils.isEmpty(invoice.bankName)) bank_et.setText(invoice.bankName)
                    if (!TextUtils.isEmpty(invoice.bankCard)) account_et.setText(invoice.bankCard)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Title and tax number are sent after trimming with no emptiness check here; blank optional
     * fields go out as empty strings.
     */
    private fun requestAddInvoice() {
        val phone_num = phone_num_et.text.toString().trim()
        val address = address_et.text.toString().trim()
        val bank_name = bank_et.text.toString().trim()
        val bank_num = account_et.text.toString().trim()
        ApiFacade.addInvoice(BasicLoadingObserver(this@EditInvoiceTitleActivity, addListener, true, true), invoice_title_et.text.toString().trim(),
                duty_num_et.text.toString().trim(), if (TextUtils.isEmpty(phone_num)) "" else phone_num,
                if (TextUtils.isEmpty(address)) "" else address, if (TextUtils.isEmpty(bank_name)) "" else bank_name,
                if (TextUtils.isEmpty(bank_num)) "" else bank_num)
    }

    private fun requestEditInvoice() {
        val phone_num = phone_num_et.text.toString().trim()
        val address = address_et.text.toString().trim()
        val bank_name = bank_et.text.toString().trim()
        val bank_num = account_et.text.toString().trim()
        // Same payload as requestAddInvoice, with the record id parsed from invoiceID placed
        // first.
        ApiFacade.editInvoice(BasicLoadingObserver(this@EditInvoiceTitleActivity, addListener, true, true), java.lang.Long.valueOf(invoiceID), invoice_title_et.text.toString().trim(),
                duty_num_et.text.toString().trim(), if (TextUtils.isEmpty(phone_num)) "" else phone_num,
                if (TextUtils.isEmpty(address)) "" else address, if (TextUtils.isEmpty(bank_name)) "" else bank_name,
                if (TextUtils.isEmpty(bank_num)) "" else bank_num)
    }

    /**
     * Shared by add, edit and delete; it shows msg and finishes whatever the code value is, with
     * no catch around the parsing.
     */
    private val addListener = object : ResultListener<ResponseBody> {
        override fun onNext(t: ResponseBody) {
            val jsonObject = JSONObject(t.string())
            CustomToast.showToast(this@EditInvoiceTitleActivity, jsonObject.getString("msg"))
            finish()
        }
    }
}
