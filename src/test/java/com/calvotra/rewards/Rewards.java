package com.calvotra.rewards;

import com.calvotra.StandIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvotra.util.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Shared steps of this area's tests: the demo session, starting screens, taps. */
class Rewards {
    static void setUp(boolean loggedIn) throws Exception {
        StandIn.reopenTaps();
        StubServer.start();
        StubServer.reset();
        SharedPreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "tokenId", loggedIn ? 1001L : 0L);
        SharedPreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "token", loggedIn ? "demo-token-1" : "");
    }

    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** The screen that {@code from} started last, checked to be {@code cls}, started in turn. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent).get();
    }

    /** A tap, then the main looper run (ButterKnife lets one tap through per looper turn). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1200);
    }
}
