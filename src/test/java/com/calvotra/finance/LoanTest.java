/*
 * Covers the loan screens for the demo user, plus the service tab's loan entry for both users.
 * Each step fills in a form, submits it and follows the started Intent to a result screen. Forms
 * whose values come from server replies are waited on with awaitText before anything is typed, and
 * the server's loans table is counted once the applications are in.
 */
package com.calvotra.finance;

import com.calvotra.StandIn;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.calvotra.R;
import com.calvotra.activity.ApplyForLoanActivity;
import com.calvotra.activity.ApplyLoanActivity;
import com.calvotra.activity.FengYeDaiActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.LoanAgreementActivity;
import com.calvotra.activity.MineLoanActivity;
import com.calvotra.activity.MyLoanActivity;
import com.calvotra.activity.PettyLoanActivity;
import com.calvotra.activity.ProgressDetailActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.UploadMaterialActivity;
import com.calvotra.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoanTest extends FinanceTest {

    @Test
    public void loanApplicationsReachTheServerAndTheResultPage() throws Exception {
        login(DEMO);
        ApplyForLoanActivity apply = start(ApplyForLoanActivity.class);
        // Waits for the reply that fills the form before the agreement and the amount are used.
        awaitText(apply, R.id.mCompanyTV, "北京示例科技有限公司");
        click(apply, R.id.mLicenseAgreementTV);
        nextIntent(apply, LoanAgreementActivity.class);
        type(apply, R.id.mApplyNumET, "500");
        click(apply, R.id.mApplyNowBTN);
        // The result page gets isOK true for an amount of 500.
        assertTrue(nextIntent(apply, SystemInfoActivity.class).getBooleanExtra("isOK", false));

        FengYeDaiActivity fyd = start(FengYeDaiActivity.class);
        // The identity number comes from a reply, so the form is filled only after it has shown.
        awaitText(fyd, R.id.card_num_tv, "110101199003071234");
        click(fyd, R.id.acquire_verification_code_btn);
        // The label changes once the SMS request has been answered, so lastSmsCode below returns
        // that request's code.
        awaitText(fyd, R.id.acquire_verification_code_btn, "已发送");
        type(fyd, R.id.money_et, "20");
        type(fyd, R.id.verification_code_et, StubServer.lastSmsCode(DEMO));
        click(fyd, R.id.clause_tv);
        // The clause tap opens a dialog rather than a new screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(fyd, R.id.commit_btn);
        nextIntent(fyd, SystemInfoActivity.class);
        // Counts the whole loans table, so the figure is the seeded rows plus whatever the
        // submissions above added.
        assertEquals(4, count("loans"));

        PettyLoanActivity petty = start(PettyLoanActivity.class);
        click(petty, R.id.credit_authorization_ll);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(petty, R.id.next_btn);
        nextIntent(petty, UploadMaterialActivity.class);
        // The last screen's apply button only answers with a toast.
        click(start(ApplyLoanActivity.class), R.id.mApplyNow);
        awaitToast("演示");
    }

    @Test
    public void myLoansListBothPagesAndTheProgressDetailOpens() throws Exception {
        login(DEMO);
        MyLoanActivity loans = start(MyLoanActivity.class);
        ViewPager pager = loans.findViewById(R.id.viewpager);
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycle_view);
            // Each page's list is filled by its own reply, and both pages are expected to hold one
            // item.
            StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        }
        MineLoanActivity mine = start(MineLoanActivity.class);
        click(mine, R.id.go_btn);
        next(mine, ProgressDetailActivity.class);
    }

    @Test
    public void theServiceTabsLoanEntryOpensTheApplicationOrTellsWhyNot() throws Exception {
        // The logged-in flag is set once; login inside the loop swaps only the token for each
        // user.
        BaseApplication.Companion.setLoggedIn(true);
        for (String phone : new String[]{DEMO, NEW}) {
            login(phone);
            HomeActivity home = start(HomeActivity.class);
            // The service tab has to be shown before the loan entry inside it can be tapped.
            click(home, R.id.service_ll);
            click(home, R.id.mApplyLoanLL);
            // A plain await on peek is used because the target differs by user and nextIntent
            // would insist on a single class.
            StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (phone.equals(DEMO)) {
                assertEquals(ApplyForLoanActivity.class.getName(), next.getComponent().getClassName());
            } else {
                // For NEW only the reason extra is checked, not which screen the Intent targets.
                assertEquals("请先完成实名认证和签约认证", next.getStringExtra("reason"));
            }
        }
    }
}
