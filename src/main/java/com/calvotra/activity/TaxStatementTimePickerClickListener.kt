/*
 * Opens the tax screen's month picker when the date row it is attached to is clicked.
 */
package com.calvotra.activity

import android.view.View
import com.bigkoo.pickerview.view.TimePickerView

internal class TaxStatementTimePickerClickListener(private val timePickerView: TimePickerView) : View.OnClickListener {

    override fun onClick(v: View?) {
        timePickerView.show()
    }
}
