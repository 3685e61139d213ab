/*
 * Fills the inherited notification detail views by fetching the notification list with
 * ApiMethods.noticeMessage and picking the entry whose pushId matches the one in the launching
 * intent. onCreate lets NotificationDetailActivity set up the layout first, so the title, content
 * and time views exist before the reply arrives. The ProgressObserver hands the ResponseBody to
 * the listener, which parses it as JSON.
 */
package com.calvotra.activity;

import android.os.Bundle;

import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * 会计通知详情: the notification detail screen for the accountant notification whose "pushId"
 * (long) it is started with, read from the accountant notification list.
 */
public class AccountantNotificationDetailActivity extends NotificationDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no pushId extra this is 0, so only an entry whose pushId is 0 would be shown.
        final long pushId = getIntent().getLongExtra("pushId", 0);
        ApiMethods.noticeMessage(new ProgressObserver<ResponseBody>(this, new ObserverOnNextListener<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                    // Any non-zero code shows the server's msg and leaves the views as they were.
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                        return;
                    }
                    JSONArray listData = jsonObject.getJSONObject("data").getJSONArray("listData");
                    // The loop does not stop at a match, so if two entries share the pushId, the
                    // later entry's title, content and time stay on screen; with no match nothing
                    // is set.
                    for (int i = 0; i < listData.length(); i++) {
                        JSONObject notification = listData.getJSONObject(i);
                        if (notification.getLong("pushId") == pushId) {
                            notificationTitleTv.setText(notification.getString("title"));
                            contentTv.setText(notification.getString("content"));
                            pushTimeTv.setText(notification.getString("pushTime"));
                        }
                    }
                } catch (Exception e) {
                    // Read, parse or missing-key failures only print the stack trace and leave the
                    // screen unchanged.
                    e.printStackTrace();
                }
            }
        }), 1);
    }
}
