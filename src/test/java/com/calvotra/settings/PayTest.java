/*
 * Robolectric tests of payment. Membership payments, other amounts and tips each create one order
 * on StubServer and hand a PayReq to WeChat's SDK, which logs a failed send. The
 * WXPayEntryActivity tests feed it a serialized PayResp and check where each answer leads. Static
 * state in BaseApplication, wxPayComeFrom and isPaid, links the pay screens, the entry activity
 * and the home tab; tests set and read it directly. order and assertSentToWeChat are the shared
 * checks: exactly one stored order, and the SDK's log line.
 */
package com.calvotra.settings;

import com.calvotra.StandIn;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.OtherMoneyActivity;
import com.calvotra.activity.PayActivity;
import com.calvotra.activity.PlayTourActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.dialog.WaitDialog;
import com.google.gson.JsonObject;
import com.oblarel.NewCloudApp.jiuwei86404.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership payment, other amount, tips, and WeChat's answer: an order is made, nothing is paid. */
@RunWith(AppTestRunner.class)
public class PayTest {

    @Before
    public void setUp() {
        // The log is cleared so SDK lines from an earlier test cannot satisfy assertSentToWeChat.
        Steps.setUp(true);
        ShadowLog.clear();
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling lets work posted by the click run before the caller inspects the screen.
        ShadowLooper.idleMainLooper();
    }

    /** The one order the server holds, once it has it. */
    private static JsonObject order() {
        // Waits for at least one order, then requires exactly one, so a second order from a
        // repeated submit fails the test.
        StandIn.await(() -> StandIn.table("orders").size() > 0);
        assertEquals(1, StandIn.table("orders").size());
        return StandIn.table("orders").get(0).getAsJsonObject();
    }

