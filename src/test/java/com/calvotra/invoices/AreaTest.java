package com.calvotra.invoices;

import com.calvotra.StandIn;
import android.app.Activity;
import android.content.Intent;

import com.calvotra.util.SpUtil;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in demo user against a fresh stand-in server, and following the screens it opens. */
public abstract class AreaTest {

    @Before
    public void signIn() throws Exception {
        StubServer.start();
        StubServer.reset();
        SpUtil.INSTANCE.put("TOKEN_ID", 1001L);
        SpUtil.INSTANCE.put("TOKEN", "demo-token-1");
        StandIn.reopenTaps();
    }

    /** Signs in another demo user through the login operation (the new user 13900000000 has nothing). */
    static void signInAs(String phone) throws Exception {
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("phoneNum", phone).add("password", "123456").build();
        okhttp3.Request login = new okhttp3.Request.Builder().url("https://api.accounting.example/user/login").post(form).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(login).execute()) {
            com.google.gson.JsonObject data = new JsonParser().parse(r.body().string()).getAsJsonObject().getAsJsonObject("data");
            SpUtil.INSTANCE.put("TOKEN_ID", data.get("tokenID").getAsLong());
            SpUtil.INSTANCE.put("TOKEN", data.get("token").getAsString());
        }
    }

    /** A tap; the looper runs on so that the next tap is not taken for a double tap. */
    static void click(android.view.View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the given one asked Android to start, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, next).setup();
    }

}
