/*
 * Robolectric tests of the error and edge paths of the service screens, each run from a reset stub
 * server and a seeded session. They cover an expired token on four screens, a value-added page
 * with no kind or with a kind the provider lacks, and a repeated application. They also cover
 * paging past the last knowledge-library page and the in-house legal screen once its order is
 * marked paid. Most outcomes land on SystemInfoActivity. The helper result waits for that start,
 * checks it, and returns its intent so each test can read isOK and the message.
 */
package com.calvotra.services;

import com.calvotra.StandIn;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.BusinessAppreciationActivity;
import com.calvotra.activity.BusinessValueAddActivity;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.KnowledgeLibraryActivity;
import com.calvotra.activity.MyAccountantActivity;
import com.calvotra.activity.MyInhouseLegal;
import com.calvotra.activity.ServiceDeadlineActivity;
import com.calvotra.activity.ServicePeriodActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.util.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the service screens rest on. */
@RunWith(AppTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Srv.login();
    }

    /**
     * This waits until a start is queued, consumes it, and fails unless it targets
     * SystemInfoActivity. Because the intent is consumed, a second call sees only a later start,
     * which secondApplicationRefused relies on.
     */
    private static Intent result(Activity page) {
        StandIn.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SystemInfoActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A refused session: each screen shows the server's msg on the result page and closes. */
    @Test
    public void refusedSessionEndsOnTheResultPage() {
        // The seeded token is overwritten before any page is created, so each page's first request
        // carries a token the server refuses.
        SpUtil.INSTANCE.put("TOKEN", "expired");
        Class<?>[] pages = {MyAccountantActivity.class, ContactActivity.class, ServicePeriodActivity.class, ServiceDeadlineActivity.class};
        for (Class<?> c : pages) {
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.setupActivity((Class<Activity>) c);
            Intent info = result(page);
            assertFalse(info.getBooleanExtra("isOK", true));
            // Screens differ in which extra carries the text, so reason is used when present and
            // msg otherwise.
            String msg = info.hasExtra("reason") ? info.getStringExtra("reason") : info.getStringExtra("msg");
            // The simple class name is the assertion message, so a failure names the screen that
            // broke.
            assertEquals(c.getSimpleName(), "登录已失效，请重新登录", msg);
            assertTrue(c.getSimpleName(), page.isFinishing());
        }
    }

    /** Value-added services: the server refuses a kind the company's provider does not offer; no kind is an error page. */
    @Test
    public void valueAddedKindsTheProviderLacks() {
        // With no LOCAL_GS extra the page goes straight to an error result and finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessValueAddActivity.class);
        BusinessValueAddActivity none = Robolectric.buildActivity(BusinessValueAddActivity.class, intent).setup().get();
        assertFalse(result(none).getBooleanExtra("isOK", true));
        assertTrue(none.isFinishing());

        // putExtra changes the same intent object, so this second page gets LOCAL_GS 3. The first
        // page was already built without it.
        BusinessValueAddActivity page = Robolectric.buildActivity(BusinessValueAddActivity.class, intent.putExtra("LOCAL_GS", 3)).setup().get();
        ListView list = page.findViewById(R.id.mBusinessList);
        StandIn.await(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.mINeedBTN).performClick();
        // Srv.toast reads the app's custom toast view when there is one and plain toast text
        // otherwise, so this wait works for either kind.
        StandIn.await(() -> "您的服务商暂不提供该服务".equals(Srv.toast()));
    }

    /** A second application for the same service is refused, on the result page as an error. */
    @Test
    public void secondApplicationRefused() {
        BusinessAppreciationActivity page = Robolectric.setupActivity(BusinessAppreciationActivity.class);
        ListView list = page.findViewById(R.id.listview);
        StandIn.await(() -> list.getAdapter() != null);
        // The click uses position 1 and id 1 with no view. The first application is accepted, and
        // the same click made again is refused with a reason.
        list.performItemClick(null, 1, 1);
        assertTrue(result(page).getBooleanExtra("isOK", false));
        list.performItemClick(null, 1, 1);
        Intent second = result(page);
        assertFalse(second.getBooleanExtra("isOK", true));
        assertEquals("您已申请该服务，顾问将尽快与您联系", second.getStringExtra("reason"));
    }

    /** Loading past the last page of the knowledge library keeps the rows already loaded. */
    @Test
    public void knowledgeLibraryPastTheEnd() {
        KnowledgeLibraryActivity library = Robolectric.setupActivity(KnowledgeLibraryActivity.class);
        ListView list = library.findViewById(R.id.mKnowledgeLibraryLV);
        SmartRefreshLayout refresh = library.findViewById(R.id.mKnowledgeRefresh);
        // The last child of the SmartRefreshLayout is taken as the load-more footer, and it
        // turning GONE marks the end of a load.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        StandIn.await(() -> list.getAdapter().getCount() == 10);
        for (int page = 2; page <= 3; page++) {
            // A drag from y 500 to y 100 is an upward pull of 400 pixels, which the layout treats
            // as load-more. The two passes ask for pages 2 and 3.
            refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
            ShadowLooper.idleMainLooper();
            // Each pass only requires more than the first 10 rows with the footer hidden, so the
            // request past the end must not drop rows already loaded.
            StandIn.await(() -> list.getAdapter().getCount() > 10 && footer.getVisibility() == View.GONE);
        }
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, library.findViewById(R.id.mNoData).getVisibility());
    }

    /** In-house legal once its order is paid (by this test: the app never marks it): the paid view, whose call dials the adviser. */
    @Test
    public void inhouseLegalPaidView() {
        MyInhouseLegal legal = Robolectric.setupActivity(MyInhouseLegal.class);
        StandIn.await(() -> legal.findViewById(R.id.unpaid_layout).getVisibility() == View.VISIBLE);
        legal.findViewById(R.id.commit_btn).performClick();
        StandIn.await(() -> StandIn.table("orders").size() == 1);
        // The order is marked paid through the stub server by its prepayid. A fresh screen is then
        // opened so the paid state is read from a new load.
        stubserver.TestHooks.markPaid(StandIn.table("orders").get(0).getAsJsonObject().get("prepayid").getAsString());
        MyInhouseLegal paid = Robolectric.setupActivity(MyInhouseLegal.class);
        StandIn.await(() -> paid.findViewById(R.id.paid_layout).getVisibility() == View.VISIBLE);
        assertEquals("刘律师", ((TextView) paid.findViewById(R.id.name_tv)).getText().toString());
        ShadowLooper.idleMainLooper();
        paid.findViewById(R.id.contact_loan_tv).performClick();
        // The call entry starts an intent whose data is a tel: URI holding the adviser's number.
        assertEquals("tel:13600000001", shadowOf(paid).getNextStartedActivity().getData().toString());
    }
}
