/*
 * Drives the launch sequence and the home screen's tab bar under Robolectric, with StubServer
 * answering the app's requests. setUp puts each test on the same footing: a started and reset
 * server, a logged-out app, and every permission the splash asks for already granted, so a test
 * changes only what it is about. Two private helpers do the shared steps: afterSplash runs the
 * splash through its delay and returns the Intent it fired, and fragment looks up a tab's fragment
 * in HomeActivity's fragment manager. tearDown gives replies still in flight time to run before
 * the next test starts.
 */
package com.calvotra;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calvotra.activity.GuideActivity;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.page.BufferPageActivity;
import com.calvotra.activity.page.SplashActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.fragment.HomePageFragment;
import com.calvotra.fragment.MinePageFragment;
import com.calvotra.fragment.ServicePageFragment;
import com.calvotra.fragment.TaxPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain and the home tabs' login gate. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Before
    public void setUp() {
        // reset comes after start so that rows written by an earlier test in the same JVM do not
        // carry over into this one.
        StubServer.start();
        StubServer.reset();
        // Logged out is the starting point for every test here; loggedInEachTabShowsItsFragment
        // opts in through StandIn.seedSession.
        BaseApplication.Companion.setLoggedIn(false);
        // Granting all five permissions up front lets the splash go on without waiting for a
        // request; refusedPermissionsStillLeadOn then takes CALL_PHONE back on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /** Lets the replies to the last screen's requests land in this test, not in the next one's setup. */
    @After
    public void tearDown() throws InterruptedException {
        // Ten rounds of a 50 ms sleep followed by an idle give other threads about half a second
        // to post their replies, and each idle runs what they have posted.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Starts the launcher, lets its 3 s pass and returns what it started. */
    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the main looper's clock on by 3 s runs the splash's delayed step, after which the
        // splash must be finishing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the Intent it returns, so a second call on the same
        // splash would give null.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideAndLaterRunsTheBufferPageThenHome() {
        // The first splash of a test leads to the guide; once the guide has been passed, the
        // second splash leads to the buffer page, so the splash's choice depends on state the
        // guide leaves behind.
        Intent guideIntent = afterSplash();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        View start = guide.findViewById(R.id.logo_button);
        // The start button stays hidden on the first page and is expected to work after the pager
        // is moved to page 3, so the order setCurrentItem then performClick matters.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.lead_viewpager)).setCurrentItem(3);
        start.performClick();
        assertEquals(com.calvotra.activity.HomeActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        Intent buffer = afterSplash();
        assertEquals(BufferPageActivity.class.getName(), buffer.getComponent().getClassName());
        BufferPageActivity page = Robolectric.buildActivity(BufferPageActivity.class, buffer).setup().get();
        assertEquals("v4.0.0", ((TextView) page.findViewById(R.id.mVersionTV)).getText().toString());
        // Four seconds of looper time let the buffer page's timer start HomeActivity.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(fragment(home, HomePageFragment.class).isVisible());
    }

    /** A permission refused at the splash still lets it lead on after its 3 s. */
    @Test
    public void refusedPermissionsStillLeadOn() {
        // The denial applies to checkSelfPermission only; the answer handed to
        // onRequestPermissionsResult below is built by hand.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the last entry
        // becomes a refusal.
        int[] answers = new int[asked.requestedPermissions.length];
        answers[answers.length - 1] = PackageManager.PERMISSION_DENIED; // CALL_PHONE comes last
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A host rebuilt from saved state (rotation, process death) takes back its tab instead of adding a second. */
    @Test
    public void recreatedHostKeepsOneHomeTab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // recreate saves the state and builds a new activity from it, so the fragment manager
        // restores the tab; counting HomePageFragment instances catches a second one added on top
        // in onCreate.
        controller.recreate();
        long homes = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).count();
        assertEquals(1, homes);
        assertTrue(fragment(controller.get(), HomePageFragment.class).isVisible());
    }

    @Test
    public void loggedOutTheTaxServiceAndMineTabsOpenLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each tap must start LoginActivity; because getNextStartedActivity removes the Intent,
        // every round of the loop checks only its own tap.
        for (int tab : new int[]{R.id.mTaxLL, R.id.mServiceLL, R.id.mMineLL}) {
            home.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Refused taps leave the home tab showing.
        assertTrue(fragment(home, HomePageFragment.class).isVisible());
    }

    @Test
    public void loggedInEachTabShowsItsFragment() throws Exception {
        // The token and the logged-in flag are set before the host is built, because the tabs read
        // them when tapped.
        StandIn.seedSession();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        int[] tabs = {R.id.mTaxLL, R.id.mServiceLL, R.id.mMineLL};
        Class<?>[] fragments = {TaxPageFragment.class, ServicePageFragment.class, MinePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // The fragment transaction started by the tap runs only once the looper idles.
            ShadowLooper.idleMainLooper();
            assertTrue(fragment(home, fragments[i]).isVisible());
            // Null here means the tap switched tabs in place and did not send the user to login.
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        }
        TextView company = fragment(home, MinePageFragment.class).getView().findViewById(R.id.mCompanyNameTV);
        // The company name comes from a server reply on another thread, so await keeps running the
        // looper until the view has text.
        StandIn.await(() -> company.getText().length() > 0);
        assertEquals("北京示例科技有限公司", company.getText().toString());
    }

    /**
     * Returns the first attached fragment of the given type and throws AssertionError when there
     * is none, for instance before that tab has ever been chosen.
     */
    private static Fragment fragment(HomeActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
