/*
 * A five-star rating dialog for one staff member. Tapping a star records the count in starts and
 * redraws the stars. Confirm sends staffID and that count to the server. When the reply arrives,
 * it shows the server's msg, refreshes the calling activity chosen by from, and closes the dialog.
 * The close icon simply cancels the dialog without sending anything.
 */
package com.calvotra.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import com.calvotra.R
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.activity.old.AccountantActivity
import com.calvotra.activity.old.ManagerActivity

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * from selects the activity to refresh after a successful submit: 1 means mContext must be an
 * AccountantActivity, 2 a ManagerActivity. Any other value refreshes nothing.
 */
class EvaluateDialog(private val mContext: Context, private val staffID: Int, private val from: Int, theme: Int = R.style.MillionDialogStyle) : Dialog(mContext, theme) {
    /**
     * Stays 0 until a star is tapped, so confirming straight away submits a score of 0.
     */
    private var starts: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_evaluate_dialog)
        // Requests a translucent status bar for this dialog's window; window is non-null once
        // setContentView has run.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        initClick()
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.mCloseIV).setOnClickListener { this.cancel() }
        // Each tap on confirm starts a new request with the current starts value; the dialog stays
        // open until a reply arrives.
        findViewById<Button>(R.id.mConfirmBTN).setOnClickListener {
            val startListener = object : ResultListener<ResponseBody> {
                override fun onNext(t: ResponseBody) {
                    val s = t.string().trim()
                    val jsonObject = JSONObject(s)
                    // Expects a JSON body with a msg field; a body that is not JSON, or lacks msg,
                    // makes JSONObject or get throw.
                    CustomToast.showToast(mContext, jsonObject.get("msg").toString())
                    if (from == 1) {
                        (mContext as AccountantActivity).init()
                    } else if (from == 2) {
                        (mContext as ManagerActivity).init()
                    }
                    // Qualified so it cancels the dialog rather than resolving against the
                    // anonymous listener.
                    this@EvaluateDialog.cancel()
                }
            }
            ApiFacade.submitStaffScore(BasicLoadingObserver(mContext, startListener, true), staffID, starts)
        }
        findViewById<ImageView>(R.id.mStartOne).setOnClickListener { setStart(1) }
        findViewById<ImageView>(R.id.mStartTwo).setOnClickListener { setStart(2) }
        findViewById<ImageView>(R.id.mStartThree).setOnClickListener { setStart(3) }
        findViewById<ImageView>(R.id.mStartFour).setOnClickListener { setStart(4) }
        findViewById<ImageView>(R.id.mStartFive).setOnClickListener { setStart(5) }
    }

    /**
     * Resets every star to off, lights star one for any count, then lights stars two up to the
     * count. For example, setStart(3) lights one, two and three and leaves four and five off. A
     * count of 1 matches no branch, so only star one stays lit.
     */
    private fun setStart(starts: Int) {
        this.starts = starts
        val startOn = ContextCompat.getDrawable(context, R.drawable.icon_start_on)
        val startOff = ContextCompat.getDrawable(context, R.drawable.icon_start_off)
        findViewById<ImageView>(R.id.mStartOne).setImageDrawable(startOn)
        findViewById<ImageView>(R.id.mStartTwo).setImageDrawable(startOff)
        findViewById<ImageView>(R.id.mStartThree).setImageDrawable(startOff)
        findViewById<ImageView>(R.id.mStartFour).setImageDrawable(startOff)
        findViewById<ImageView>(R.id.mStartFive).setImageDrawable(startOff)
        when (starts) {
            2 -> findViewById<ImageView>(R.id.mStartTwo).setImageDrawable(startOn)
            3 -> {
                findViewById<ImageView>(R.id.mStartTwo).setImageDrawable(startOn)
                findViewById<ImageView>(R.id.mStartThree).setImageDrawable(startOn)
            }
            4 -> {
                findViewById<ImageView>(R.id.mStartTwo).setImageDrawable(startOn)
                findViewById<ImageView>(R.id.mStartThree).setImageDrawable(startOn)
                findViewById<ImageView>(R.id.mStartFour).setImageDrawable(startOn)
            }
            5 -> {
                findViewById<ImageView>(R.id.mStartTwo).setImageDrawable(startOn)
                findViewById<ImageView>(R.id.mStartThree).setImageDrawable(startOn)
                findViewById<ImageView>(R.id.mStartFour).setImageDrawable(startOn)
                findViewById<ImageView>(R.id.mStartFive).setImageDrawable(startOn)
            }
        }
    }
}