    /** WeChat's SDK got the PayReq and found no WeChat app to hand it to. */
    private static void assertSentToWeChat() {
        // wxPayComeFrom becoming 1 marks the request as sent. The SDK's log line shows the PayReq
        // reached it and the send was refused.
        StandIn.await(() -> BaseApplication.wxPayComeFrom == 1);
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));
        // Nothing in the flow above marks the order paid, so isPaid stays false.
        assertFalse(BaseApplication.isPaid);
    }

    @Test
    public void membershipPayMakesAnUnpaidOrderAndSendsTheWeChatRequest() {
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        // The fee dialog opens by itself when PayActivity starts; it is cancelled before an amount
        // is chosen.
        StandIn.await(() -> pay.getSupportFragmentManager().findFragmentByTag("popWindow") != null);
        DialogFragment fee = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("popWindow");
        assertEquals("3000", ((TextView) fee.getView().findViewById(R.id.basic_cost_tv)).getText().toString());
        assertEquals("1500", ((TextView) fee.getView().findViewById(R.id.actual_cost_tv)).getText().toString());
        fee.getView().findViewById(R.id.cancel_btn).performClick();
        click(pay, R.id.money_500_btn);
        click(pay, R.id.confirm_pay_btn);
        // The wait dialog shows while the order request is pending. The message prints the dialog
        // found if the assertion fails.
        assertTrue(String.valueOf(Steps.dialog()), Steps.dialog() instanceof WaitDialog);
        JsonObject order = order();
        assertEquals("membership", order.get("kind").getAsString());
        // The 500 button's amount reaches the server as 500, and the order stays unpaid.
        assertEquals(500, order.get("amount").getAsDouble(), 0);
        assertEquals("unpaid", order.get("status").getAsString());
        assertSentToWeChat();
        // The wait dialog is dismissed once the order reply has been handled.
        assertFalse(Steps.dialog().isShowing());
    }

    @Test
    public void otherAmountPaysWhatIsTyped() {
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        // other_sum starts OtherMoneyActivity. Its intent is reused below so the new activity gets
        // whatever extras PayActivity passed.
        click(pay, R.id.other_sum);
        Intent next = shadowOf(pay).getNextStartedActivity();
        OtherMoneyActivity other = Robolectric.buildActivity(OtherMoneyActivity.class, next).setup().get();
        // With the field empty, the confirm click only shows a toast asking for an amount; no
        // order is made.
        click(other, R.id.confirm_pay_btn);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.other_money_et)).setText("12.5");
        click(other, R.id.confirm_pay_btn);
        // The typed 12.5 is stored with its decimal part.
        assertEquals(12.5, order().get("amount").getAsDouble(), 0);
        assertSentToWeChat();
    }

    /**
     * Builds the tip screen with a staff member, picks the first amount and confirms; the caller
     * checks the outcome.
     */
    private static PlayTourActivity tip(String staffId) {
        Bundle bundle = new Bundle(); // what the contact screen sends
        bundle.putString("name", "李会计");
        bundle.putString("staffId", staffId);
        bundle.putInt("identityType", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTourActivity.class).putExtras(bundle);
        PlayTourActivity tour = Robolectric.buildActivity(PlayTourActivity.class, intent).setup().get();
        click(tour, R.id.one_btn);
        click(tour, R.id.play_tour_btn);
        return tour;
    }

    @Test
    public void tipToTheAccountantMakesATipOrder() {
        PlayTourActivity tour = tip("11");
        assertEquals("李会计", ((TextView) tour.findViewById(R.id.name_tv)).getText().toString());
        JsonObject order = order();
        assertEquals("tip", order.get("kind").getAsString());
        assertEquals("11", order.get("ref").getAsString());
        // The first amount button gives a tip of 2.
        assertEquals(2, order.get("amount").getAsDouble(), 0);
        assertSentToWeChat();
        // A successful tip order closes the tip screen.
        assertTrue(tour.isFinishing());
    }

    /** Refusals: a staff member who is not the user's, a session the server does not know. */
    @Test
    public void refusedOrdersShowTheServersMessage() {
        // Staff id 21 is refused by the server with a staff-not-found message, and the tip screen
        // stays open.
        PlayTourActivity tour = tip("21");
        StandIn.await(() -> "服务人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tour.isFinishing());

        // Logged out, the pay request is refused. No order is stored and wxPayComeFrom stays 0,
        // because nothing reached WeChat.
        Steps.setUp(false);
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        click(pay, R.id.money_1000_btn);
        click(pay, R.id.confirm_pay_btn);
        StandIn.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, StandIn.table("orders").size());
        assertEquals(0, BaseApplication.wxPayComeFrom);
    }

    /** Paid (only test code marks it): the service tab shows the paid dialog once, then clears its flag. */
    @Test
    public void paidServiceTabShowsThePaidDialogOnce() {
        // Both flags are set before the host is created on the service tab (position 1), which is
        // when the tab checks them.
        BaseApplication.isPaid = true;
        SharedPreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "show_pay_finish", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        DialogFragment ok = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("popPayOKWindow");
        // The flag is cleared when the dialog is shown, so a later launch does not show it again.
        assertFalse(SharedPreferenceUtils.getValue(home, "show_pay_finish", true));
        ok.getView().findViewById(R.id.ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The ok button removes the dialog fragment from the manager.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("popPayOKWindow"));
    }

    /** WeChat's answer as the SDK delivers it to the app's wxapi entry. */
    private static WXPayEntryActivity answer(int errCode) {
        // The answer is serialized with toBundle, the form it arrives in from the SDK.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The checksum extra is computed from the same content, SDK version and package placed in
        // the other extras, so the four must stay in step.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /** A cancelled or failed payment: by where it came from, the failure page (to the shop) or home, unpaid. */
    @Test
    public void weChatCancelOrFailureLeavesItUnpaid() {
        // With wxPayComeFrom 1, a cancel leads to the failure page with isOK false, and the entry
        // activity finishes.
        BaseApplication.wxPayComeFrom = 1;
        WXPayEntryActivity entry = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        Intent page = shadowOf(entry).getNextStartedActivity();
        assertEquals(SystemInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("支付失败", page.getStringExtra("reason"));
        assertFalse(page.getBooleanExtra("isOK", true));
        assertTrue(entry.isFinishing());

        // With 2, the failure page's operation button leads back to the innovation shop.
        BaseApplication.wxPayComeFrom = 2;
        page = shadowOf(answer(BaseResp.ErrCode.ERR_COMM)).getNextStartedActivity();
        SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class, page).setup().get();
        click(info, R.id.operation_btn);
        assertEquals(InnovationServiceShopActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // With 0, even a previously set isPaid is reset to false by the cancel, and the answer
        // goes to HomeActivity.
        BaseApplication.wxPayComeFrom = 0;
        BaseApplication.isPaid = true;
        entry = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(BaseApplication.isPaid);
        assertEquals(HomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
