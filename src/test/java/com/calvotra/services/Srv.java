package com.calvotra.services;

import com.calvotra.StandIn;
import com.calvotra.R;
import com.calvotra.base.BaseApplication;
import com.calvotra.util.SpUtil;

import org.robolectric.shadows.ShadowToast;

/** What the tests of this area share: the demo user's session, and the latest toast. */
final class Srv {
    private Srv() {
    }

    /** The seeded session of user 13800000000, where either login keeps it. */
    static void login() {
        SpUtil.INSTANCE.put("TOKEN_ID", 1001L);
        SpUtil.INSTANCE.put("TOKEN", "demo-token-1");
        BaseApplication.Companion.setLoggedIn(true);
        StandIn.reopenTaps();
    }

    /** The text of the latest toast, the app's own (CustomToast) or a plain one. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        android.widget.TextView custom = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.mToastShowTV);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
