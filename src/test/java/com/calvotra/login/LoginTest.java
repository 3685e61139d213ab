/*
 * Covers password login, SMS login, registration and logout on both sets of screens against the
 * stub server. Each flow checks that the session lands in the app's preference stores, in the
 * server's state and in the push alias preferences, and that gated tabs react to it. setUp starts
 * from a reset server and a signed-out app. passwordLogin performs a login and returns the home
 * intent. confirmNextDialog accepts the dialog that an action opens.
 */
package com.calvotra.login;

import com.calvotra.StandIn;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;

import com.calvotra.HomeActivity;
import com.calvotra.R;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.LoginByPhoneActivity;
import com.calvotra.activity.RegisterActivity;
import com.calvotra.activity.VerificationLoginActivity;
import com.calvotra.AppTestRunner;
import com.calvotra.base.BaseApplication;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static com.calvotra.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS login, register and logout. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    /**
     * The application context is used to read the Java screens' preference store and the push
     * alias preferences directly.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // Clearing the app-wide logged-in flag makes the gated tabs open the login screen at the
        // start of each test.
        BaseApplication.Companion.setLoggedIn(false);
    }

    /**
     * Reads a key from the SpUtil store. The default's type sets the type returned, so the
     * defaults here must match the stored types, such as 0L for TOKEN_ID.
     */
    private static Object pref(String key, Object def) {
        return SpUtil.INSTANCE.get(key, def);
    }

    @Test
    public void passwordLoginStoresOneSessionSetsTheAliasAndOpensTheGatedTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // While signed out, the mine tab starts the login screen. The test follows that intent
        // instead of building the login screen on its own.
        click(home, R.id.mMineLL);
        LoginActivity login = open(started(home, LoginActivity.class));
        type(login, R.id.mUserAccountET, "13800000000");
        type(login, R.id.mPassword, "123456");
        click(login, R.id.mLoginBTN);
        assertTrue(started(login, HomeActivity.class).getBooleanExtra("IS_BUTTON_LOGIN", false));

        String token = (String) pref("TOKEN", "");
        // Quoting the token makes the check match a whole JSON string value in the server dump,
        // not part of a longer one.
        assertTrue(StubServer.dumpState().contains("\"" + token + "\""));
        // the Java screens read the same session under their own key names
        assertEquals(token, SharedPreferenceUtils.getValue(ctx, "token", ""));
        // Both sides read with a Long default, so the comparison is between two Longs of the same
        // id.
        assertEquals(pref("TOKEN_ID", 0L), SharedPreferenceUtils.getValue(ctx, "tokenId", 0L));
        assertEquals("13800000000", SharedPreferenceUtils.getValue(ctx, "phoneNum", ""));
        assertEquals("1", ctx.getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
        assertEquals(true, pref("IS_AUTO_LOGIN", false));
        // A freshly built login screen pre-fills the last phone number that logged in.
        assertEquals("13800000000", text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.mUserAccountET));
        // and send it: the Java tab host learns from the server that this user has signed
        com.calvotra.activity.HomeActivity javaHome = Robolectric.buildActivity(com.calvotra.activity.HomeActivity.class).setup().get();
        StandIn.await(javaHome::isContract);

        click(home, R.id.mMineLL);
        // Once logged in, the mine tab opens no other activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Login from a gated tab brings the same tab host forward (single task), which then shows the home tab. */
    @Test
    public void loginFromAGatedTabReturnsToTheSameHost() {
        ActivityController<HomeActivity> host = Robolectric.buildActivity(HomeActivity.class).setup();
        click(host.get(), R.id.mMineLL);
        started(host.get(), LoginActivity.class);
        // Pausing and stopping the host puts it in the state it would have under the login screen
        // before the home intent arrives.
        host.pause().stop(); // under the login screen
        Intent home = passwordLogin();
        // The manifest declares single-task launch mode for the home screen, so Android hands the
        // intent to the existing host through onNewIntent instead of creating a new one. The next
        // line simulates that.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, ctx.getPackageManager().resolveActivity(home, 0).activityInfo.launchMode);
        host.newIntent(home).resume();
        // Running the main looper lets the host's posted fragment changes take effect before the
        // visible tab is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(host.get().getSupportFragmentManager().findFragmentById(R.id.mFragmentContainer).isHidden());
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link leads to the SMS login screen.
        click(login, R.id.mForgetPasswordTV);
        LoginByPhoneActivity byPhone = open(started(login, LoginByPhoneActivity.class));
        type(byPhone, R.id.mUserAccountET, "13900000000");
        click(byPhone, R.id.mGetAuthCodeBTN);
        // The button label changes only after the send request completes, so the stub server has a
        // code before it is read.
        StandIn.await(() -> text(byPhone, R.id.mGetAuthCodeBTN).startsWith("已发送"));
        type(byPhone, R.id.mAuthCodeET, StubServer.lastSmsCode("13900000000"));
        click(byPhone, R.id.mLoginBTN);
        started(byPhone, HomeActivity.class);
        assertEquals("13900000000", pref("PHONE_NUMBER", ""));
        assertNotEquals("", pref("TOKEN", ""));
        assertTrue(BaseApplication.Companion.isLoggedIn());

        // the Java version, started from its manifest entry, logged out
        BaseApplication.Companion.setLoggedIn(false);
        VerificationLoginActivity java = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        type(java, R.id.phone_num_et, "13800000000");
        click(java, R.id.acquire_verification_code_btn);
        // This screen reports a sent code by toast, not by changing the button label.
        waitForToast("验证码已发送");
        type(java, R.id.verification_code_et, StubServer.lastSmsCode("13800000000"));
        click(java, R.id.login_btn);
        started(java, com.calvotra.activity.HomeActivity.class);
        assertTrue(BaseApplication.Companion.isLoggedIn());
        assertEquals("13800000000", pref("PHONE_NUMBER", ""));
        // The stored token has to be one that the server knows.
        assertTrue(StubServer.dumpState().contains("\"" + pref("TOKEN", "") + "\""));
    }

    @Test
    public void registerWithTheSmsCodeCreatesTheAccountAndItsSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.mToRegister);
        RegisterActivity reg = open(started(login, RegisterActivity.class));
        type(reg, R.id.phone_num_et, "13700000099");
        click(reg, R.id.acquire_verification_code_btn);
        waitForToast("验证码已发送");
        type(reg, R.id.verification_code_et, StubServer.lastSmsCode("13700000099"));
        type(reg, R.id.enter_password_et, "abc123");
        type(reg, R.id.confirm_password_et, "abc123");
        click(reg, R.id.register_btn);
        com.calvotra.activity.HomeActivity home = open(started(reg, com.calvotra.activity.HomeActivity.class));
        // With the new session, the Java home's mine tab starts nothing, which shows that
        // registration also logged the user in.
        click(home, R.id.my_home_ll);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("13700000099", pref("PHONE_NUMBER", ""));
        assertEquals(true, pref("IS_AUTO_LOGIN", false));
        assertTrue(StubServer.dumpState().contains("\"" + pref("TOKEN", "") + "\""));
        // The new phone number appears, quoted, in the server state, so the account was created
        // there.
        assertTrue(StubServer.dumpState().contains("\"13700000099\""));
    }

    /** Logs in through the app's password login; returns the intent of the home it opens. */
    private static Intent passwordLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUserAccountET, "13800000000");
        type(login, R.id.mPassword, "123456");
        click(login, R.id.mLoginBTN);
        return started(login, HomeActivity.class);
    }

    private static void confirmNextDialog(Runnable opensIt) {
        // Counting the dialogs beforehand lets the helper pick the first dialog the action opens,
        // even if more appear later. For example, with 2 already shown it takes index 2. The
        // action must show a support AlertDialog, or the lookup and cast fail.
        int shown = ShadowDialog.getShownDialogs().size();
        opensIt.run();
        ((AlertDialog) ShadowDialog.getShownDialogs().get(shown)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the work queued by the positive button finish before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logoutClearsTheSessionAndClosesTheGatedTabs() {
        HomeActivity home = open(passwordLogin());
        click(home, R.id.mMineLL);
        confirmNextDialog(() -> click(home, R.id.mExitLL));
        assertEquals("", pref("TOKEN", ""));
        assertEquals(0L, pref("TOKEN_ID", 0L));
        // Logout removes the push alias as well as the token and token id.
        assertNull(ctx.getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
        // After logout the home screen restarts itself, and on that new host the mine tab leads to
        // login again.
        HomeActivity again = open(started(home, HomeActivity.class));
        click(again, R.id.mMineLL);
        started(again, LoginActivity.class);

        // the Java tab host's mine tab logs out the same session
        passwordLogin();
        com.calvotra.activity.HomeActivity javaHome = Robolectric.buildActivity(com.calvotra.activity.HomeActivity.class,
                new Intent().putExtra("position", 3)).setup().get();
        confirmNextDialog(() -> click(javaHome, R.id.mExitIV));
        assertEquals("", pref("TOKEN", ""));
        assertFalse(BaseApplication.Companion.isLoggedIn());
    }

    @Test
    public void wrongPasswordOrSmsCodeIsRefusedAndShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUserAccountET, "13800000000");
        type(login, R.id.mPassword, "wrong1");
        click(login, R.id.mLoginBTN);
        waitForToast("手机号或密码错误");

        LoginByPhoneActivity byPhone = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        type(byPhone, R.id.mUserAccountET, "13800000000");
        click(byPhone, R.id.mGetAuthCodeBTN);
        StandIn.await(() -> text(byPhone, R.id.mGetAuthCodeBTN).startsWith("已发送"));
        // Builds a code that always differs from the one sent. For a six-digit code x, x % 999999
        // + 1 gives x + 1, and it wraps 999999 around to 1. For example, 123456 becomes 123457.
        String wrong = String.valueOf(Integer.parseInt(StubServer.lastSmsCode("13800000000")) % 999999 + 1);
        type(byPhone, R.id.mAuthCodeET, wrong);
        click(byPhone, R.id.mLoginBTN);
        waitForToast("验证码错误或已失效");

        // Neither refusal may start a screen or store a token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(byPhone).getNextStartedActivity());
        assertEquals("", pref("TOKEN", ""));
    }

    @Test
    public void registerChecksPasswordLengthAndEqualityBeforeSending() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.phone_num_et, "13700000099");
        type(reg, R.id.verification_code_et, "123456");
        type(reg, R.id.enter_password_et, "12345");
        type(reg, R.id.confirm_password_et, "12345");
        click(reg, R.id.register_btn);
        // Both toasts are read without waiting because the checks run inside the click, before any
        // request is made.
        assertEquals("密码长度不能小于6位", toast());
        type(reg, R.id.enter_password_et, "123456");
        type(reg, R.id.confirm_password_et, "1234567");
        click(reg, R.id.register_btn);
        assertEquals("两次密码输入不一致", toast());
        // The phone number is missing from the server state, which shows that no register or SMS
        // request was sent.
        assertFalse(StubServer.dumpState().contains("13700000099"));
    }
}
