/*
 * Form inside FinancialStatementActivity that emails all finance statements for the host's current
 * period. Each resume wires the submit and cancel buttons. Submit rejects a blank address, then
 * calls ApiFacade with the address and the host's getPeriod. The callback toasts the server's msg.
 */
package com.calvotra.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import com.calvotra.R
import com.calvotra.activity.old.FinancialStatementActivity
import com.calvotra.base.BaseFragment
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * 发送报表到邮箱的Fragment
 */

class DetailStatementFragment : BaseFragment() {


    private var statementActivity: FinancialStatementActivity? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if the host is not a FinancialStatementActivity.
        statementActivity = activity as FinancialStatementActivity
        return inflater.inflate(R.layout.fragment_detial_statement, container, false)
    }

    override fun onResume() {
        super.onResume()
        // setOnClickListener replaces the previous listener, so re-wiring on each resume adds no
        // duplicates.
        init()
    }

    private fun init() {
        //提交
        val mCommitBTN = view!!.findViewById<Button>(R.id.mCommitBTN)
        mCommitBTN.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mEmailET = view!!.findViewById<EditText>(R.id.mEmailET)
                // Only emptiness after trimming is checked: "  " is rejected, but any non-blank
                // text is sent.
                val emailStr = mEmailET.text.toString().trim()
                if (emailStr.isEmpty()) {
                    CustomToast.showToast(statementActivity!!, "请输入完整的邮箱号")
                    return
                }

                // The period is read at click time, so it follows the host's current selection.
                ApiFacade.getAllFinanceStatements(BasicLoadingObserver(statementActivity!!, emailCallback, true), emailStr, statementActivity!!.getPeriod())
            }
        })

        //取消
        val mCancelBTN = view!!.findViewById<Button>(R.id.mCancelBTN)
        mCancelBTN.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mEmailET = view!!.findViewById<EditText>(R.id.mEmailET)
                // Cancel only clears the field; nothing is sent.
                mEmailET.setText("")
            }
        })
    }

    private val emailCallback: ResultListener<ResponseBody> = object : ResultListener<ResponseBody> {
        override fun onNext(response: ResponseBody) {
            val jsonStr = response.string()
            val result = JSONObject(jsonStr)
            // msg is shown whatever the code; getString throws if the key is absent.
            CustomToast.showToast(statementActivity!!, result.getString("msg"))
        }
    }
}
