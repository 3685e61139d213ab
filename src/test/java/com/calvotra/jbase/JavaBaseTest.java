/*
 * Checks the base of the Java screens against StubServer. A request sent from
 * RecommendCustomerActivity carries the session seeded for the Kotlin login, and without a session
 * the refusal is toasted. The file also drives HomeActivity's tab host, where every tab but the
 * first needs a login. setUp resets the server and logs out before each test, so only tests that
 * call seedSession have a session.
 */
package com.calvotra.jbase;

import com.calvotra.StandIn;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.RecommendCustomerActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.fragment.HomePageFragment;
import com.calvotra.fragment.MessageFragment;
import com.calvotra.fragment.MineFragment;
import com.calvotra.fragment.MyServiceFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Java screens' base: NoHttp through BaseActivity.request, one session, the older tab host. */
@RunWith(AppTestRunner.class)
public class JavaBaseTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // The logged-in flag is cleared, so each test is logged out unless it seeds a session.
        BaseApplication.setIsLogined(false);
        StandIn.reopenTaps();
    }

    private static void click(View view) {
        view.performClick();
        // The main looper runs after each tap, so the tap's posted work is done before the next
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    private static RecommendCustomerActivity recommend() {
        // All three form fields are filled before the tap, so the outcome depends only on the
        // session.
        RecommendCustomerActivity screen = Robolectric.setupActivity(RecommendCustomerActivity.class);
        ((EditText) screen.findViewById(R.id.name_et)).setText("刘洋");
        ((EditText) screen.findViewById(R.id.phone_et)).setText("13600000001");
        ((EditText) screen.findViewById(R.id.city_et)).setText("北京");
        click(screen.findViewById(R.id.recommend_btn));
        return screen;
    }

    @Test
    public void javaNoHttpScreenSendsTheKotlinLoginsSession() throws Exception {
        StandIn.seedSession();
        RecommendCustomerActivity screen = recommend();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it found, because a lambda can
        // only capture effectively final locals.
        StandIn.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The server took the request as user 1's, and its reply reached the screen's HttpListener.
        assertEquals(SystemInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("推荐成功，我们将尽快联系该客户", next[0].getStringExtra("reason"));
        // dumpState returns the server's state as JSON. The first referral holds the submitted
        // name and user id 1 from the seeded session.
        JSONObject referral = new JSONObject(StubServer.dumpState()).getJSONArray("referrals").getJSONObject(0);
        assertEquals(1, referral.getInt("userId"));
        assertEquals("刘洋", referral.getString("nickname"));
    }

    @Test
    public void withoutASessionTheRefusalIsShown() throws Exception {
        RecommendCustomerActivity screen = recommend();
        // Without a session the request is refused, and the screen toasts the message and starts
        // nothing.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static Fragment tab(HomeActivity home) {
        // The fragment that currently fills the container is the active tab.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void tabHostShowsEachTabWhenLoggedIn() throws Exception {
        StandIn.seedSession();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(tab(home) instanceof HomePageFragment);
        // Each tab tap swaps the fragment and the title. my_account_ll leads to the message tab
        // and my_home_ll to the mine tab.
        click(home.findViewById(R.id.service_ll));
        assertTrue(tab(home) instanceof MyServiceFragment);
        assertEquals("我的服务", title(home));
        click(home.findViewById(R.id.my_account_ll));
        assertTrue(tab(home) instanceof MessageFragment);
        assertEquals("消息", title(home));
        click(home.findViewById(R.id.my_home_ll));
        assertTrue(tab(home) instanceof MineFragment);
        assertEquals("会员基本信息", title(home));
        // The mine tab reads /ucenter/user_info with that session: user 1's phone number shows.
        TextView phone = home.findViewById(R.id.phone_num_tv);
        // The phone number arrives asynchronously, so it is awaited before the assert.
        StandIn.await(() -> "13800000000".contentEquals(phone.getText()));
        assertEquals("13800000000", phone.getText().toString());
        click(home.findViewById(R.id.back_home_ll));
        assertTrue(tab(home) instanceof HomePageFragment);
        // Logged in, no tab tap was sent to LoginActivity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tabsOneToThreeOpenLoginWhenLoggedOut() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Logged out, each of the three tabs starts LoginActivity while the home fragment stays in
        // place.
        for (int id : new int[]{R.id.service_ll, R.id.my_account_ll, R.id.my_home_ll}) {
            click(home.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(tab(home) instanceof HomePageFragment);
        }
    }
}
