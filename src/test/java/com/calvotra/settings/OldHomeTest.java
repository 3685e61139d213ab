/*
 * Robolectric tests for the older home fragments, the account fragment, the transaction records
 * and the more-services page. All fragment tests run inside the one HomeActivity created in setUp.
 * show swaps a fragment in and idles the main looper so its view exists. opens clicks views in
 * turn and matches each against the activity it started, read from the host's started-activity
 * queue. Steps.setUp chooses a logged-in or logged-out session; tests that call it again with
 * false open a fresh screen afterwards to see the refusal. Server replies are awaited with
 * StandIn.await before assertions.
 */
package com.calvotra.settings;

import com.calvotra.StandIn;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.BusinessAppreciationActivity;
import com.calvotra.activity.BusinessSupportActivity;
import com.calvotra.activity.ConfirmTaxActivity;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.ContractActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.InvoiceInfoActivity;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.MoreServiceActivity;
import com.calvotra.activity.MyIntegralActivity;
import com.calvotra.activity.MyLoanActivity;
import com.calvotra.activity.MyInhouseLegal;
import com.calvotra.activity.NotificationListActivity;
import com.calvotra.activity.PayActivity;
import com.calvotra.activity.PayrollActivity;
import com.calvotra.activity.PickCompanyActivity;
import com.calvotra.activity.RecommendCustomerActivity;
import com.calvotra.activity.RegisterActivity;
import com.calvotra.activity.ServicePeriodActivity;
import com.calvotra.activity.TransactionRecordsActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.fragment.HomeFragment;
import com.calvotra.fragment.MainFragment;
import com.calvotra.fragment.MyAccountFragment;
import com.calvotra.fragment.MyServiceFragment;
import com.calvotra.util.SpUtil;
import com.calvotra.view.CommonWebViewActivity;
import com.calvotra.widget.dialog.UpdateAppDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home screens. HomeFragment and MainFragment have no host in the code: each casts its host to the
 * Java tab host (activity.HomeActivity), so they are shown there through its replaceFragment.
 */
@RunWith(AppTestRunner.class)
public class OldHomeTest {
    /**
     * Fragments start activities through this host, so opens and the direct checks read started
     * intents from its queue.
     */
    private HomeActivity host;

    @Before
    public void setUp() {
        // Called before the host is created, so the host's first requests already carry the
        // logged-in session.
        Steps.setUp(true);
        // Granted so the hotline click in mainFragmentLoggedOut can start its ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host = Robolectric.setupActivity(HomeActivity.class);
        // the host opens on the home page: let its two replies in before its view goes
        android.widget.ListView news = host.findViewById(R.id.mNewsListView);
        TextView income = host.findViewById(R.id.mIncomeTV);
        // A set news adapter and a non-empty income text are taken as the signs that each of the
        // two replies has been applied.
        StandIn.await(() -> news.getAdapter() != null && income.getText().length() > 0);
    }

    private View show(Fragment fragment) {
        // The replacement transaction completes only when the main looper runs. Idling first makes
        // getView return the new fragment's view instead of null.
        host.replaceFragment(fragment);
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }

