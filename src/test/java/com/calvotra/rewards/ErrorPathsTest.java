/*
 * Tests the rewards screens' failure paths. A session from `Rewards.setUp(false)`, which stores
 * tokenId 0, makes each screen's request come back refused. Some screens show the refusal toast,
 * others hide their list, and the award screen closes in favour of SystemInfoActivity showing the
 * reason. With a logged-in session, the tests also drive the recommend form's field checks and a
 * duplicate refusal, a bad bank number in the withdraw dialog, and a second application for a gift
 * the server already holds.
 */
package com.calvotra.rewards;

import com.calvotra.StandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.DiscountsActivityActivity;
import com.calvotra.activity.GetGiftActivity;
import com.calvotra.activity.MyGiftActivity;
import com.calvotra.activity.MyIntegralActivity;
import com.calvotra.activity.RecommendCustomerActivity;
import com.calvotra.activity.RevenueAwardActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.VIPMessageActivity;
import com.calvotra.activity.dialog.RevenueAwardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ErrorPathsTest {
    /**
     * The text shown wherever the server refuses the session; it is compared against toasts and
     * the reason view.
     */
    private static final String REFUSED = "登录已失效，请重新登录";

    @Test
    public void refusedSessionShowsEachScreensFailure() throws Exception {
        Rewards.setUp(false);
        Rewards.start(MyGiftActivity.class, null);
        StandIn.await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toasts so the next wait cannot pass on the gift screen's toast.
        ShadowToast.reset();
        Rewards.start(MyIntegralActivity.class, null);
        StandIn.await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));

        DiscountsActivityActivity promotions = Rewards.start(DiscountsActivityActivity.class, null).get();
        // A refused promotions list hides its RecyclerView.
        StandIn.await(() -> promotions.findViewById(R.id.recycle_view).getVisibility() == View.GONE);
        VIPMessageActivity member = Rewards.start(VIPMessageActivity.class, null).get();
        StandIn.await(() -> member.findViewById(R.id.srl).getVisibility() == View.GONE);

        RevenueAwardActivity awards = Rewards.start(RevenueAwardActivity.class, null).get();
        // The award screen finishes after the refusal and starts SystemInfoActivity, which
        // `Rewards.next` checks and builds.
        StandIn.await(awards::isFinishing);
        SystemInfoActivity refused = Rewards.next(awards, SystemInfoActivity.class);
        assertEquals(REFUSED, Rewards.text(refused, R.id.reason_tv));
    }

    @Test
    public void recommendFormChecksAndRefusal() throws Exception {
        Rewards.setUp(true);
        RecommendCustomerActivity form = Rewards.start(RecommendCustomerActivity.class, null).get();
        // An empty form toasts the first missing field; fields are checked in the order name,
        // phone, city.
        Rewards.click(form.findViewById(R.id.recommend_btn));
        assertEquals("请输入客户姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_et)).setText("钱七");
        Rewards.click(form.findViewById(R.id.recommend_btn));
        assertEquals("请输入联系电话！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phone_et)).setText("13900000000");
        Rewards.click(form.findViewById(R.id.recommend_btn));
        assertEquals("请输入所在城市！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.city_et)).setText("上海");
        Rewards.click(form.findViewById(R.id.recommend_btn));
        // With all fields filled, the request goes out and the server refuses it as already
        // recommended.
        StandIn.await(() -> "该客户已被推荐或已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void withdrawAndGiftRefusals() throws Exception {
        Rewards.setUp(true);
        Intent award = new Intent().putExtra("userID", 2).putExtra("isCarry", 0);
        RevenueAwardDialog dialog = Rewards.start(RevenueAwardDialog.class, award).get();
        // Waits until the server has filled the card number, so the typed value below is set after
        // the prefilled one.
        StandIn.await(() -> Rewards.text(dialog, R.id.et_card).length() > 0);
        ((EditText) dialog.findViewById(R.id.et_card)).setText("12ab");
        // "12ab" is not a valid account number, so commit toasts a format error and keeps the
        // dialog open.
        Rewards.click(dialog.findViewById(R.id.btn_commit));
        StandIn.await(() -> "银行账号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isFinishing());

        // Service 102 is one the server already has an application for.
        Intent gift = new Intent().putExtra("serviceId", 102).putExtra("title", "编制年报").putExtra("aboutUrl", "about:blank");
        GetGiftActivity get = Rewards.start(GetGiftActivity.class, gift).get();
        Rewards.click(get.findViewById(R.id.get_gift_btn));
        // The result screen starts only after the reply, so the test waits until an intent is
        // queued without consuming it.
        StandIn.await(() -> shadowOf(get).peekNextStartedActivity() != null);
        SystemInfoActivity result = Rewards.next(get, SystemInfoActivity.class);
        assertEquals("您已申请该服务，顾问将尽快与您联系", Rewards.text(result, R.id.reason_tv));
        // The default of true means only an explicit false passes.
        assertFalse(result.getIntent().getBooleanExtra("isOK", true));
    }
}
