package com.calvotra.messages;


import org.robolectric.RuntimeEnvironment;

import com.calvotra.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PushTest {

    /** The alias set at login and the city tag reach JPushTagAliasReceiver (manifest), which logs them. */
    @Test
    public void aliasAndTagCallbacksReachTheReceiver() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        JPushInterface.setAlias(app, 1, "1");
        JPushInterface.setTags(app, 1, Collections.singleton("上海"));
        ShadowLooper.idleMainLooper();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("日志");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("alias='1'"));
        assertTrue(logs.get(1).msg, logs.get(1).msg.contains("tags=[上海]"));
    }
}
