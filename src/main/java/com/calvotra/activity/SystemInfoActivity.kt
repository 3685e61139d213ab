/*
 * Shows a result screen with a success or error icon, two lines of text and a confirm button.
 * Callers open it through start, which puts the flag and messages into intent extras. onCreate
 * reads those extras back.
 */
package com.calvotra.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.calvotra.R
import com.calvotra.ViewIds
import com.calvotra.base.BaseActivity
import org.jetbrains.anko.imageResource

class SystemInfoActivity : BaseActivity() {

    companion object {

        /**
         * @param mContext      上下文
         * @param systemSuccess 是否成功(true：成功、false：失败)
         * @param secondMessage 第二行提示信息
         */
        fun start(mContext: Context, systemSuccess: Boolean, secondMessage: String) {
            val intent = Intent(mContext, SystemInfoActivity::class.java)
            intent.putExtra("SYSTEM_SUCCESS", systemSuccess)

            // The first line is always this fixed text. Only the second line comes from the
            // caller.
            intent.putExtra("MSG_SUCCESS_FIRST", "系统提示")
            intent.putExtra("MSG_SUCCESS_SECOND", secondMessage)
            mContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_info)

        findViewById<TextView>(ViewIds.Id.mMessageFirstTV).setText(intent.getStringExtra("MSG_SUCCESS_FIRST"))
        findViewById<TextView>(ViewIds.Id.mMessageSecondTV).setText(intent.getStringExtra("MSG_SUCCESS_SECOND"))
        // If the extra is missing, the screen shows the success icon.
        if (intent.getBooleanExtra("SYSTEM_SUCCESS", true)) {
            findViewById<ImageView>(ViewIds.Id.mSystemIV).imageResource = R.drawable.icon_success
        } else {
            findViewById<ImageView>(ViewIds.Id.mSystemIV).imageResource = R.drawable.icon_error
        }

        findViewById<Button>(ViewIds.Id.mConfirmBTN).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Confirming just closes this screen and returns to whatever started it.
                finish()
            }
        })
    }
}
