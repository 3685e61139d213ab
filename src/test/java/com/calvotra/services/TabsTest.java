/*
 * Robolectric tests of the home tab entries against a reset stub server and a seeded session. They
 * cover the service tab's value-added, mall and tool entries, the mine tab's names and entries,
 * knowledge-library paging by pulls, and the older tab host in com.calvotra.activity. The helper
 * tab opens the home screen, switches tab and clears any starts that caused. The helper open
 * clicks an entry and pops the intent it started, so each assertion sees only its own click.
 * Entries carry an int extra, LOCAL_GS or DEDICATED_SERVICE, that the test checks for each entry.
 */
package com.calvotra.services;

import com.calvotra.StandIn;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.HomeActivity;
import com.calvotra.R;
import com.calvotra.activity.BusinessSupportActivity;
import com.calvotra.activity.BusinessValueAddActivity;
import com.calvotra.activity.CompanyTaxConfirmActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.KnowledgeLibraryActivity;
import com.calvotra.activity.MyAccountantActivity;
import com.calvotra.activity.MyEntrepreneurshipServiceActivity;
import com.calvotra.activity.PersonalIncomeTaxCalculatorActivity;
import com.calvotra.activity.SettingActivity;
import com.calvotra.activity.old.OldInvoiceInfoActivity;
import com.calvotra.activity.old.ServicePeriodActivity;
import com.calvotra.activity.page.CompanyMallActivity;
import com.calvotra.view.CommonWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Srv.login();
    }

    /**
     * Clearing the starts queued by the tab click keeps them from being mistaken by open for an
     * entry's start.
     */
    private static HomeActivity tab(int tab) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Returns null when the click started nothing, as for an entry the company's services do not
     * allow.
     */
    private static Intent open(android.app.Activity home, int entry) {
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Service tab: a value-added entry opens only where the company's services allow it; the others open their screens. */
    @Test
    public void serviceTabEntries() {
        HomeActivity home = tab(R.id.mServiceLL);
        ShadowActivity shadow = shadowOf(home);
        // The click is retried inside the wait because the tab's data arrives asynchronously, and
        // a click made earlier starts nothing. The first start ends the wait.
        StandIn.await(() -> {
            home.findViewById(R.id.mEditYearStatementLL).performClick();
            return shadow.peekNextStartedActivity() != null;
        });
        // Each value-added entry carries its own LOCAL_GS number: 2 here, 1 for the change entry
        // and 4 for cancellation.
        assertEquals(2, shadow.getNextStartedActivity().getIntExtra("LOCAL_GS", 0));
        Intent gs = open(home, R.id.mGsChangeLL);
        assertEquals(BusinessValueAddActivity.class.getName(), name(gs));
        assertEquals(1, gs.getIntExtra("LOCAL_GS", 0));
        // No activity starts for this entry, so the refusal shows only as the toast checked next.
        assertNull(open(home, R.id.mRemoveErrorLL)); // services [1, 1, 0, 1]
        assertEquals("您的服务商暂未提供此功能", Srv.toast());
        assertEquals(4, open(home, R.id.mCompanyCancellationLL).getIntExtra("LOCAL_GS", 0));

        Intent mall = open(home, R.id.mNetworkWeChatLL);
        assertEquals(CompanyMallActivity.class.getName(), name(mall));
        // Mall entries use DEDICATED_SERVICE instead, with 3 here, 1 for tax optimizing and 2 for
        // trademark.
        assertEquals(3, mall.getIntExtra("DEDICATED_SERVICE", 0));
        assertEquals(1, open(home, R.id.mTaxOptimizingLL).getIntExtra("DEDICATED_SERVICE", 0));
        assertEquals(2, open(home, R.id.mRegisteredTrademarkLL).getIntExtra("DEDICATED_SERVICE", 0));
        assertEquals(CompanyTaxConfirmActivity.class.getName(), name(open(home, R.id.mTaxConfirmLL)));
        assertEquals(KnowledgeLibraryActivity.class.getName(), name(open(home, R.id.mKnowledgeLibraryLL)));
        assertEquals(PersonalIncomeTaxCalculatorActivity.class.getName(), name(open(home, R.id.mTaxUtilLL)));
    }

    /** Mine tab: the company and provider names, and each entry opening its screen. */
    @Test
    public void mineTabEntries() {
        HomeActivity home = tab(R.id.mMineLL);
        TextView company = home.findViewById(R.id.mCompanyNameTV);
        StandIn.await(() -> "北京示例科技有限公司".equals(company.getText().toString()));
        assertEquals("服务商:示例财税服务有限公司", ((TextView) home.findViewById(R.id.mServiceNameTV)).getText().toString());
        assertEquals(MyAccountantActivity.class.getName(), name(open(home, R.id.mMyAccountantLL)));
        assertEquals(ServicePeriodActivity.class.getName(), name(open(home, R.id.mMyServiceLifeLL)));
        assertEquals(OldInvoiceInfoActivity.class.getName(), name(open(home, R.id.mMyInvoiceLL)));
        assertEquals(SettingActivity.class.getName(), name(open(home, R.id.mSettingLL)));
    }

    /**
     * Simulates a drag starting at y 500 and moving by dy. A negative dy pulls up and loads more,
     * and a positive dy pulls down and refreshes. Both events are stamped at time 0.
     */
    private static void pull(SmartRefreshLayout layout, float dy) {
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500 + dy, 0));
    }

    /** Knowledge library: page 1, more on load-more, page 1 again on refresh; a row opens its web page. */
    @Test
    public void knowledgeLibraryPages() {
        Intent intent = open(tab(R.id.mServiceLL), R.id.mKnowledgeLibraryLL);
        KnowledgeLibraryActivity library = Robolectric.buildActivity(KnowledgeLibraryActivity.class, intent).setup().get();
        ListView list = library.findViewById(R.id.mKnowledgeLibraryLV);
        SmartRefreshLayout refresh = library.findViewById(R.id.mKnowledgeRefresh);
        StandIn.await(() -> list.getAdapter().getCount() == 10);
        pull(refresh, -400);
        // Load-more appends the next page, taking the list from 10 to 12 rows. The downward pull
        // then refreshes back to the first page's 10.
        StandIn.await(() -> list.getAdapter().getCount() == 12);
        pull(refresh, 400);
        StandIn.await(() -> list.getAdapter().getCount() == 10);
        // Position 1 is the second row, and its url extra is what the CommonWebViewActivity intent
        // must carry.
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(library).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), name(web));
        assertEquals("https://m.company.example/news/2.html", web.getStringExtra("url"));
    }

    /** The older (Java) tab host: the service tab's shop and business support (open to a signed company), the mine tab's service period and services. */
    @Test
    public void javaTabEntries() {
        // The position value 1 opens the older host on the tab whose shop and business support
        // entries are clicked next.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), com.calvotra.activity.HomeActivity.class).putExtra("position", 1);
        com.calvotra.activity.HomeActivity home = Robolectric.buildActivity(com.calvotra.activity.HomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(InnovationServiceShopActivity.class.getName(), name(open(home, R.id.mValueAddGSLL)));
        // Business support starts its screen only after an asynchronous check, so the start is
        // awaited rather than read at once.
        home.findViewById(R.id.BusinessSupportLL).performClick();
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(BusinessSupportActivity.class.getName(), name(shadowOf(home).getNextStartedActivity()));
        // switchPosition(3) moves to the mine tab, and idling the looper lets pending main-thread
        // work run before its entries are clicked.
        home.switchPosition(3);
        ShadowLooper.idleMainLooper();
        assertEquals(com.calvotra.activity.ServicePeriodActivity.class.getName(), name(open(home, R.id.service_period_rl)));
        ShadowLooper.idleMainLooper();
        assertEquals(MyEntrepreneurshipServiceActivity.class.getName(), name(open(home, R.id.zengzhifuwu_rl)));
    }
}
