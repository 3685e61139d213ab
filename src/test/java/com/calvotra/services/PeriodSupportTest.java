/*
 * Robolectric tests of three service areas, each run after starting and resetting the stub server
 * and seeding the session. They cover the business support figures with the rule and history pages
 * it opens, and the service period lists in both the old-package and current versions. They also
 * cover the service deadline list and the in-house legal screen before purchase. Pages reached by
 * a click are built with Robolectric.buildActivity from the intent the shadow recorded, so they
 * receive exactly the extras the first screen put in. StandIn.await guards each read of data that
 * arrives asynchronously.
 */
package com.calvotra.services;

import com.calvotra.StandIn;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.BusinessSupportActivity;
import com.calvotra.activity.BusinessSupportHistoryRewardActivity;
import com.calvotra.activity.BusinessSupportRuleActivity;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.MyInhouseLegal;
import com.calvotra.activity.ServiceDeadlineActivity;
import com.calvotra.activity.ServicePeriodActivity;
import com.calvotra.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PeriodSupportTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Srv.login();
    }

    /**
     * Reads the text of the view with this id, which must be a TextView. A view of another type
     * fails the cast, and an id absent from the layout gives a null view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Business support: the figures, then its rules page and its history page. */
    @Test
    public void businessSupportFiguresRulesHistory() {
        BusinessSupportActivity support = Robolectric.setupActivity(BusinessSupportActivity.class);
        // The year field ending in the currency suffix is the sign the response was bound. The
        // other two figures are then read without a further wait.
        StandIn.await(() -> text(support, R.id.year_jiangli_tv).endsWith("元"));
        assertEquals("5189.30元", text(support, R.id.last_amount_tv));
        // The expected month and year figures, 518.93, are one tenth of the last amount 5189.30.
        // The test only checks the shown strings.
        assertEquals("518.93元", text(support, R.id.month_jiangli_tv));
        assertEquals("518.93元", text(support, R.id.year_jiangli_tv));

        support.findViewById(R.id.mBusinessSupportRuleBTN).performClick();
        // getNextStartedActivity removes this intent, so the history click later is read on its
        // own.
        Intent next = shadowOf(support).getNextStartedActivity();
        BusinessSupportRuleActivity rule = Robolectric.buildActivity(BusinessSupportRuleActivity.class, next).setup().get();
        // Only the seventh percentage field is awaited; the rule title and the fourth and fifth
        // percentages are read once it is filled.
        StandIn.await(() -> text(rule, R.id.mRewardPercentTV7).endsWith("%"));
        assertEquals("纳税奖励比例", text(rule, R.id.mRuleTV1));
        assertEquals("8%", text(rule, R.id.mRewardPercentTV4));
        assertEquals("10%", text(rule, R.id.mRewardPercentTV5));

        support.findViewById(R.id.mCheckHistoryRewardsBTN).performClick();
        next = shadowOf(support).getNextStartedActivity();
        BusinessSupportHistoryRewardActivity history = Robolectric.buildActivity(BusinessSupportHistoryRewardActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.mHistoryRewardsList);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The rows are read without the RecyclerView laying them out, so a holder of view type 0
        // is created and bound by hand to read the first row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("2020-01", ((TextView) row.itemView.findViewById(R.id.mRewardMonthTV)).getText().toString());
    }

    /** Service period, both versions: the company's periods; the Java list refreshes on a pull, and a row opens the contact screen. */
    @Test
    public void servicePeriodLists() throws Exception {
        // The old-package ServicePeriodActivity fills a ListView, and row 0 is built through the
        // adapter's getView to read its period text.
        com.calvotra.activity.old.ServicePeriodActivity kotlin = Robolectric.setupActivity(com.calvotra.activity.old.ServicePeriodActivity.class);
        ListView rows = kotlin.findViewById(R.id.mCompanyList);
        StandIn.await(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        // The expected text is the start date 2020-01-01 and the end date 2026-12-31 joined by a
        // hyphen.
        assertEquals("2020-01-01-2026-12-31", ((TextView) row.findViewById(R.id.mServicePeriodTV)).getText().toString());

        ServicePeriodActivity java = Robolectric.setupActivity(ServicePeriodActivity.class);
        ListView list = java.findViewById(R.id.listview);
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        SwipeRefreshLayout srl = java.findViewById(R.id.srl);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called as a pull would call it. This depends on that field name.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        // Refreshing is set to true first, so the wait below has a change from true to false to
        // observe once the reload ends.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(srl)).onRefresh();
        StandIn.await(() -> !srl.isRefreshing());
        row = list.getAdapter().getView(0, null, list);
        assertEquals("北京示例科技有限公司", ((TextView) row.findViewById(R.id.companey_name_tv)).getText().toString());
        row.findViewById(R.id.evaluate_btn).performClick();
        Intent contact = shadowOf(java).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        // getIntExtra's default of 0 would show a missing extra, so reading 1 proves the row put
        // identityType 1 in the intent.
        assertEquals(1, contact.getIntExtra("identityType", 0));

        ServiceDeadlineActivity deadline = Robolectric.setupActivity(ServiceDeadlineActivity.class);
        ListView deadlines = deadline.findViewById(R.id.mServiceDeadLineList);
        StandIn.await(() -> deadlines.getAdapter() != null);
        assertEquals(2, deadlines.getAdapter().getCount());
    }

    /** In-house legal, not bought: the unpaid view; the intention is recorded; the order goes to WeChat and stays unpaid. */
    @Test
    public void inhouseLegalUnpaid() {
        // wxPayComeFrom is a static field that outlives a single test, so it is reset to 0 here.
        // The wait for 1 below then shows that the order path set it.
        BaseApplication.wxPayComeFrom = 0;
        MyInhouseLegal legal = Robolectric.setupActivity(MyInhouseLegal.class);
        StandIn.await(() -> legal.findViewById(R.id.unpaid_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, legal.findViewById(R.id.paid_layout).getVisibility());
        legal.findViewById(R.id.intention_btn).performClick();
        // The start is awaited with peek, which leaves the intent queued, and the next line reads
        // and removes it.
        StandIn.await(() -> shadowOf(legal).peekNextStartedActivity() != null);
        assertEquals("已提交意向，法务顾问将尽快联系您", shadowOf(legal).getNextStartedActivity().getStringExtra("reason"));
        ShadowLooper.idleMainLooper();
        legal.findViewById(R.id.commit_btn).performClick();
        // One row in the orders table means the commit created exactly one order. No payment is
        // completed here, so its status stays unpaid.
        StandIn.await(() -> StandIn.table("orders").size() == 1);
        StandIn.await(() -> BaseApplication.wxPayComeFrom == 1);
        assertEquals("unpaid", StandIn.table("orders").get(0).getAsJsonObject().get("status").getAsString());
    }
}
