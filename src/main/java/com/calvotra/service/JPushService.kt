/*
 * Subclasses the JPush SDK's JCommonService without overriding or adding anything.
 */
package com.calvotra.service

import cn.jpush.android.service.JCommonService

class JPushService: JCommonService(){
}
