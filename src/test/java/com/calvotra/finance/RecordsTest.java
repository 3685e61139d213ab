/*
 * Drives the record screens as the demo user and checks what their lists show against the server's
 * data. The first test walks the deposits history through paging and its two tabs, then the money
 * records, then the cash transfer schemes and their tab. The second test checks the selection
 * counter on the repayment plan. Every list is filled asynchronously, so each check first waits
 * for the list to reach the expected state.
 */
package com.calvotra.finance;

import com.calvotra.StandIn;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvotra.R;
import com.calvotra.activity.CashTransferSchemesActivity;
import com.calvotra.activity.DepositsHistoryActivity;
import com.calvotra.activity.MoneyRecordActivity;
import com.calvotra.activity.RepaymentPlanActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RecordsTest extends FinanceTest {

    @Test
    public void theRecordListsShowTheServersRecordsByTab() throws Exception {
        // The login comes before any screen starts, so every screen below opens signed in.
        login(DEMO);
        DepositsHistoryActivity deposits = start(DepositsHistoryActivity.class);
        ListView list = deposits.findViewById(R.id.swipe_target);
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        // Row 0 is built straight from the adapter with a null convertView, so its title can be
        // read without laying out the ListView.
        assertEquals("稳健宝6期", ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title_tv)).getText());
        ((SwipeToLoadLayout) deposits.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true); // page 2 is empty
        // Load-more asks for page two, and the empty reply gives the no-more-data toast. The
        // single row stays in place, as the next assert checks.
        awaitToast("没有更多数据了");
        assertEquals(1, list.getAdapter().getCount());
        // Switching to this tab reloads the list. An empty reply shows the no-data layout instead
        // of an empty list.
        click(deposits, R.id.in_the_collection_tv);
        StandIn.await(() -> deposits.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        click(deposits, R.id.has_the_receivable_tv);
        // Both conditions are needed because the old adapter can still report one row while the
        // list is hidden behind the no-data layout.
        StandIn.await(() -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);

        MoneyRecordActivity money = start(MoneyRecordActivity.class);
        ListView records = money.findViewById(R.id.swipe_target);
        StandIn.await(() -> records.getAdapter().getCount() == 2);

        CashTransferSchemesActivity plan = start(CashTransferSchemesActivity.class);
        ListView schemes = plan.findViewById(R.id.swipe_target);
        StandIn.await(() -> schemes.getAdapter().getCount() == 7); // six monthly interests and the principal
        // This plan has nothing on the unamortized tab, so the no-data layout shows.
        click(plan, R.id.unamortized_tv);
        StandIn.await(() -> plan.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void repaymentPlanCountsTheSelectedRows() {
        RepaymentPlanActivity plan = start(RepaymentPlanActivity.class);
        // Select-all toggles: the first tap counts all ten rows and the second tap clears them.
        // Then a single row's checkbox brings the count to one.
        click(plan, R.id.select_all_cb);
        assertEquals("10", text(plan, R.id.item_num_tv));
        click(plan, R.id.select_all_cb);
        assertEquals("0", text(plan, R.id.item_num_tv));
        ListView list = plan.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.cb).performClick();
        idle();
        assertEquals("1", text(plan, R.id.item_num_tv));
    }
}
