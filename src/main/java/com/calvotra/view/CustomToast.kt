/*
 * Shows a short message in a custom toast layout. A single shared instance makes each new call
 * cancel the toast still on screen before showing its own.
 */
package com.calvotra.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.calvotra.R

class CustomToast(context: Context) : Toast(context){

    companion object {

        /**
         * Holds the last toast shown, so the next call can cancel it; it is null only before the
         * first call.
         */
        private var mToast: CustomToast? = null

        @SuppressLint("InflateParams")
        fun showToast(context: Context, msg: String) {
            if (mToast != null) {
                mToast!!.cancel()
            }
            mToast = CustomToast(context)

            val toastRoot = LayoutInflater.from(context).inflate(R.layout.item_custom_toast_layout, null)
            val mToastShowTV = toastRoot.findViewById(R.id.mToastShowTV) as TextView

            mToastShowTV.text = msg

            mToast!!.view = toastRoot
            // The Y offset is measured from the center, e.g. 1920 px tall: 1920 / 2 - 200 = 760 px
            // below center.
            mToast!!.setGravity(Gravity.CENTER, 0, context.resources.displayMetrics.heightPixels / 2 - 200)
            mToast!!.show()

        }

    }

}
