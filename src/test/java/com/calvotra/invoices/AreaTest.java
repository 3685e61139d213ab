package com.calvotra.invoices;

import android.app.Activity;
import android.content.Intent;

import com.calvotra.util.SpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in demo user against a fresh stand-in server, and a bounded wait for its replies. */
public abstract class AreaTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        SpUtil.INSTANCE.put("TOKEN_ID", 1001L);
        SpUtil.INSTANCE.put("TOKEN", "demo-token-1");
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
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

    static JsonArray table(String name) {
        return new JsonParser().parse(StubServer.dumpState()).getAsJsonObject().getAsJsonArray(name);
    }
}
