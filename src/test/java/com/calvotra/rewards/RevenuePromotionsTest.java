/*
 * Tests revenue awards and promotions with a logged-in session. The award list shows two rows.
 * Withdrawing from the first opens RevenueAwardDialog with the company and card filled from the
 * server. Submitting closes the dialog and shows the result in SystemInfoActivity. After a pause
 * and resume the row reads as under review and its button is disabled. The promotions list shows
 * five rows, and a row tap opens its web page.
 */
package com.calvotra.rewards;

import com.calvotra.StandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.DiscountsActivityActivity;
import com.calvotra.activity.RevenueAwardActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.dialog.RevenueAwardDialog;
import com.calvotra.view.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class RevenuePromotionsTest {

    @Before
    public void setUp() throws Exception {
        Rewards.setUp(true);
    }

    /**
     * Lays the list out again on each call, so the returned button belongs to a row bound with the
     * adapter's current data.
     */
    private static Button withdrawButton(ListView list, int row) {
        Rewards.layout(list);
        return list.getChildAt(row).findViewById(R.id.btn_withdraw_money);
    }

    @Test
    public void revenueAwardWithdrawIsCarried() throws Exception {
        ActivityController<RevenueAwardActivity> awards = Rewards.start(RevenueAwardActivity.class, null);
        ListView list = awards.get().findViewById(R.id.list_view);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 has already been withdrawn, so its button shows the success text.
        assertEquals("提现成功", withdrawButton(list, 1).getText().toString());
        Rewards.click(withdrawButton(list, 0));
        RevenueAwardDialog dialog = Rewards.next(awards.get(), RevenueAwardDialog.class);
        // The dialog loads the company and card from the server, so the test waits for the company
        // before reading the card.
        StandIn.await(() -> Rewards.text(dialog, R.id.tv_company).equals("北京示例科技有限公司"));
        assertEquals("0200001234567890123", Rewards.text(dialog, R.id.et_card));
        Rewards.click(dialog.findViewById(R.id.btn_commit));
        // A successful submit finishes the dialog and starts the result screen.
        StandIn.await(dialog::isFinishing);
        assertEquals("提现申请已提交，请等待审核", Rewards.text(Rewards.next(dialog, SystemInfoActivity.class), R.id.reason_tv));

        // Pause then resume makes the award screen reload, which is why the row's state is awaited
        // rather than read at once.
        awards.pause().resume();
        StandIn.await(() -> withdrawButton(list, 0).getText().toString().equals("正在审核"));
        // A withdrawal under review leaves the button disabled.
        assertFalse(withdrawButton(list, 0).isEnabled());
    }

    @Test
    public void promotionsListOpensTheActivityPage() throws Exception {
        DiscountsActivityActivity promotions = Rewards.start(DiscountsActivityActivity.class, null).get();
        RecyclerView rows = promotions.findViewById(R.id.recycle_view);
        // Waits for an adapter holding five promotions.
        StandIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        Rewards.layout(rows);
        assertEquals("本月活动", ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent page = shadowOf(promotions).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Row 1's tap opens the web view with that activity's page URL as the "url" extra.
        assertEquals("https://m.company.example/activity/1.html", page.getStringExtra("url"));
    }
}
