package com.calvotra.view

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.support.v4.content.ContextCompat
import com.calvotra.R

/**
 * 客服电话弹窗: shows the service hotline; the call button dials it.
 */
class PhoneCallDialog(context: Context) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_phone_call)
        findViewById<Button>(R.id.mCallBTN).setOnClickListener {
            // ACTION_CALL needs the CALL_PHONE permission; without it the dialer opens instead.
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
            context.startActivity(Intent(if (granted) Intent.ACTION_CALL else Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.service_phone))))
            dismiss()
        }
        findViewById<Button>(R.id.mCancelBTN).setOnClickListener { dismiss() }
    }
}
