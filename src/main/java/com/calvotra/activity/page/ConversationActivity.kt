/*
 * Shows the conversation layout and, on API 23 and above, turns on the light-status-bar flag so
 * the status icons are drawn dark.
 */
package com.calvotra.activity.page

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.calvotra.R

class ConversationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val decorView = window.decorView
            // The flag is OR-ed into the current visibility, so any flags already set are kept.
            decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
