package com.calvotra.settings;

import com.calvotra.StandIn;
import android.app.Dialog;

import com.calvotra.base.BaseApplication;
import com.calvotra.util.SpUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** What this area's tests share: the server, the demo session, the dialogs. */
final class Steps {
    private Steps() {
    }

    /** A fresh server and, when asked, the seeded session of 13800000000 (tokenID 1001). */
    static void setUp(boolean loggedIn) {
        StubServer.start();
        StubServer.reset();
        SpUtil.INSTANCE.put("TOKEN_ID", loggedIn ? 1001L : 0L);
        SpUtil.INSTANCE.put("TOKEN", loggedIn ? "demo-token-1" : "");
        BaseApplication.Companion.setLoggedIn(loggedIn);
        BaseApplication.isPaid = false;
        BaseApplication.wxPayComeFrom = 0;
        StandIn.reopenTaps();
    }

    /** Taps the positive button of the latest (support) AlertDialog. */
    static void confirm() {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

}
