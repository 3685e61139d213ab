/*
 * Base of the finance test classes. Before each test it starts and resets StubServer and reopens
 * ButterKnife's tap gate; a test then logs in over HTTP with login and drives screens with start,
 * next, click and type. Moves between screens are followed through Robolectric's record of started
 * Intents. Results are checked on views, using await-based helpers for text that replies fill in,
 * or on the server's JSON state through user, balance and count.
 */
package com.calvotra.finance;

import com.calvotra.StandIn;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.util.SpUtil;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the finance tests: a session, starting and following screens, the server's state. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class FinanceTest {
    /**
     * Phone numbers of the two seeded users; user(0) and user(1) read their records.
     */
    static final String DEMO = "13800000000", NEW = "13900000000";

    @Before
    public void server() throws Exception {
        StubServer.start();
        StubServer.reset();
        // Without this, the first click of a test that follows one ending on a tap would be
        // ignored.
        StandIn.reopenTaps();
    }

    /** Logs in as the app's login does (/user/login) and keeps the session where the screens read it. */
    static void login(String phone) throws Exception {
        // The request is sent from the test thread with a fresh OkHttpClient and blocks until the
        // reply arrives, so the token is stored before any screen is built.
        String body = new OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://api.accounting.example/user/login")
                .post(new FormBody.Builder().add("phoneNum", phone).add("password", "123456").build()).build())
                .execute().body().string();
        JSONObject d = new JSONObject(body).getJSONObject("data");
        // These are the same keys StandIn.seedSession writes.
        SpUtil.INSTANCE.put("TOKEN_ID", d.getLong("tokenID"));
        SpUtil.INSTANCE.put("TOKEN", d.getString("token"));
    }

    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        // Runs whatever setup posted to the main looper, for instance the handling of replies that
        // are already in.
        idle();
        return a;
    }

    /** Waits for the next screen that a started and starts it as Android would. */
    static <T extends Activity> T next(Activity a, Class<T> c) {
        // The Intent is passed on as it is, so extras such as itemId reach the new screen.
        return start(c, nextIntent(a, c));
    }

    static Intent nextIntent(Activity a, Class<?> c) {
        // peek leaves the Intent where it is; getNextStartedActivity then takes it, so each
        // started screen is checked once.
        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static void idle() {
        // Runs only tasks that are due now and does not move the clock on, so delayed tasks stay
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the tap puts its synchronous effects in place; changes that wait on a
        // server reply still need one of the await helpers.
        idle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void awaitText(Activity a, int id, String s) {
        StandIn.await(() -> text(a, id).contains(s));
    }

    static void awaitToast(String s) {
        // String.valueOf turns a null toast text into "null", so contains can be called before any
        // toast has shown.
        StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(s));
    }

    /** The stand-in server's record of a user (0 the demo user, 1 the new one). */
    static JsonObject user(int i) {
        // Rows are in the server's table order: 0 is DEMO and 1 is NEW.
        return StandIn.table("users").get(i).getAsJsonObject();
    }

    static double balance(int i) {
        // Reads account.balance, so the user must already have an account object.
        return user(i).getAsJsonObject("account").get("balance").getAsDouble();
    }

    static int count(String table) {
        return StandIn.table(table).size();
    }
}
