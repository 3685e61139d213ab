/*
 * Fragment base class that shows short toasts through the host activity.
 */
package com.calvotra.base

import android.support.v4.app.Fragment
import android.widget.Toast

/**
 * fragment 基类
 */

open class BaseFragment : Fragment() {

    fun showToast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
