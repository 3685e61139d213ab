/*
 * Checks the my-finance screen for both users, and the recharge and withdraw flows that change the
 * demo user's balance. The account reply is what makes the rows and buttons usable, so each test
 * waits for text from that reply before tapping. Recharge and withdraw each go through an SMS
 * verification screen whose code is taken from StubServer.lastSmsCode, and the stored balance is
 * read back after each one.
 */
package com.calvotra.finance;

import com.calvotra.StandIn;

import com.calvotra.R;
import com.calvotra.activity.CashTransferSchemesActivity;
import com.calvotra.activity.DepositsHistoryActivity;
import com.calvotra.activity.EnterpriseFinancialActivity;
import com.calvotra.activity.FinancialOpenAccountActivity;
import com.calvotra.activity.FinancialSystemInfoActivity;
import com.calvotra.activity.FinancialVerificationActivity;
import com.calvotra.activity.MoneyRecordActivity;
import com.calvotra.activity.MyAccountActivity;
import com.calvotra.activity.MyFinancialActivity;
import com.calvotra.activity.MyGiftActivity;
import com.calvotra.activity.PayActivity;
import com.calvotra.activity.RechargeActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.TelActivity;
import com.calvotra.activity.VerificationActivity;
import com.calvotra.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFinanceTest extends FinanceTest {

    @Test
    public void myFinanceFiguresAndContact() throws Exception {
        login(DEMO);
        MyFinancialActivity mine = start(MyFinancialActivity.class);
        // The money text shows the account reply has arrived; the clickable checks in the loop
        // rely on this wait.
        awaitText(mine, R.id.money_tv, "52,000.00");
        assertEquals("0.00 元", text(mine, R.id.frozen_tv));
        int[] rows = {R.id.wdtz_rl, R.id.zjjl_rl, R.id.wdlp_rl, R.id.huikjh_rl};
        Class<?>[] screens = {DepositsHistoryActivity.class, MoneyRecordActivity.class, MyGiftActivity.class, CashTransferSchemesActivity.class};
        // Rows and target screens are paired by index.
        for (int k = 0; k < rows.length; k++) {
            assertTrue(mine.findViewById(rows[k]).isClickable()); // opened by the account's reply
            click(mine, rows[k]);
            nextIntent(mine, screens[k]);
        }
        click(mine, R.id.lianxiwomen_rl);
        TelActivity tel = next(mine, TelActivity.class);
        click(tel, R.id.call_btn);
        // The call button's Intent is checked by its tel: data rather than by a class name.
        assertEquals("tel:4001234567", shadowOf(tel).getNextStartedActivity().getDataString());
        assertEquals("企业理财", text(start(EnterpriseFinancialActivity.class), R.id.title_tv));
    }

    @Test
    public void withoutAnAccountMyFinanceOffersToOpenOne() throws Exception {
        login(NEW);
        MyFinancialActivity mine = start(MyFinancialActivity.class);
        // For a user with no account the screen shows a popup window, which appears only after the
        // reply, so the test waits for it.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertFalse(mine.findViewById(R.id.recharge_btn).isClickable());
        // The button is looked up in the popup's content view, because it is not part of the
        // activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.open_account_btn).performClick();
        nextIntent(mine, FinancialOpenAccountActivity.class);
    }

    @Test
    public void rechargeAndWithdrawChangeTheBalance() throws Exception {
        login(DEMO);
        MyFinancialActivity mine = start(MyFinancialActivity.class);
        awaitText(mine, R.id.acfreebal_tv, "52,000.00");
        click(mine, R.id.recharge_btn);
        RechargeActivity recharge = next(mine, RechargeActivity.class);
        // The balance has to show before the amount is typed.
        awaitText(recharge, R.id.balance_tv, "52,000.00");
        type(recharge, R.id.recharge_et, "1000");
        click(recharge, R.id.charge_btn);
        FinancialVerificationActivity verify = next(recharge, FinancialVerificationActivity.class);
        // The masked DEMO number shows the verification screen has loaded before the code is
        // typed.
        awaitText(verify, R.id.phone_num_tv, "138****0000");
        type(verify, R.id.verification_code_et, StubServer.lastSmsCode(DEMO));
        click(verify, R.id.commit_btn);
        FinancialSystemInfoActivity info = next(verify, FinancialSystemInfoActivity.class);
        // 52000 plus the 1000 recharged gives 53000.
        assertEquals(53000.0, balance(0), 0.001);
        click(info, R.id.operation_btn);
        nextIntent(info, MyFinancialActivity.class);

        // The first MyFinancialActivity instance is used again here, and the withdraw screen then
        // shows the 53,000 left by the recharge.
        click(mine, R.id.withdraw_btn);
        WithdrawActivity withdraw = next(mine, WithdrawActivity.class);
        awaitText(withdraw, R.id.withdrawal_balance_tv, "53,000.00");
        type(withdraw, R.id.withdraw_et, "3000");
        click(withdraw, R.id.withdraw_btn);
        // Withdrawal goes through VerificationActivity, not the FinancialVerificationActivity that
        // recharge used.
        VerificationActivity sms = next(withdraw, VerificationActivity.class);
        awaitText(sms, R.id.phone_num_tv, "138****0000");
        type(sms, R.id.verification_code_et, StubServer.lastSmsCode(DEMO));
        click(sms, R.id.commit_btn);
        nextIntent(sms, SystemInfoActivity.class);
        // 53000 minus the 3000 withdrawn gives 50000.
        assertEquals(50000.0, balance(0), 0.001);

        MyAccountActivity account = start(MyAccountActivity.class);
        click(account, R.id.mAccountRechargeTV);
        nextIntent(account, PayActivity.class);
        // Each tap's Intent is taken by nextIntent before the next tap, so the two checks do not
        // see each other's screen.
        click(account, R.id.mBalanceWithdrawalTV);
        nextIntent(account, WithdrawActivity.class);
    }
}
