/*
 * Tests the gift and points screens with a logged-in session from `Rewards.setUp(true)` before
 * each test. The gift list shows the server's one gift. Applying for a gift leads to
 * SystemInfoActivity and adds a record to the stub's applications table. The business gift bag
 * lists ten items and closes from its right button. The points screen shows the balance and three
 * history rows; it stops when the server has no more, and links on to recommend and contact.
 */
package com.calvotra.rewards;

import com.calvotra.StandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.GetBusinessGiftBagActivity;
import com.calvotra.activity.GetGiftActivity;
import com.calvotra.activity.MyGiftActivity;
import com.calvotra.activity.MyIntegralActivity;
import com.calvotra.activity.RecommendCustomerActivity;
import com.calvotra.activity.SystemInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class GiftsPointsTest {

    @Before
    public void setUp() throws Exception {
        Rewards.setUp(true);
    }

    @Test
    public void giftsListAndGetGift() throws Exception {
        MyGiftActivity gifts = Rewards.start(MyGiftActivity.class, null).get();
        ListView list = gifts.findViewById(R.id.listview);
        // Waits for both an adapter and its single row; the adapter is null until the reply
        // arrives.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A ListView creates its child rows only after measure and layout, so getChildAt would
        // return null without this.
        Rewards.layout(list);
        assertEquals("新春记账礼包", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        Intent detail = new Intent().putExtra("serviceId", 301).putExtra("title", "创业礼包")
                .putExtra("aboutUrl", "https://m.company.example/gift/301.html");
        GetGiftActivity get = Rewards.start(GetGiftActivity.class, detail).get();
        Rewards.click(get.findViewById(R.id.get_gift_btn));
        StandIn.await(() -> shadowOf(get).peekNextStartedActivity() != null);
        SystemInfoActivity result = Rewards.next(get, SystemInfoActivity.class);
        assertEquals("申请成功，顾问将尽快与您联系", Rewards.text(result, R.id.reason_tv));
        // Index 1 of the stub's applications table is the record this apply added, holding the
        // product id 301 sent in the intent.
        assertEquals(301, StandIn.table("applications").get(1).getAsJsonObject().get("productId").getAsInt());

        GetBusinessGiftBagActivity bag = Rewards.start(GetBusinessGiftBagActivity.class, null).get();
        // Counted right after start with no wait: ten items.
        assertEquals(10, ((ListView) bag.findViewById(R.id.listview)).getAdapter().getCount());
        Rewards.click(bag.findViewById(R.id.right_btn));
        // The right button closes the bag screen.
        assertTrue(bag.isFinishing());
    }

    @Test
    public void pointsBalanceAndHistoryPages() throws Exception {
        MyIntegralActivity points = Rewards.start(MyIntegralActivity.class, null).get();
        ListView list = points.findViewById(R.id.swipe_target);
        // The balance and the first history page arrive together, so the test waits for both: 1280
        // points and three rows.
        StandIn.await(() -> Rewards.text(points, R.id.grade_tv).equals("1280") && list.getAdapter().getCount() == 3);
        ((SwipeToLoadLayout) points.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        StandIn.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());

        Rewards.click(points.findViewById(R.id.tuijian));
        // `Rewards.next` checks that the tuijian tap started RecommendCustomerActivity.
        Rewards.next(points, RecommendCustomerActivity.class);
        Rewards.click(points.findViewById(R.id.dashang));
        Intent contact = shadowOf(points).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        // The dashang entry opens contact with identityType 1.
        assertEquals(1, contact.getIntExtra("identityType", 0));
    }
}
