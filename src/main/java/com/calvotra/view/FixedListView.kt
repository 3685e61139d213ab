package com.calvotra.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class FixedListView : ListView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context) : super(context) {}

    /**
     * MAX_VALUE shr 2 fits the 30-bit size field of a MeasureSpec, whose top two bits hold the
     * mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Measure with the largest possible height so every item is laid out
        val expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
