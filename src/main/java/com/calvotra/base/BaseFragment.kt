package com.calvotra.base

import android.support.v4.app.Fragment

/**
 * fragment 基类
 */

open class BaseFragment : Fragment()
