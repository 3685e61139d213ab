/*
 * Settings screen whose rows open the phone-number change screen or the password change screen, or
 * run an update check through AppUtil.
 */
package com.calvotra.activity

import android.os.Bundle
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.util.AppUtil
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        init()
    }

    private fun init(){
        changeStatusIconColor(false)

        mChangePhoneNumLL.setOnClickListener {
            startActivity<ChangePhoneNumActivity>()
        }
        mChangePasswordLL.setOnClickListener {
            startActivity<ChangePasswordActivity>()
        }
        mCheckVersionLL.setOnClickListener {
            // Each tap starts a new check, and nothing here prevents repeated taps.
            AppUtil.instance.checkUpdate(this, true)
        }
    }
}