    /** Clicks each view and checks the activity it starts. */
    private void opens(View root, int[] ids, Class<?>... targets) {
        // ids and targets pair by index, so targets needs at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            root.findViewById(ids[i]).performClick();
            ShadowLooper.idleMainLooper();
            // Taking the intent removes it from the queue, so each pass sees only what its own
            // click started. A click that starts nothing leaves null, and the next line then
            // throws.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Badges from 80100, the fee dialog (not paid), the grid's entries, business support through its gate. */
    @Test
    public void homeFragmentBadgesEntriesAndPayDialog() {
        View root = show(new HomeFragment());
        // The badge turning visible marks the 80100 reply as applied; the counts 2, 1 and 1 below
        // come from that reply.
        StandIn.await(() -> root.findViewById(R.id.accountant_notification_msg_num).getVisibility() == View.VISIBLE);
        assertEquals("2", text(root, R.id.accountant_notification_msg_num));
        assertEquals("1", text(root, R.id.accountant_msg_num_tv));
        assertEquals("1", text(root, R.id.counselor_msg_num_tv));
        assertEquals(View.GONE, root.findViewById(R.id.shade).getVisibility());
        // The fee dialog is added to the host's fragment manager under popWindow after its own
        // reply, so it is looked up there and awaited separately.
        StandIn.await(() -> host.getSupportFragmentManager().findFragmentByTag("popWindow") != null);
        View fee = host.getSupportFragmentManager().findFragmentByTag("popWindow").getView();
        assertEquals("1500", text(fee, R.id.actual_cost_tv));
        // Clicking pay starts PayActivity straight away, so no wait is needed before reading the
        // queue.
        fee.findViewById(R.id.pay_btn).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Nine rows are matched with nine targets by position: the contact row opens
        // ContactActivity, and the gift row, last, opens the innovation shop.
        opens(root, new int[]{R.id.contact_accountant_ll, R.id.financial_statements_ll, R.id.accountant_notification_ll,
                        R.id.enterprise_salary_ll, R.id.enterprise_tax_ll, R.id.my_law_service_ll, R.id.gongshangzengzhi_ll,
                        R.id.vip_grade_ll, R.id.get_gift_ll},
                ContactActivity.class, PickCompanyActivity.class, NotificationListActivity.class, PayrollActivity.class,
                ConfirmTaxActivity.class, MyInhouseLegal.class, BusinessAppreciationActivity.class,
                RecommendCustomerActivity.class, InnovationServiceShopActivity.class);
        // The counselor row opens the same kind of screen as the accountant row and is told apart
        // only by identityType 2.
        root.findViewById(R.id.contact_counselor_ll).performClick();
        assertEquals(2, shadowOf(host).getNextStartedActivity().getIntExtra("identityType", 0));
        // Business support starts its activity only after its gate check answers, so the start is
        // awaited rather than read at once.
        root.findViewById(R.id.BusinessSupportLL).performClick();
        StandIn.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(BusinessSupportActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged out: 80100 is refused with its message and no badge shows; small loans are not open. */
    @Test
    public void homeFragmentRefusals() {
        // The host was created logged in; the fragment shown next makes its requests with the
        // logged-out session.
        Steps.setUp(false);
        View root = show(new HomeFragment());
        StandIn.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // INVISIBLE, not GONE: the badge keeps its space while hidden.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.accountant_notification_msg_num).getVisibility());
        // The small-loan row only shows a not-yet-open toast and starts nothing, so the toast is
        // read at once.
        root.findViewById(R.id.microfinance_ll).performClick();
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    /** Logged out: banner, login and register; the services ask for login; hotline and contact page. */
    @Test
    public void mainFragmentLoggedOut() {
        Steps.setUp(false);
        View root = show(new MainFragment());
        // The banner pager is expected to hold three pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) root.findViewById(R.id.loopviewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.unlogined_view_rl).getVisibility());
        // Logged out, the three service buttons all lead to LoginActivity instead of their own
        // pages, while the branch-network button opens the web view.
        opens(root, new int[]{R.id.login_btn, R.id.register_btn, R.id.csfw_btn, R.id.qfsc_btn, R.id.jrfw_btn, R.id.wangdianfenbu_btn},
                LoginActivity.class, RegisterActivity.class, LoginActivity.class, LoginActivity.class, LoginActivity.class,
                CommonWebViewActivity.class);
        root.findViewById(R.id.call_phone_iv).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial action needs CALL_PHONE, granted in setUp; the number comes from the fragment.
        assertEquals("tel:4001234567", call.getDataString());
        // no location service here: the city tag is not set
        assertFalse(host.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).contains("tags"));
    }

    /** Auto login shows the welcome panel and opens the services; logout clears the session. */
    @Test
    public void mainFragmentLoggedInAndLogout() {
        // Both values are stored before the fragment is created, so it takes the logged-in branch
        // and builds the welcome text from this number.
        SpUtil.INSTANCE.put("IS_AUTO_LOGIN", true);
        SpUtil.INSTANCE.put("PHONE_NUMBER", "13800000000");
        View root = show(new MainFragment());
        assertEquals(View.VISIBLE, root.findViewById(R.id.logined_view_rl).getVisibility());
        assertEquals("欢迎您，13800000000", text(root, R.id.welcome_name_tv));
        opens(root, new int[]{R.id.qfsc_btn, R.id.jrfw_btn}, InnovationServiceShopActivity.class, BusinessAppreciationActivity.class);
        // Logged in, this button starts no activity; it switches the host's container to
        // MyServiceFragment.
        root.findViewById(R.id.csfw_btn).performClick();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyServiceFragment);

        // The previous MainFragment was replaced by the service tab, so a new one is shown for the
        // logout part.
        root = show(new MainFragment());
        root.findViewById(R.id.quit_tv).performClick();
        // Steps.confirm accepts the logout confirmation dialog.
        Steps.confirm();
        assertEquals(View.VISIBLE, root.findViewById(R.id.unlogined_view_rl).getVisibility());
        // The default "x" tells a stored empty token apart from a missing key: the token must
        // still be present, with an empty value.
        assertEquals("", SpUtil.INSTANCE.get("TOKEN", "x"));
        assertFalse(BaseApplication.Companion.isLoggedIn());
    }

    /** The service tab's fee arriving after its host saved its state (sent to the background) still brings the fee dialog. */
    @Test
    public void serviceTabFeeAfterTheHostStopped() {
        // position 1 opens the host on the service tab.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("position", 1);
        ActivityController<HomeActivity> service = Robolectric.buildActivity(HomeActivity.class, start);
        // Replies are held while the host goes through setup, pause, saveInstanceState and stop.
        // The fee reply therefore arrives only after the state has been saved.
        stubserver.TestHooks.holdingReplies(() -> service.setup().pause().saveInstanceState(new Bundle()).stop());
        assertTrue(service.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyServiceFragment);
        // The dialog fragment is found in the manager while the host is still stopped; its view is
        // checked only after the restart.
        StandIn.await(() -> service.get().getSupportFragmentManager().findFragmentByTag("popWindow") != null);
        service.start().resume();
        ShadowLooper.idleMainLooper();
        // After start and resume the dialog has a view showing the 1500 fee.
        assertEquals("1500", text(service.get().getSupportFragmentManager().findFragmentByTag("popWindow").getView(), R.id.actual_cost_tv));
    }

    /** With the restart-update flag set, 10003 reports a newer version: the prompt, then the download. */
    @Test
    public void mainFragmentUpdateCheck() {
        // publishVersion sets the version that 10003 reports. The flag set next makes the fragment
        // run the check when it is shown.
        stubserver.TestHooks.publishVersion("4.0.2");
        SpUtil.INSTANCE.put("isRestartUpdate", true);
        show(new MainFragment());
        // The flag is cleared when the check runs, so one setting of it gives one check.
        assertFalse((Boolean) SpUtil.INSTANCE.get("isRestartUpdate", true));
        StandIn.await(() -> Steps.dialog() instanceof android.support.v7.app.AlertDialog);
        // Confirming the prompt replaces it with UpdateAppDialog, whose download starts an
        // ACTION_VIEW intent some time later, hence the wait.
        Steps.confirm();
        assertTrue(Steps.dialog() instanceof UpdateAppDialog);
        StandIn.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
    }

    /** My account: the points (80127); loans, pay, records and points details open; logged out, the refusal. */
    @Test
    public void myAccountPointsAndRows() {
        View root = show(new MyAccountFragment());
        // The points text stays empty until the 80127 reply arrives.
        StandIn.await(() -> text(root, R.id.integral_tv).length() > 0);
        assertEquals("1280", text(root, R.id.integral_tv));
        opens(root, new int[]{R.id.borrow_rl, R.id.pay_rl, R.id.check_btn, R.id.get_integral_btn},
                MyLoanActivity.class, PayActivity.class, TransactionRecordsActivity.class, MyIntegralActivity.class);

        // The second fragment is created logged out, so its refused points request leaves the text
        // empty.
        Steps.setUp(false);
        View out = show(new MyAccountFragment());
        StandIn.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(out, R.id.integral_tv));
    }

    /** The account's money records (80383), newest first; logged out, the refusal's message. */
    @Test
    public void transactionRecords() {
        Activity records = Robolectric.setupActivity(TransactionRecordsActivity.class);
        android.widget.ListView list = records.findViewById(R.id.records_lv);
        // This wait calls getCount directly, so the list must have its adapter from creation; only
        // the arrival of the two records is awaited.
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        // The first row is the newest record; a debit is shown with its sign and two decimals.
        assertEquals("投资 稳健宝6期", text(row, R.id.description_tv));
        assertEquals("-10000.00", text(row, R.id.money_tv));

        Steps.setUp(false);
        // The second activity is not kept; only the refusal's toast is checked.
        Robolectric.setupActivity(TransactionRecordsActivity.class);
        StandIn.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** More services (nothing starts it: from its manifest entry): service period, invoices, contracts. */
    @Test
    public void moreServicesEntries() {
        Activity more = Robolectric.setupActivity(MoreServiceActivity.class);
        int[] ids = {R.id.one_btn, R.id.two_btn, R.id.three_btn};
        Class<?>[] targets = {ServicePeriodActivity.class, InvoiceInfoActivity.class, ContractActivity.class};
        // ids and targets pair by index, as in opens, but the queue is read from this activity
        // instead of the home host.
        for (int i = 0; i < ids.length; i++) {
            more.findViewById(ids[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(targets[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        // The queue is empty after the loop, so each click started exactly one activity.
        assertNull(shadowOf(more).getNextStartedActivity());
    }
}
