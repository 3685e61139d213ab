/*
 * Full-screen splash that fades its background in, checks five runtime permissions, and after a
 * 3-second delay routes to the guide or the buffer page. If no permission is missing, the jump is
 * posted at once. Otherwise it is posted from the permission callback. Both paths post the same
 * Runnable on one Handler, and onDestroy clears it.
 */
package com.calvotra.activity.page

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import com.calvotra.R
import com.calvotra.activity.GuideActivity
import com.calvotra.base.BaseActivity
import com.calvotra.util.SpUtil
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity() {

    /**
     * Refilled on each check. Only its size is used, since the request below passes the full
     * array, including permissions already granted.
     */
    private val missingPermissions = ArrayList<String>()
    private val permissionRequestCode = 100
    private val handler = Handler()
    /**
     * GuideActivity writes "isFirstRun" = true once the guide has been shown, so a fresh install
     * goes to the guide and later launches go to the buffer page.
     */
    private val runnable = Runnable {

        if (!(SpUtil.get("isFirstRun", false) as Boolean)) {

            startActivity<GuideActivity>()
        } else {

            startActivity<BufferPageActivity>()
        }

        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        relativeLayout {

            background = ContextCompat.getDrawable(this@SplashActivity, R.drawable.page_splash)

            // Opacity rises from 0.3 to 1.0 over 2 seconds, which ends before the 3-second jump.
            val alphaAnimation = AlphaAnimation(0.3f, 1.0f)
            alphaAnimation.duration = 2000
            this.animation = alphaAnimation

        }

        // Hides the status bar so the splash image fills the screen.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // 检查是否缺少权限
        checkPermissions()
    }

    private fun checkPermissions() {

        val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
        )

        missingPermissions.clear()

        for (i in permissions.indices) {

            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {

                missingPermissions.add(permissions[i])
            }
        }

        if (missingPermissions.size > 0) {

            // Runtime requests exist only from API 23. Below that, permissions are granted at
            // install time, so the list is normally empty and the else branch runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requestPermissions(permissions, permissionRequestCode)
            }
        } else {

            // 命令Handler 3s 后执行跳转动作
            handler.postDelayed(runnable, 3000)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code are ignored.
        if (requestCode == permissionRequestCode) {

            // The jump is scheduled once the user has answered, whether or not every permission
            // was granted.
            handler.postDelayed(runnable, 3000)
        }
    }

    override fun onDestroy() {

        super.onDestroy()
        // Removes the pending jump, so leaving within the 3 seconds does not open the next screen.
        handler.removeCallbacksAndMessages(null)
    }
}
