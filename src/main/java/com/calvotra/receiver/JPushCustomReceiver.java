/*
 * Receives JPush broadcasts and logs each one by its intent action. When the user taps a
 * notification, it starts JPushNotificationActivity. onReceive is the single entry point and
 * switches on the action string. Registration and custom-message actions are only logged. Received
 * notifications go to logNotification, which logs the title, alert text and extras string from the
 * bundle. Opened notifications go to handleNotificationOpened, which parses the extras as JSON to
 * decide what to forward. The NotificationManager is looked up lazily on the first broadcast and
 * kept in a field.
 */
package com.calvotra.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calvotra.activity.JPushNotificationActivity;

import org.json.JSONObject;

/**
 * JPush自定义广播
 */

public class JPushCustomReceiver extends BroadcastReceiver {
	private static final String TAG = "极光推送";
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The service is fetched only while the field is still null, so an instance that receives
		// several broadcasts looks it up once.
		if (null == notificationManager) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: "
				+ bundle.toString());

		// The constant is on the left of equals, so a null action never throws here and falls
		// through to the final else branch.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Log.d(TAG, "JPush用户注册成功");

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息");

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");
			logNotification(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
				.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			handleNotificationOpened(context, bundle);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Reads the same three bundle keys as handleNotificationOpened; a missing key is logged as the
	 * text null.
	 */
	private void logNotification(Context context, Bundle bundle) {
		String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		String message = bundle.getString("cn.jpush.android.ALERT");
		String extras = bundle.getString("cn.jpush.android.EXTRA");

		Log.d(TAG, " title : " + title);
		Log.d(TAG, "message : " + message);
		Log.d(TAG, "extras : " + extras);
	}

	/**
	 * Every opened notification leads to JPushNotificationActivity with title and msg. At most
	 * one of jumpPage or jumpUrl is forwarded with them.
	 */
	private void handleNotificationOpened(Context context, Bundle bundle) {
		Bundle args;
		Intent listIntent;
		String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		String message = bundle.getString("cn.jpush.android.ALERT");
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		String jumpPage = null;
		String jumpUrl = null;

		//解析打开通知的extras字符串
		try {
			// optString returns an empty string for an absent key, so a JSON object without
			// jumpPage or jumpUrl leaves them empty rather than null. TextUtils.isEmpty below
			// treats empty and null alike.
			JSONObject extrasJson = new JSONObject(extras);
			jumpPage = extrasJson.optString("jumpPage");
			jumpUrl = extrasJson.optString("jumpUrl");
		} catch (Exception e) {
			Log.w(TAG, "Unexpected: extras is not a valid json", e);
			// Any exception while parsing extras ends here, and the activity is started with
			// title and msg only.
			jumpPage = null;
			jumpUrl = null;
		}
		// jumpPage takes precedence: extras {"jumpPage":"a","jumpUrl":"b"} forward only jumpPage
		// a.
		if (!TextUtils.isEmpty(jumpPage)) {
			args = new Bundle();
			args.putString("title", title);
			args.putString("msg", message);
			args.putString("jumpPage", jumpPage);
			listIntent = new Intent(context, JPushNotificationActivity.class);
			listIntent.putExtras(args);
			// NEW_TASK is required because a receiver's context is not an Activity and cannot
			// start one into an existing task.
			listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(listIntent);

		} else if (!TextUtils.isEmpty(jumpUrl)) {
			args = new Bundle();
			args.putString("title", title);
			args.putString("msg", message);
			args.putString("jumpUrl", jumpUrl);
			listIntent = new Intent(context, JPushNotificationActivity.class);
			listIntent.putExtras(args);
			listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(listIntent);

		} else {
			args = new Bundle();
			args.putString("title", title);
			args.putString("msg", message);
			listIntent = new Intent(context, JPushNotificationActivity.class);
			listIntent.putExtras(args);
			listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(listIntent);
		}
	}
}
