/*
 * Follows the financial market from its product list through the detail and investment screens to
 * the result, then checks the demo user's balance in the server's users table. List rows are
 * reached by building the row view at a fixed adapter position and tapping its button. The first
 * test buys 200 of a steady product; the second claims a red packet and buys the fixed-amount
 * offer, with both starting from the same reset balance of 52000.
 */
package com.calvotra.finance;

import com.calvotra.StandIn;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvotra.R;
import com.calvotra.activity.AgreementActivity;
import com.calvotra.activity.DepositsHistoryActivity;
import com.calvotra.activity.FinancialSupermarketActivity;
import com.calvotra.activity.FinancialSystemInfoActivity;
import com.calvotra.activity.InvestmentActivity;
import com.calvotra.activity.InvestmentInDetailActivity;
import com.calvotra.activity.StartUpPetrolStationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MarketTest extends FinanceTest {

    @Test
    public void marketListsThenDetailThenInvestChangesTheBalance() throws Exception {
        login(DEMO);
        FinancialSupermarketActivity market = start(FinancialSupermarketActivity.class);
        ListView list = market.findViewById(R.id.listview);
        StandIn.await(() -> list.getAdapter().getCount() == 5); // two section titles, one bank item, two steady items
        awaitText(market, R.id.description_tv, "新手红包");
        // Position 3 is the first steady item, coming after two section titles and one bank item.
        list.getAdapter().getView(3, null, list).findViewById(R.id.btn).performClick(); // 稳健宝12期
        InvestmentInDetailActivity detail = next(market, InvestmentInDetailActivity.class);
        awaitText(detail, R.id.description_tv, "稳健宝12期");
        assertEquals("总额200,000.00", text(detail, R.id.total_tv));
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1); // the risk-control tab
        // The risk-control tab is filled from a reply, so the test waits for it to have children.
        StandIn.await(() -> ((ViewGroup) detail.findViewById(R.id.check_information_ll)).getChildCount() > 0);
        click(detail, R.id.investment_btn);
        InvestmentActivity invest = next(detail, InvestmentActivity.class);
        awaitText(invest, R.id.acfreebal_tv, "52,000.00");
        awaitText(invest, R.id.quota_tv, "80,000.00");
        click(invest, R.id.agreement2_rl);
        assertEquals(3, nextIntent(invest, AgreementActivity.class).getIntExtra("agreementType", 0));
        assertEquals(View.GONE, invest.findViewById(R.id.counselor_code_rl).getVisibility()); // has invested before
        // All-select fills in the smaller of balance and limit: a balance of 52,000 is below the
        // 80,000 limit, so the field gets 52000.00.
        click(invest, R.id.all_select_ll);
        assertEquals("52000.00", text(invest, R.id.money_et)); // the balance is below the limit
        // The second tap turns all-select off; with the field cleared, three plus taps and one
        // minus tap ending at 200.0 mean each step is 100.
        click(invest, R.id.all_select_ll);
        click(invest, R.id.plus_iv);
        click(invest, R.id.plus_iv);
        click(invest, R.id.plus_iv);
        click(invest, R.id.subtract_iv);
        assertEquals("200.0", text(invest, R.id.money_et));
        click(invest, R.id.commit_btn);
        FinancialSystemInfoActivity done = next(invest, FinancialSystemInfoActivity.class);
        // 52000 minus the 200 invested leaves 51800 on the demo user.
        assertEquals(51800.0, balance(0), 0.001);
        click(done, R.id.operation_btn); // 查看我的投资
        nextIntent(done, DepositsHistoryActivity.class);
    }

    @Test
    public void redPacketAndThePetrolStationsFixedAmountOffer() throws Exception {
        login(DEMO);
        FinancialSupermarketActivity market = start(FinancialSupermarketActivity.class);
        ListView list = market.findViewById(R.id.listview);
        StandIn.await(() -> list.getAdapter().getCount() == 5);
        click(market, R.id.grab_btn);
        assertEquals("恭喜获得20元红包，投资时抵扣", nextIntent(market, FinancialSystemInfoActivity.class).getStringExtra("reason"));
        // Position 1 is the bank item, right after the first section title.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn).performClick(); // 银行承兑汇票1号
        StartUpPetrolStationActivity station = next(market, StartUpPetrolStationActivity.class);
        ListView offers = station.findViewById(R.id.listview);
        // The adapter is null until the offers reply has come in, so it is checked before
        // getCount.
        StandIn.await(() -> offers.getAdapter() != null && offers.getAdapter().getCount() == 1);
        offers.getAdapter().getView(0, null, offers).findViewById(R.id.select_btn).performClick();
        InvestmentInDetailActivity detail = next(station, InvestmentInDetailActivity.class);
        awaitText(detail, R.id.description_tv, "银行承兑汇票1号");
        click(detail, R.id.investment_btn);
        InvestmentActivity invest = next(detail, InvestmentActivity.class);
        // The fixed-amount offer fills the money field with 50000 without any typing.
        awaitText(invest, R.id.money_et, "50000");
        click(invest, R.id.commit_btn);
        nextIntent(invest, FinancialSystemInfoActivity.class);
        // 52000 minus 50000 leaves 2000, so claiming the red packet did not change the stored
        // balance.
        assertEquals(2000.0, balance(0), 0.001);
    }
}
