package com.calvotra.a10;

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
    private static final String REFUSED = "登录已失效，请重新登录";

    @Test
    public void refusedSessionShowsEachScreensFailure() throws Exception {
        A10.setUp(false);
        A10.start(MyGiftActivity.class, null);
        StandIn.await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        A10.start(MyIntegralActivity.class, null);
        StandIn.await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));

        DiscountsActivityActivity promotions = A10.start(DiscountsActivityActivity.class, null).get();
        StandIn.await(() -> promotions.findViewById(R.id.recycle_view).getVisibility() == View.GONE);
        VIPMessageActivity member = A10.start(VIPMessageActivity.class, null).get();
        StandIn.await(() -> member.findViewById(R.id.srl).getVisibility() == View.GONE);

        RevenueAwardActivity awards = A10.start(RevenueAwardActivity.class, null).get();
        StandIn.await(awards::isFinishing);
        SystemInfoActivity refused = A10.next(awards, SystemInfoActivity.class);
        assertEquals(REFUSED, A10.text(refused, R.id.reason_tv));
    }

    @Test
    public void recommendFormChecksAndRefusal() throws Exception {
        A10.setUp(true);
        RecommendCustomerActivity form = A10.start(RecommendCustomerActivity.class, null).get();
        A10.click(form.findViewById(R.id.recommend_btn));
        assertEquals("请输入客户姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_et)).setText("钱七");
        A10.click(form.findViewById(R.id.recommend_btn));
        assertEquals("请输入联系电话！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phone_et)).setText("13900000000");
        A10.click(form.findViewById(R.id.recommend_btn));
        assertEquals("请输入所在城市！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.city_et)).setText("上海");
        A10.click(form.findViewById(R.id.recommend_btn));
        StandIn.await(() -> "该客户已被推荐或已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void withdrawAndGiftRefusals() throws Exception {
        A10.setUp(true);
        Intent award = new Intent().putExtra("userID", 2).putExtra("isCarry", 0);
        RevenueAwardDialog dialog = A10.start(RevenueAwardDialog.class, award).get();
        StandIn.await(() -> A10.text(dialog, R.id.et_card).length() > 0);
        ((EditText) dialog.findViewById(R.id.et_card)).setText("12ab");
        A10.click(dialog.findViewById(R.id.btn_commit));
        StandIn.await(() -> "银行账号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isFinishing());

        Intent gift = new Intent().putExtra("serviceId", 102).putExtra("title", "编制年报").putExtra("aboutUrl", "about:blank");
        GetGiftActivity get = A10.start(GetGiftActivity.class, gift).get();
        A10.click(get.findViewById(R.id.get_gift_btn));
        StandIn.await(() -> shadowOf(get).peekNextStartedActivity() != null);
        SystemInfoActivity result = A10.next(get, SystemInfoActivity.class);
        assertEquals("您已申请该服务，顾问将尽快与您联系", A10.text(result, R.id.reason_tv));
        assertFalse(result.getIntent().getBooleanExtra("isOK", true));
    }
}
