/*
 * Receives JPush results for tag and alias operations; each callback runs the superclass handling
 * first, then logs the whole JPushMessage at error level.
 */
package com.calvotra.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * JPush标签别名广播
 */
public class JPushTagAliasReceiver extends JPushMessageReceiver {
	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onTagOperatorResult(context, jPushMessage);
		Log.e("日志", jPushMessage.toString());
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onAliasOperatorResult(context, jPushMessage);
		Log.e("日志", jPushMessage.toString());
	}
}
