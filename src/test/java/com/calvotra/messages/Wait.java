package com.calvotra.messages;

import com.calvotra.base.BaseApplication;
import com.calvotra.util.SpUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What the tests of this area share: the demo user's session, the server's state, waiting for replies. */
final class Wait {
    private Wait() {
    }

    /** The seeded session of user 13800000000, where either login keeps it. */
    static void login() {
        SpUtil.INSTANCE.put("TOKEN_ID", 1001L);
        SpUtil.INSTANCE.put("TOKEN", "demo-token-1");
        BaseApplication.Companion.setLoggedIn(true);
    }

    static JsonArray state(String table) {
        return new JsonParser().parse(StubServer.dumpState()).getAsJsonObject().getAsJsonArray(table);
    }

    /** Runs the main looper until cond holds: replies come back on other threads. */
    static void until(BooleanSupplier cond) {
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", cond.getAsBoolean());
    }
}
