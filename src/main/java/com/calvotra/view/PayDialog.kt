/*
 * A dialog that only sets dialog_pay_layout as its content, with no listeners or data attached.
 */
package com.calvotra.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.calvotra.R

class PayDialog(private val mContext: Context): Dialog(mContext){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_layout)
    }

}
