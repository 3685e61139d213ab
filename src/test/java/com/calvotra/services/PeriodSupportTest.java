package com.calvotra.services;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.BusinessSupportActivity;
import com.calvotra.activity.BusinessSupportHistoryRewardActivity;
import com.calvotra.activity.BusinessSupportRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Business support: the figures, then its rules page and its history page. */
    @Test
    public void businessSupportFiguresRulesHistory() {
        BusinessSupportActivity support = Robolectric.setupActivity(BusinessSupportActivity.class);
        Srv.await(() -> text(support, R.id.year_jiangli_tv).endsWith("元"));
        assertEquals("5189.30元", text(support, R.id.last_amount_tv));
        assertEquals("518.93元", text(support, R.id.month_jiangli_tv));
        assertEquals("518.93元", text(support, R.id.year_jiangli_tv));

        support.findViewById(R.id.mBusinessSupportRuleBTN).performClick();
        Intent next = shadowOf(support).getNextStartedActivity();
        BusinessSupportRuleActivity rule = Robolectric.buildActivity(BusinessSupportRuleActivity.class, next).setup().get();
        Srv.await(() -> text(rule, R.id.mRewardPercentTV7).endsWith("%"));
        assertEquals("纳税奖励比例", text(rule, R.id.mRuleTV1));
        assertEquals("8%", text(rule, R.id.mRewardPercentTV4));
        assertEquals("10%", text(rule, R.id.mRewardPercentTV5));

        support.findViewById(R.id.mCheckHistoryRewardsBTN).performClick();
        next = shadowOf(support).getNextStartedActivity();
        BusinessSupportHistoryRewardActivity history = Robolectric.buildActivity(BusinessSupportHistoryRewardActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.mHistoryRewardsList);
        Srv.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("2020-01", ((TextView) row.itemView.findViewById(R.id.mRewardMonthTV)).getText().toString());
    }
}
