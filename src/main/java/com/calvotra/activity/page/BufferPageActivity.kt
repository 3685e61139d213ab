/*
 * Shows the app version and a countdown, then opens HomeActivity and finishes; the button skips
 * the wait. A single Handler drives the countdown, and onDestroy clears its queue.
 */
package com.calvotra.activity.page

import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.TextView
import com.calvotra.HomeActivity
import com.calvotra.R
import com.calvotra.base.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * 缓冲页，倒计时结束后跳转首页
 */
class BufferPageActivity : BaseActivity() {

    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buffer_page)

        initData()
    }

    private fun initData() {

        val versionName = "v" + packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.mVersionTV).text = versionName

        findViewById<Button>(R.id.mGoHomeBTN).setOnClickListener {

            startActivity<HomeActivity>()
            finish()
        }

        // The first run is posted with no delay, so the label reads 3, 2, 1, 0 at one-second steps
        // and the home page opens about 3 seconds after onCreate.
        var countNum = 4

        val runnable: Runnable = object : Runnable {

            override fun run() {
                countNum--
                findViewById<TextView>(R.id.mCountDownTV).text = countNum.toString()
                handler.postDelayed(this, 1000)
                if (countNum == 0) {
                    startActivity<HomeActivity>()
                    finish()
                }
            }
        }

        handler.post(runnable)
    }

    override fun onDestroy() {

        super.onDestroy()
        // Drops any run still queued, so no countdown step touches the views or starts the home
        // page after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
