package com.calvotra.activity

import android.view.View
import com.a.a.f.c

/**
 * 点击显示日期选择器
 */
internal class SheetTimePickerClickListener(private val timePickerView: c) : View.OnClickListener {

    /**
     * Every click reopens the same picker, which is built once per activity.
     */
    override fun onClick(v: View?) {
        timePickerView.show()
    }
}
