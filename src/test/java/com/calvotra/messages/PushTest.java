/*
 * Tests the handling of opened JPush notifications. `opened` broadcasts the SDK's
 * NOTIFICATION_OPENED intent, carrying a title, an alert and an extras JSON string, and returns
 * the activity the app started in response. `click` builds JPushNotificationActivity from such an
 * intent, taps one button, and returns where that tap went. The tests check the landing extras,
 * the mapping from each jumpPage code to a screen, jumpUrl, back and not-interested, bad extras,
 * and the alias log after login. Only the alias test starts the stub server.
 */
package com.calvotra.messages;

import com.calvotra.StandIn;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.BusinessAppreciationActivity;
import com.calvotra.activity.ConfirmTaxActivity;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.FengYeDaiActivity;
import com.calvotra.activity.FinancialStatementsActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.JPushNotificationActivity;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.MyLoanActivity;
import com.calvotra.activity.NotificationListActivity;
import com.calvotra.view.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PushTest {
    /**
     * Each test method runs on a fresh instance, so this holds the application of the current
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** JPush's broadcast of an opened notification, with the extras JSON the push carries. */
    private Intent opened(String extras) {
        // The broadcast carries the app's package as its category, so it reaches the app's
        // receiver for opened notifications.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.calvotra")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "报表提醒")
                .putExtra("cn.jpush.android.ALERT", "您的2月报表已生成")
                .putExtra("cn.jpush.android.EXTRA", extras));
        // Lets the receiver run and start its activity before the queue is read.
        ShadowLooper.idleMainLooper();
        // Read from the application's shadow because the receiver, not an activity, starts the
        // landing screen.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lands the push, clicks a button of the landing page, returns where it went. */
    private Intent click(Intent landed, int button) {
        JPushNotificationActivity a = Robolectric.buildActivity(JPushNotificationActivity.class, landed).setup().get();
        a.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // Read from the landing activity's own shadow, so only starts made by that activity count.
        return shadowOf(a).getNextStartedActivity();
    }

    /** An opened push lands on JPushNotificationActivity with title, msg and jumpPage; interested goes to that page. */
    @Test
    public void openedPushLandsWithItsExtras() {
        // jumpPage 10008 is expected to lead to FinancialStatementsActivity, as checked at the end
        // of this test.
        Intent landed = opened("{\"jumpPage\":\"10008\"}");
        assertEquals(JPushNotificationActivity.class.getName(), landed.getComponent().getClassName());
        assertEquals("报表提醒", landed.getStringExtra("title"));
        assertEquals("10008", landed.getStringExtra("jumpPage"));
        JPushNotificationActivity a = Robolectric.buildActivity(JPushNotificationActivity.class, landed).setup().get();
        assertEquals("您的2月报表已生成", ((TextView) a.findViewById(R.id.content_tv)).getText().toString());
        // With a jump present, the interest buttons show and the plain back row is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.interest_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.back_ll).getVisibility());
        a.findViewById(R.id.interested_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FinancialStatementsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each jumpPage code opens its screen (home tabs by position, contact for the accountant). */
    @Test
    public void jumpPagesGoWhereTheySay() {
        // Each row pairs a jumpPage code with the screen its interested button must open.
        Object[][] pages = {{"10001", HomeActivity.class}, {"10002", HomeActivity.class}, {"10003", HomeActivity.class},
                {"10004", NotificationListActivity.class}, {"10005", FengYeDaiActivity.class}, {"10006", MyLoanActivity.class},
                {"10007", ContactActivity.class}, {"10008", FinancialStatementsActivity.class},
                {"10009", BusinessAppreciationActivity.class}, {"10010", InnovationServiceShopActivity.class},
                {"10011", ConfirmTaxActivity.class}};
        for (Object[] p : pages) {
            // The landing intent is built directly here, skipping the broadcast, since only the
            // jumpPage extra matters.
            Intent landed = new Intent(app, JPushNotificationActivity.class).putExtra("jumpPage", (String) p[0]);
            Intent to = click(landed, R.id.interested_btn);
            // The code is used as the assertion message, so a failure names the page that went
            // wrong.
            assertEquals((String) p[0], ((Class<?>) p[1]).getName(), to.getComponent().getClassName());
            // Home tabs are chosen by the code's last digit: "10003".charAt(4) - '0' gives
            // position 3; the default of -1 makes a missing extra fail.
            if (p[1] == HomeActivity.class) assertEquals(p[0].toString().charAt(4) - '0', to.getIntExtra("position", -1));
        }
        // Code 10007 opens the contact screen with identityType 1.
        assertEquals(1, click(new Intent(app, JPushNotificationActivity.class).putExtra("jumpPage", "10007"),
                R.id.interested_btn).getIntExtra("identityType", 0));
    }

    /** A jumpUrl opens the web page; with no jump only back shows, and back and not interested go home; bad extras land as no jump. */
    @Test
    public void jumpUrlBackAndBadExtras() {
        // A jumpUrl sends interested to the web view, with the URL passed as the "url" extra.
        Intent web = click(opened("{\"jumpUrl\":\"https://m.company.example/news/1\"}"), R.id.interested_btn);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.company.example/news/1", web.getStringExtra("url"));

        // Empty extras mean no jump, so only back is offered.
        Intent plain = opened("{}");
        JPushNotificationActivity a = Robolectric.buildActivity(JPushNotificationActivity.class, plain).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.interest_ll).getVisibility());
        assertEquals(HomeActivity.class.getName(), click(plain, R.id.back_btn).getComponent().getClassName());
        // Not interested also goes home, even when a jump is present.
        assertEquals(HomeActivity.class.getName(),
                click(opened("{\"jumpPage\":\"10001\"}"), R.id.uninterested_btn).getComponent().getClassName());

        // Extras that are not JSON still land, keeping the title.
        assertEquals("报表提醒", opened("not json").getStringExtra("title"));
    }

    /** The alias set at login reaches JPushTagAliasReceiver (manifest), which logs it. */
    @Test
    public void aliasCallbackReachesTheReceiver() {
        // Login talks to the stub server, so this test starts and resets it itself.
        StubServer.start();
        StubServer.reset();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.mUserAccountET)).setText("13800000000");
        ((EditText) login.findViewById(R.id.mPassword)).setText("123456");
        login.findViewById(R.id.mLoginBTN).performClick();
        // Waits for the first log line under the tag, then checks that exactly one was written.
        StandIn.await(() -> !ShadowLog.getLogsForTag("日志").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("日志").size());
    }
}
