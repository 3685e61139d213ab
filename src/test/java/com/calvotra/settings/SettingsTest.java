package com.calvotra.settings;

import com.calvotra.StandIn;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.AboutUsActivity;
import com.calvotra.activity.ChangePasswordActivity;
import com.calvotra.activity.ChangePhoneNumActivity;
import com.calvotra.activity.CompanyTaxConfirmActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.SettingActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.config.SysConstant;
import com.calvotra.util.SpUtil;
import com.calvotra.view.LoadingDialog;
import com.calvotra.widget.dialog.UpdateAppDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsTest {
    private SettingActivity settings;

    @Before
    public void setUp() {
        Steps.setUp(true);
        settings = Robolectric.setupActivity(SettingActivity.class);
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The phone comes from the server (80142); the rows open about-us, change-phone and change-password. */
    @Test
    public void showsThePhoneAndOpensItsRows() {
        TextView phone = settings.findViewById(R.id.phone_tv);
        StandIn.await(() -> phone.getText().length() > 0);
        assertEquals("13800000000", phone.getText().toString());
        int[] rows = {R.id.about_us_rl, R.id.change_phone_rl, R.id.login_pwd_rl};
        Class<?>[] targets = {AboutUsActivity.class, ChangePhoneNumActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(targets[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A newer release on the server: the prompt, then the download with its progress, then the install intent. */
    @Test
    public void versionCheckPromptsDownloadsAndInstalls() {
        stubserver.TestHooks.publishVersion("4.1.0");
        click(R.id.version_check_rl);
        StandIn.await(() -> Steps.dialog() instanceof AlertDialog);
        Steps.confirm();
        assertTrue(Steps.dialog() instanceof UpdateAppDialog);
        StandIn.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        TextView progress = Steps.dialog().findViewById(R.id.textview_down_jin);
        assertEquals("正在升级中...100%", progress.getText().toString());
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.calvotra.FileProvider/calvotra/calvotra-4.1.0.apk", install.getData().toString());
        assertEquals(64 * 1024, new File(SysConstant.APP_PATH_ROOT, "calvotra-4.1.0.apk").length());
    }

    /** The same version on the server: no prompt, the up-to-date toast. */
    @Test
    public void versionCheckUpToDate() {
        click(R.id.version_check_rl);
        StandIn.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Steps.dialog() instanceof AlertDialog);
    }

    /** The silent check at start (Kotlin home): a newer release downloads at once, with no prompt. */
    @Test
    public void silentCheckAtStartDownloadsANewerRelease() {
        stubserver.TestHooks.publishVersion("4.0.1");
        com.calvotra.HomeActivity home = Robolectric.setupActivity(com.calvotra.HomeActivity.class);
        StandIn.await(() -> Steps.dialog() instanceof UpdateAppDialog);
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("content://com.calvotra.FileProvider/calvotra/calvotra-4.0.1.apk",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** A Kotlin network call shows the loading dialog until its reply is in. */
    @Test
    public void loadingDialogDuringKotlinCalls() {
        Robolectric.setupActivity(CompanyTaxConfirmActivity.class);
        assertTrue(Steps.dialog() instanceof LoadingDialog); // the latest dialog shown
        StandIn.await(() -> !Steps.dialog().isShowing());
    }

    /** Logout (after its confirmation) clears the session, ends auto-login and brings the home screen's host forward. */
    @Test
    public void logoutClearsTheSession() {
        SpUtil.INSTANCE.put("IS_AUTO_LOGIN", true); // a remembered login
        click(R.id.quit_btn);
        Steps.confirm();
        assertEquals("", SpUtil.INSTANCE.get("TOKEN", "x"));
        assertEquals(0L, SpUtil.INSTANCE.get("TOKEN_ID", 1L));
        assertFalse(BaseApplication.Companion.isLoggedIn());
        // what BaseApplication reads at the next start: the restarted app is logged out
        assertEquals(false, SpUtil.INSTANCE.get("IS_AUTO_LOGIN", true));
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, settings.getPackageManager().resolveActivity(home, 0).activityInfo.launchMode);
        assertTrue(settings.isFinishing());
    }
}
