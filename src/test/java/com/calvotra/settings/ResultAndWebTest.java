/*
 * Drives the result screen and the shared web screen under Robolectric, building each activity
 * from an Intent whose extras copy what its callers send. Result pages come from result() and are
 * checked through text() and the icon's drawable resource id. Their single button is tapped
 * through press(), which returns whatever activity that tap started. The web page comes from web()
 * and is checked by calling its WebViewClient directly, with CALL_PHONE granted or denied first.
 * Steps.setUp(false) runs before each test, so every page starts without a session.
 */
package com.calvotra.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.enums.SystemInfoJumpEnum;
import com.calvotra.view.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result page (both callers' forms, each button target) and the web page. */
@RunWith(AppTestRunner.class)
public class ResultAndWebTest {

    @Before
    public void setUp() {
        // false stores token id 0 and a blank token, so these pages are checked as a user with no
        // session would see them.
        Steps.setUp(false);
    }

    private static SystemInfoActivity result(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemInfoActivity.class).putExtras(extras);
        // setup() runs create, start and resume, so the page has already read its extras and
        // filled its views when it is returned.
        return Robolectric.buildActivity(SystemInfoActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent press(SystemInfoActivity page) {
        page.findViewById(R.id.operation_btn).performClick();
        // Idling the main looper runs any work the click posted, so a start or finish queued by
        // the handler has happened before the started activity is read.
        ShadowLooper.idleMainLooper();
        // This is null when the tap started nothing, which is how the Kotlin form's go-back button
        // is told apart from the others.
        return shadowOf(page).getNextStartedActivity();
    }

    /** A Java caller's Bundle: texts, icon; isBackHome goes home, jumpTo the shop (and closes). */
    @Test
    public void javaBundleButtonGoesHomeOrToTheShop() {
        Bundle home = new Bundle();
        home.putString("msg", "开户成功");
        home.putString("reason", "请返回首页");
        home.putString("btnTxt", "返回首页");
        home.putBoolean("isBackHome", true);
        SystemInfoActivity page = result(home);
        assertEquals("开户成功", text(page, R.id.msg_tv));
        assertEquals("请返回首页", text(page, R.id.reason_tv));
        assertEquals("返回首页", text(page, R.id.operation_btn));
        // The home bundle has no isOK, and the icon still comes out as dui, so a missing isOK
        // gives the success icon.
        assertEquals(R.drawable.dui, shadowOf(((ImageView) page.findViewById(R.id.isok_icon_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(HomeActivity.class.getName(), press(page).getComponent().getClassName());

        Bundle shop = new Bundle();
        // isOK false switches the icon to cuo, and jumpTo without isBackHome takes the button's
        // target from the jump code.
        shop.putBoolean("isOK", false);
        shop.putInt("jumpTo", SystemInfoJumpEnum.MY_ENTREPRENEURSHIP_SERVICE.getCode());
        page = result(shop);
        assertEquals(R.drawable.cuo, shadowOf(((ImageView) page.findViewById(R.id.isok_icon_iv)).getDrawable()).getCreatedFromResId());
        Intent next = press(page);
        assertEquals(InnovationServiceShopActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP makes Android reuse a shop screen already in the back stack and drop whatever
        // sits above it, instead of stacking a second copy.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }

    /** The Kotlin callers' start(ctx, ok, msg): the message; the button goes back with RESULT_OK. */
    @Test
    public void kotlinStartButtonGoesBack() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // start() builds and launches the intent itself, so the test takes it from the caller's
        // shadow and builds the page from it.
        SystemInfoActivity.start(caller, false, "请检查网络,稍后再试");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SystemInfoActivity page = Robolectric.buildActivity(SystemInfoActivity.class, intent).setup().get();
        assertEquals("请检查网络,稍后再试", text(page, R.id.msg_tv));
        assertEquals(R.drawable.cuo, shadowOf(((ImageView) page.findViewById(R.id.isok_icon_iv)).getDrawable()).getCreatedFromResId());
        // The tap starts no activity; the page only finishes and hands RESULT_OK back to its
        // caller.
        assertNull(press(page));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    private static CommonWebViewActivity web() {
        Bundle bundle = new Bundle(); // as the Java home's 联系我们 entry sends it
        bundle.putString("title", "联系我们");
        bundle.putString("url", "http://m.company.example/about/contact.php?source=app");
        // The extras use the title and url keys that the page reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    /** The page loads its url under its title; a tel link starts a call, other links load in place. */
    @Test
    public void webPageLoadsItsUrlAndCallsTelLinks() {
        // Granting the permission first lets the tel link below start a call directly instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CommonWebViewActivity page = web();
        WebView webView = page.findViewById(R.id.mWebView);
        assertEquals("联系我们", text(page, R.id.mTitleTv));
        assertEquals("http://m.company.example/about/contact.php?source=app", shadowOf(webView).getLastLoadedUrl());
        // Calling the client by hand acts as a tapped link; true means the page handled the tel
        // link itself rather than letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4000000000"));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        // An ordinary link is loaded in the same WebView, so it becomes the last loaded URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://m.company.example/about/map.html");
        assertEquals("http://m.company.example/about/map.html", shadowOf(webView).getLastLoadedUrl());
    }

    /** Without the phone permission a tel link asks for it and starts no call. */
    @Test
    public void telLinkWithoutPermissionAsksForIt() {
        // With the permission denied, the same tel link takes the request branch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        CommonWebViewActivity page = web();
        WebView webView = page.findViewById(R.id.mWebView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4000000000");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with the system request
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        // Once that request is taken off the queue nothing else is left, so no ACTION_CALL went
        // out.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
