/*
 * Shows the service hotline in a dialog styled by R.style.dialog. The call button dials the
 * service_phone string through call and then closes the dialog; cancel only closes it.
 */
package com.calvotra.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.calvotra.R
import com.calvotra.util.call

/**
 * 客服电话弹窗: shows the service hotline; the call button dials it.
 */
class PhoneCallDialog(context: Context) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_phone_call)
        findViewById<Button>(R.id.mCallBTN).setOnClickListener {
            call(context, context.getString(R.string.service_phone))
            dismiss()
        }
        findViewById<Button>(R.id.mCancelBTN).setOnClickListener { dismiss() }
    }
}
