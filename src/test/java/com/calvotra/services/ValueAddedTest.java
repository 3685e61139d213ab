/*
 * Robolectric tests for the value-added service screens, each driving a real activity against
 * StubServer after the login done in setUp. Every test waits with StandIn.await for an
 * asynchronous result (a filled adapter, a toast, a started activity) before asserting. The tests
 * then read rows built by the list adapters, the toasts produced by the server's answers, and the
 * "applications" records that StandIn.table exposes. The retry test stops the server while the
 * activity is created, so its first request fails, and restarts it before triggering the retry.
 */
package com.calvotra.services;

import com.calvotra.StandIn;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.BusinessAppreciationActivity;
import com.calvotra.activity.BusinessValueAddActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.MyEntrepreneurshipServiceActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.page.CompanyMallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ValueAddedTest {

    @Before
    public void setUp() {
        // Reset runs after start in every test, so each test sees the server in the state reset
        // gives it, whatever earlier tests sent or stopped.
        StubServer.start();
        StubServer.reset();
        // Runs before any activity is created, so each screen below starts with whatever session
        // this call leaves.
        Srv.login();
    }

    /** The shop lists the products; "I need" applies once, a second time is refused. */
    @Test
    public void innovationShopListsAndApplies() {
        InnovationServiceShopActivity shop = Robolectric.setupActivity(InnovationServiceShopActivity.class);
        ListView list = shop.findViewById(R.id.listview);
        // The count condition keeps the wait going until the product list has reached the adapter,
        // not just until an adapter exists.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A null convertView makes the adapter inflate a fresh row outside the ListView's layout,
        // so its child views can be read and clicked directly.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("商标注册", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        // In this row money_tv holds the number of applicants, not an amount.
        assertEquals("已有88人申请", ((TextView) row.findViewById(R.id.money_tv)).getText().toString());

        row.findViewById(R.id.check_btn).performClick();
        StandIn.await(() -> "申请成功，顾问将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));
        // The new record is read at index 1, so the table is expected to hold one record already
        // and the click appends after it.
        assertEquals("商标注册", StandIn.table("applications").get(1).getAsJsonObject().get("title").getAsString());
        // Clicking the same row a second time must produce the already-applied toast instead of
        // the success one; the wait fails if the second request is accepted.
        row.findViewById(R.id.check_btn).performClick();
        StandIn.await(() -> "您已申请该服务，顾问将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Value-added services of one kind: the list, and "I need" applies. */
    @Test
    public void valueAddedListAndApply() {
        // LOCAL_GS picks the kind of value-added service; with 1 the page title is the
        // business-change heading asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessValueAddActivity.class).putExtra("LOCAL_GS", 1);
        BusinessValueAddActivity page = Robolectric.buildActivity(BusinessValueAddActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.mBusinessList);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("工商变更", ((TextView) page.findViewById(R.id.mTitleTv)).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("[地址、股东、经营范围变更]", ((TextView) row.findViewById(R.id.mTitleEndTV)).getText().toString());
        row.findViewById(R.id.mINeedBTN).performClick();
        StandIn.await(() -> "申请成功，顾问将尽快与您联系".equals(Srv.toast()));
    }

    /** Business appreciation: a tap on an item applies for it and opens the result page. */
    @Test
    public void businessAppreciationApplyShowsResult() {
        BusinessAppreciationActivity page = Robolectric.setupActivity(BusinessAppreciationActivity.class);
        ListView list = page.findViewById(R.id.listview);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // A null view with position 0 fires the list's item-click listener for the first item. The
        // result page starts only after the application's reply, hence the wait on peek.
        list.performItemClick(null, 0, 0);
        StandIn.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that peekNextStartedActivity only looked at.
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(SystemInfoActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isOK", false));
        assertEquals("申请成功，顾问将尽快与您联系", result.getStringExtra("reason"));
        // Building the result page from the same intent checks that its reason extra is what the
        // page actually displays.
        SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class, result).setup().get();
        assertEquals("申请成功，顾问将尽快与您联系", ((TextView) info.findViewById(R.id.reason_tv)).getText().toString());
    }

    /** The list request fails (no server): the error view shows, and its retry loads the list once the server is back. */
    @Test
    public void businessAppreciationFailedLoadOffersRetry() {
        // The server is stopped before the activity exists, so its first list request fails. The
        // finally restarts it even if the wait times out, so later tests still have a server.
        StubServer.stop();
        BusinessAppreciationActivity page;
        View error;
        try {
            page = Robolectric.setupActivity(BusinessAppreciationActivity.class);
            ViewGroup status = page.findViewById(R.id.multiple_status_view);
            // The error view is taken as the last child of the status container, so this depends
            // on the order in which that container adds its status views.
            error = status.getChildAt(status.getChildCount() - 1);
            StandIn.await(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            StubServer.start();
        }
        // The retry now reaches the restarted server, and the wait below needs the full two-item
        // list.
        error.performClick();
        ListView list = page.findViewById(R.id.listview);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    /** My value-added services: the unpaid tab lists the applications, the paid tab none; the points. */
    @Test
    public void myServicesTabsAndPoints() {
        MyEntrepreneurshipServiceActivity page = Robolectric.setupActivity(MyEntrepreneurshipServiceActivity.class);
        ListView list = page.findViewById(R.id.listview);
        // The points value comes from a separate reply, so the wait covers both it and the list
        // before any row is read.
        StandIn.await(() -> list.getAdapter() != null && "1280".equals(((TextView) page.findViewById(R.id.grade_tv)).getText().toString()));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("编制年报", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("未付款", ((TextView) row.findViewById(R.id.state_tv)).getText().toString());
        assertEquals("300元", ((TextView) row.findViewById(R.id.price_tv)).getText().toString());
        // The paid tab has no entries, so the no-data layout appears and the list container lv_ll
        // is hidden.
        page.findViewById(R.id.paid_tv).performClick();
        StandIn.await(() -> page.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.lv_ll).getVisibility());
    }

    /** A dedicated service: the page of its type, and "I need" applies once. */
    @Test
    public void dedicatedServiceApply() {
        // DEDICATED_SERVICE picks the service type; 2 gives the trademark page whose heading is
        // asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMallActivity.class).putExtra("DEDICATED_SERVICE", 2);
        CompanyMallActivity page = Robolectric.buildActivity(CompanyMallActivity.class, intent).setup().get();
        assertEquals("注册商标", ((TextView) page.findViewById(R.id.mTitleTv)).getText().toString());
        page.findViewById(R.id.mINeedBTN).performClick();
        StandIn.await(() -> "申请成功，顾问将尽快与您联系".equals(Srv.toast()));
        // The stored title uses different wording from the page heading, so this checks what the
        // server recorded, not what was displayed.
        assertEquals("商标注册", StandIn.table("applications").get(1).getAsJsonObject().get("title").getAsString());
    }
}
