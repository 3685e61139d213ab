package com.calvotra.services;

import com.calvotra.StandIn;
import com.calvotra.R;

import org.robolectric.shadows.ShadowToast;

/** What the tests of this area share: the demo user's session, and the latest toast. */
final class Srv {
    private Srv() {
    }

    /** The seeded session of user 13800000000, where either login keeps it. */
    static void login() {
        StandIn.seedSession();
        StandIn.reopenTaps();
    }

    /** The text of the latest toast, the app's own (CustomToast) or a plain one. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        android.widget.TextView custom = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.mToastShowTV);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
