/*
 * Runs a two-step contract check for one customer. Query looks up staff by the typed customer
 * number. A successful reply fills a counselor picker and an accountant picker. Each picker choice
 * fills its label and keeps the chosen staff ID. Submit sends the customer number and both IDs,
 * and on success opens SystemInfoActivity and closes. The click handlers only share state through
 * the fields below. Submit is refused until a query has succeeded, and both choose buttons are
 * too.
 */
package com.calvotra.activity.old

import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.SystemInfoActivity
import com.calvotra.base.BaseActivity
import com.calvotra.entity.ContractVerifyEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import kotlinx.android.synthetic.main.activity_contract_verify.*
import okhttp3.ResponseBody
import org.json.JSONObject

class ContractVerifyActivity : BaseActivity() {

    /**
     * Stays null until the first successful query and is rebuilt by initMenuData on every later
     * one, so show() always opens the latest list.
     */
    private var counselorPicker: OptionsPickerView<ContractVerifyEntity.DataBean.GuwenDataBean>? = null
    private var accountantPicker: OptionsPickerView<ContractVerifyEntity.DataBean.KuaijiDataBean>? = null
    /**
     * Holds the number typed at the last Query tap, even if that query failed; submit sends this
     * value, not whatever the field shows now.
     */
    private var guestID: String = ""
    // Set once a customer query has succeeded and the pickers are filled
    private var staffLoaded: Boolean = false
    /**
     * Both IDs start at 0 and change only when a picker selection is confirmed, so they are
     * meaningful only after the labels are checked at submit.
     */
    private var accountantID: Long = 0
    private var counselorID: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_verify)
        initClick()
    }

    private fun initClick() {
        mQueryTV.setOnClickListener {
            guestID = mGuestIdET.text.toString()
            if (guestID.isEmpty()) {
                CustomToast.showToast(this,"请输入客户编号")
            } else {
                // Sends the customer number as a Long; the response body is handled below as raw
                // JSON rather than a typed result.
                ApiFacade.getCompanyStaff(BasicLoadingObserver(this, object : ResultListener<ResponseBody> {
                    override fun onNext(t: ResponseBody) {
                        // The body can be read only once, so it is turned into a string before
                        // parsing.
                        val result: String = t.string().trim()
                        val jb = JSONObject(result)
                        val code = jb.get("code")
                        // The parsed code is an untyped value, so this matches only when the JSON
                        // holds the integer 0; the server's message is shown whether or not it
                        // matched.
                        if (code == 0) {
                            // staffLoaded is cleared when a later query fails, so the earlier lists and IDs
                            // cannot be submitted.
                            staffLoaded = true
                            initMenuData(jb.toString())
                        } else {
                            staffLoaded = false
                        }
                        CustomToast.showToast(this@ContractVerifyActivity,jb.get("msg").toString())
                    }
                }, true), guestID.toLong())

            }
        }

        mSelectAllotCounselorRL.setOnClickListener {
            if (staffLoaded) {
                // Guards the case where staffLoaded is true but initMenuData has not built a
                // picker yet.
                if (null != counselorPicker) {
                    counselorPicker!!.show()
                }
            } else {
                CustomToast.showToast(this@ContractVerifyActivity,"请先分配顾问")
            }
        }

        mSelectAllotBookkeeperRL.setOnClickListener {

            if (staffLoaded) {
                if (null != accountantPicker) {
                    accountantPicker!!.show()
                }
            } else {
                CustomToast.showToast(this@ContractVerifyActivity,"请先分配会计")
            }
        }

        mSubmitAuditBTN.setOnClickListener {
            if (staffLoaded) {
                if (guestID.isEmpty()) {
                    CustomToast.showToast(this,"请输入客户编号")
                } else {
                    // The labels still carry their placeholder text until a picker selection
                    // overwrites them, so comparing against that text tells whether a counselor
                    // and an accountant were chosen.
                    if (mSelectAllotCounselorTV.text.toString() == "选择分配顾问") {
                        CustomToast.showToast(this,"请选择顾问")
                    } else if (mSelectAllotBookkeeperTV.text.toString() == "选择分配会计") {
                        CustomToast.showToast(this,"请选择会计")
                    } else {
                        // Argument order is customer number, then accountant ID, then counselor
                        // ID.
                        ApiFacade.verifyContract(BasicLoadingObserver(this, object : ResultListener<ResponseBody> {
                            override fun onNext(t: ResponseBody) {
                                val result: String = t.string().trim()
                                val jb = JSONObject(result)
                                val code = jb.get("code")
                                if(code == 0){
                                    // Success hands the server message to SystemInfoActivity and
                                    // finishes this screen, so Back does not return to a submitted
                                    // form.
                                    SystemInfoActivity.start(this@ContractVerifyActivity,true, jb.get("msg").toString())
                                    finish()
                                }else{
                                    CustomToast.showToast(this@ContractVerifyActivity,jb.get("msg").toString())
                                }
                            }
                        }, true),guestID.toLong() ,accountantID, counselorID)
                    }
                }
            }else {
                // staffLoaded is false until a query succeeds, so submitting first asks for the customer
                // number.
                CustomToast.showToast(this,"请输入客户编号")
            }
        }
    }

    fun initMenuData(result: String) {
        // Parses the same JSON again into ContractVerifyEntity, whose data holds the guwenData and
        // kuaijiData lists used by the two pickers.
        val dataEntity = Gson().fromJson(result, ContractVerifyEntity::class.java)

        counselorPicker = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            mSelectAllotCounselorTV.text = dataEntity.data.guwenData[options1].nickname
            // options1 indexes the same guwenData list given to setPicker below. For example,
            // choosing the third row sets index 2, which takes that entry's nickname for the label
            // and its staffID as counselorID.
            counselorID = dataEntity.data.guwenData[options1].staffID.toLong()
        })
            .setSubmitText("确定")
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelText("取消")
            .setCancelColor(ContextCompat.getColor(this, R.color.colorAccent))
            .build()

        counselorPicker?.setPicker(dataEntity.data.guwenData)


        accountantPicker = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                mSelectAllotBookkeeperTV.text = dataEntity.data.kuaijiData[options1].nickname
                // Picks from kuaijiData by the same index rule, giving the accountant's label and
                // accountantID.
                accountantID = dataEntity.data.kuaijiData[options1].staffID.toLong()
            })
            .setSubmitText("确定")
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelText("取消")
            .setCancelColor(ContextCompat.getColor(this, R.color.colorAccent))
            .build()

        accountantPicker?.setPicker(dataEntity.data.kuaijiData)
    }

}
