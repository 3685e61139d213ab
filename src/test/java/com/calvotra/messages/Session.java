package com.calvotra.messages;

import com.calvotra.base.BaseApplication;
import com.calvotra.util.SpUtil;

/** What the tests of this area share: the demo user's session. */
final class Session {
    private Session() {
    }

    /** The seeded session of user 13800000000, where either login keeps it. */
    static void login() {
        SpUtil.INSTANCE.put("TOKEN_ID", 1001L);
        SpUtil.INSTANCE.put("TOKEN", "demo-token-1");
        BaseApplication.Companion.setLoggedIn(true);
    }

}
