package com.calvotra.activity

import android.view.View
import com.a.a.f.c

internal class TaxStatementTimePickerClickListener(private val timePickerView: c) : View.OnClickListener {

    /**
     * Each click reopens the same picker, which is built once in init.
     */
    override fun onClick(v: View?) {
        timePickerView.show()
    }
}
