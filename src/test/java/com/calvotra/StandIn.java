package com.calvotra;

import com.calvotra.base.BaseApplication;
import com.calvotra.util.SpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What every area's tests share: the demo session, waiting for the stand-in server's replies, reading its state, ButterKnife's tap gate. */
public final class StandIn {
    private StandIn() {
    }

    /** The seeded session of user 13800000000, logged in as either login leaves it. */
    public static void seedSession() {
        SpUtil.INSTANCE.put("TOKEN_ID", 1001L);
        SpUtil.INSTANCE.put("TOKEN", "demo-token-1");
        BaseApplication.Companion.setLoggedIn(true);
    }

    /** Runs the main looper until done holds (the replies arrive on other threads); fails after 6 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * ButterKnife takes a tap only after the main looper has run its re-enable task: a test that
     * ended right after a tap leaves that gate shut for the next test in the same sandbox.
     */
    public static void reopenTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One table of the server's state. */
    public static JsonArray table(String name) {
        return new JsonParser().parse(StubServer.dumpState()).getAsJsonObject().getAsJsonArray(name);
    }
}
