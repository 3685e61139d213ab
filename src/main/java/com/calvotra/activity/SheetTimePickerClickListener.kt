/*
 * Opens the given time picker whenever the view it is attached to is clicked.
 */
package com.calvotra.activity

import android.view.View
import com.bigkoo.pickerview.view.TimePickerView

/**
 * 点击显示日期选择器
 */
internal class SheetTimePickerClickListener(private val timePickerView: TimePickerView) : View.OnClickListener {

    override fun onClick(v: View?) {
        timePickerView.show()
    }
}
