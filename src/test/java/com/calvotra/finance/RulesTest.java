/*
 * Checks that the finance screens refuse bad input and server refusals without side effects. Each
 * case types into a screen, taps its submit control and waits for the expected toast. It then
 * confirms that nothing changed: no next activity was started, the loan count stays at two, and
 * balance(0) stays at 52000. The open-account test also follows the result screen's retry path.
 * The last test starts a screen without logging in, so the session is refused.
 */
package com.calvotra.finance;

import com.calvotra.StandIn;
import android.content.Intent;
import android.widget.Spinner;

import com.calvotra.R;
import com.calvotra.activity.ApplyForLoanActivity;
import com.calvotra.activity.FengYeDaiActivity;
import com.calvotra.activity.FinancialVerificationActivity;
import com.calvotra.activity.InvestmentActivity;
import com.calvotra.activity.MyFinancialActivity;
import com.calvotra.activity.OpenAccountActivity;
import com.calvotra.activity.RechargeActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.WithdrawActivity;
import com.calvotra.config.SysConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends FinanceTest {

    @Test
    public void amountLimits() throws Exception {
        login(DEMO);
        ApplyForLoanActivity apply = start(ApplyForLoanActivity.class);
        // Zero, 501 and an eleven-digit amount must each give the same wrong-amount toast.
        for (String amount : new String[]{"0", "501", "99999999999"}) {
            type(apply, R.id.mApplyNumET, amount);
            click(apply, R.id.mApplyNowBTN);
            awaitToast("您输入的金额有误");
        }
        // None of the three refused taps started a next screen.
        assertNull(shadowOf(apply).getNextStartedActivity());

        // The itemId extra selects project P2001. Its quota is awaited before typing, so the
        // checks run against loaded limits.
        InvestmentActivity invest = start(InvestmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestmentActivity.class).putExtra("itemId", "P2001"));
        awaitText(invest, R.id.quota_tv, "80,000.00");
        // Each pair is an input and its expected toast. A lone dot counts as no amount, 90000 is
        // over the 80,000.00 quota, and 50 is under the start amount. 60000 passes both limits but
        // is more than the 52000 balance checked below.
        String[][] cases = {{".", "请输入金额"}, {"90000", "输入金额超出投资限额"}, {"50", "输入金额低于起投金额"}, {"60000", "可用余额不足"}};
        for (String[] c : cases) {
            type(invest, R.id.money_et, c[0]);
            click(invest, R.id.commit_btn);
            awaitToast(c[1]);
        }
        // The balance is still 52000, so none of the four attempts invested anything.
        assertEquals(52000.0, balance(0), 0.001);

        RechargeActivity recharge = start(RechargeActivity.class);
        // A lone dot is not a number, so each screen must treat it as an empty amount and refuse
        // it before going further.
        type(recharge, R.id.recharge_et, ".");
        click(recharge, R.id.charge_btn);
        awaitToast("请输入金额");
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        type(withdraw, R.id.withdraw_et, ".");
        click(withdraw, R.id.withdraw_btn);
        awaitToast("请输入提现金额");
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodesAndAnUncheckedClauseAreRefused() throws Exception {
        login(DEMO);
        FengYeDaiActivity fyd = start(FengYeDaiActivity.class);
        // The phone field is filled from the logged-in user before a code is requested.
        awaitText(fyd, R.id.phone_et, DEMO);
        click(fyd, R.id.acquire_verification_code_btn);
        // The button text changing to sent means the code request went through.
        awaitText(fyd, R.id.acquire_verification_code_btn, "已发送");
        type(fyd, R.id.money_et, "20");
        type(fyd, R.id.verification_code_et, "000000");
        // The clause box starts ticked, so this tap unticks it and the first submit is refused for
        // the clause. The second tap ticks it again, so the next submit reaches the code check.
        click(fyd, R.id.fengyedai_cb_iv);
        click(fyd, R.id.commit_btn);
        awaitToast("请同意服务条款");
        click(fyd, R.id.fengyedai_cb_iv);
        click(fyd, R.id.commit_btn);
        awaitToast("验证码错误");
        // Still two loans, so neither refused submit created one.
        assertEquals(2, count("loans"));

        // The verification screen is told it confirms a 100.0 recharge. With the wrong code, the
        // balance must stay at 52000.
        Intent recharge = new Intent(RuntimeEnvironment.getApplication(), FinancialVerificationActivity.class)
                .putExtra("transType", SysConstant.RECHARGE).putExtra("transamt", 100.0);
        FinancialVerificationActivity verify = start(FinancialVerificationActivity.class, recharge);
        awaitText(verify, R.id.phone_num_tv, "138****0000");
        type(verify, R.id.verification_code_et, "000000");
        click(verify, R.id.commit_btn);
        awaitToast("验证码错误");
        assertEquals(52000.0, balance(0), 0.001);
    }

    @Test
    public void openAccountChecksThePhoneAndOffersARetryOnCode2() throws Exception {
        login(NEW);
        OpenAccountActivity open = start(OpenAccountActivity.class);
        // Waits for the spinner's five entries to load before index 1 is selected.
        StandIn.await(() -> ((Spinner) open.findViewById(R.id.spinner)).getCount() == 5);
        type(open, R.id.name_et, "李雷");
        type(open, R.id.identity_card_et, "11010119900307123X");
        type(open, R.id.card_num_et, "6222020200112233");
        ((Spinner) open.findViewById(R.id.spinner)).setSelection(1);
        // Ten digits is one short of a mobile number, so the code request is refused locally. The
        // server never records an SMS code for NEW.
        type(open, R.id.phone_num_et, "1390000000");
        click(open, R.id.acquire_verification_code_btn);
        awaitToast("手机号输入不正确");
        assertNull(StubServer.lastSmsCode(NEW));
        type(open, R.id.phone_num_et, NEW);
        click(open, R.id.acquire_verification_code_btn);
        awaitText(open, R.id.acquire_verification_code_btn, "已发送");
        type(open, R.id.verification_code_et, "000000");
        // The wrong code makes the screen start SystemInfoActivity, and nextIntent returns that
        // intent. Its btnTxt extra carries the retry label.
        click(open, R.id.open_account_btn);
        Intent retry = nextIntent(open, SystemInfoActivity.class);
        assertEquals("重新开户", retry.getStringExtra("btnTxt"));
        // Returning RESULT_OK from the info screen triggers the retry: the code field is cleared
        // and the button is relabelled for verifying again.
        shadowOf(open).receiveResult(retry, android.app.Activity.RESULT_OK, null);
        assertEquals("", text(open, R.id.verification_code_et));
        assertEquals("重新验证", text(open, R.id.acquire_verification_code_btn));
        // The account flag of user(1) is still 0, so no account was opened.
        assertEquals(0, user(1).getAsJsonObject("account").get("is_account").getAsInt());
    }

    @Test
    public void aRefusedSessionShowsTheServersMessage() {
        // No login here, so the screen's request has no valid session and the server's
        // expired-session toast appears.
        start(MyFinancialActivity.class);
        awaitToast("登录已失效");
    }
}
