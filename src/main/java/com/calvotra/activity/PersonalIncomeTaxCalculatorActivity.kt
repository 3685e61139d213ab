/*
 * Calculates personal income tax through a server call. calculateTax reads the three input fields
 * and stops at the first empty one with a toast; otherwise it sends all three strings to
 * ApiFacade.calculateTax. The response reaches ResultCallback.onNext, which fills the five result
 * views only when the JSON "code" equals 0. Each input has its own watcher that strips a leading
 * "." or a needless leading "0" while the user types.
 */
package com.calvotra.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import kotlinx.android.synthetic.main.activity_personal_income_tax_calculator.*
import okhttp3.ResponseBody
import org.json.JSONObject

class PersonalIncomeTaxCalculatorActivity : BaseActivity() {
    /**
     * These hold the values read by the last submit and are overwritten on each tap.
     */
    private var salary = ""
    private var insurance = ""
    private var deduct = ""

    private val resultCallback = ResultCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_income_tax_calculator)

        mSubmitBTN.setOnClickListener { calculateTax() }

        mSalaryET!!.addTextChangedListener(SalaryTextWatcher())
        mInsuranceET!!.addTextChangedListener(InsuranceTextWatcher())
        mDeductET!!.addTextChangedListener(DeductTextWatcher())
    }

    private fun calculateTax() {
        salary = mSalaryET!!.text.toString()
        insurance = mInsuranceET!!.text.toString()
        deduct = mDeductET!!.text.toString()

        // The checks run in order, so only the first empty field is reported, and a field holding
        // only spaces counts as filled.
        when {
            salary.isEmpty() -> CustomToast.showToast(this, "请输入本月工资")
            insurance.isEmpty() -> CustomToast.showToast(this, "请输入各项社会保险费")
            deduct.isEmpty() -> CustomToast.showToast(this, "请输入专项附加扣除")
            else -> ApiFacade.calculateTax(LoadingObserver(this, resultCallback, true, true), salary, insurance, deduct)
        }
    }

    inner class ResultCallback : ResultListener<ResponseBody> {
        override fun onNext(message: ResponseBody) {
            // string() reads the whole body, and a body that is not a JSON object makes JSONObject
            // throw here.
            val resultJO = JSONObject(message.string())
            // Any other code leaves the previous results on screen and shows no message.
            if (resultJO["code"] == 0) {
                val dataJO = resultJO.getJSONObject("data")

                mPayableTV!!.text = dataJO.getString("payable")
                mRateTV!!.text = dataJO.getString("rate")
                mDeductTV!!.text = dataJO.getString("deduct")
                mTaxTV!!.text = dataJO.getString("tax")

                mIncomeTV!!.text = dataJO.getString("income")
            }
        }
    }

    // Drops a leading "." or a leading "0" that is not followed by "."
    class SalaryTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Replacing text inside afterTextChanged calls this method again with the edited text. So
         * "007" becomes "07" and then "7", "0.5" stays, and a lone "0" or "." is kept because the
         * length must exceed 1.
         */
        override fun afterTextChanged(s: Editable?) {
            val temp = s.toString()

            val length = temp.length
            if (length > 1 && temp.startsWith(".")) {
                s!!.replace(0, 1, "")
            }
            // temp still holds the text from before any replace above. For ".5" this check sees
            // "." at index 0 and does not fire, so at most one character is removed per call.
            if (length > 1 && temp.startsWith("0") && temp[1].toString() != ".") {
                s!!.replace(0, 1, "")
            }
        }
    }

    // Drops a leading "." or a leading "0" that is not followed by "."
    class InsuranceTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * This applies the same rule as SalaryTextWatcher to the insurance field.
         */
        override fun afterTextChanged(s: Editable?) {
            val temp = s.toString()

            val length = temp.length
            if (length > 1 && temp.startsWith(".")) {
                s!!.replace(0, 1, "")
            }
            if (length > 1 && temp.startsWith("0") && temp[1].toString() != ".") {
                s!!.replace(0, 1, "")
            }
        }
    }

    // Drops a leading "." or a leading "0" that is not followed by "."
    class DeductTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * This applies the same rule to the deduction field, so "0012" is cut to "012" and then to
         * "12".
         */
        override fun afterTextChanged(s: Editable?) {
            val temp = s.toString()

            val length = temp.length
            if (length > 1 && temp.startsWith(".")) {
                s!!.replace(0,1,"")
            }
            if (length > 1 && temp.startsWith("0") && temp[1].toString() != ".") {
                s!!.replace(0,1,"")
            }
        }
    }
}
