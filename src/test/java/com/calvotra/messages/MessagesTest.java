/*
 * Tests the message screen and its two tabs, system and accountant, against the stub server, with
 * a session seeded before each test. open builds the screen and waits until both tab adapters
 * exist and the chosen tab shows the expected count. clickInDialog clicks a row, presses a button
 * in the dialog it opens, and treats new adapter objects on both tabs as the sign of a reload.
 * message reads the server's messages table so that tests can check read flags, deletions and
 * orders beside what the lists show.
 */
package com.calvotra.messages;

import com.calvotra.StandIn;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.HomeActivity;
import com.calvotra.R;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.MessageNotificationActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.fragment.AccountantMessageFragment;
import com.calvotra.fragment.SystemMessageFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MessagesTest {
    /**
     * Set by open and by the refused-session test. list reads this activity's fragments, so it
     * only works once one of them has run.
     */
    private MessageNotificationActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // The tests rely on this seed leaving the app signed in, as homeBellOpensMessages shows
        // before it clears the flag.
        StandIn.seedSession();
    }

    private ListView list(Class<? extends Fragment> tab) {
        // Returns the list in the first fragment of the given class. The AssertionError names the
        // class when that tab is not attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.mMessageList);
        throw new AssertionError(tab);
    }

    /** Opens the screen and waits until both tabs are loaded and the tab lists its n messages. */
    private ListView open(Class<? extends Fragment> tab, int n) {
        activity = Robolectric.setupActivity(MessageNotificationActivity.class);
        ListView l = list(tab), s = list(SystemMessageFragment.class), a = list(AccountantMessageFragment.class);
        // l is one of s and a, so by the time its count is read its adapter is already known to be
        // non-null.
        StandIn.await(() -> s.getAdapter() != null && a.getAdapter() != null && l.getAdapter().getCount() == n);
        return l;
    }

    private static View row(ListView l, int i) {
        // With no convertView passed, each call inflates a fresh row from the adapter's current
        // data, not the row shown on screen.
        return l.getAdapter().getView(i, null, l);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks a row, then a button of the dialog it opens; waits for both lists to be loaded again. */
    private void clickInDialog(ListView l, int i, int button) {
        ListView s = list(SystemMessageFragment.class), a = list(AccountantMessageFragment.class);
        // Keeps the current adapters so the reload can be recognised by identity. This only works
        // if a reload installs new adapter objects.
        ListAdapter sBefore = s.getAdapter(), aBefore = a.getAdapter();
        row(l, i).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The dialog has to close during the button click itself, before any reload finishes.
        assertFalse(dialog.isShowing());
        StandIn.await(() -> s.getAdapter() != sBefore && a.getAdapter() != aBefore);
    }

    private static JsonObject message(int id) {
        // A linear scan that returns null when no message has the id, which is how deletion is
        // checked.
        for (JsonElement m : StandIn.table("messages"))
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        return null;
    }

    /** The home tab's bell opens the messages (the login when signed out). */
    @Test
    public void homeBellOpensMessages() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.mMessageLL).performClick();
        assertEquals(MessageNotificationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With the flag cleared, the same bell sends the user to login instead.
        BaseApplication.Companion.setLoggedIn(false);
        home.findViewById(R.id.mMessageLL).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each tab lists the server's messages of its kind, newest first, unread ones marked. */
    @Test
    public void tabsListTheServersMessages() {
        ListView system = open(SystemMessageFragment.class, 2);
        assertEquals("系统升级通知", text(row(system, 0), R.id.mTitleTV));
        assertEquals("记账服务费账单", text(row(system, 1), R.id.mTitleTV));
        // Row 0 is unread and shows its unread marker, while row 1 of the accountant tab is read
        // and hides it.
        assertEquals(View.VISIBLE, row(system, 0).findViewById(R.id.mUnreadTV).getVisibility());
        activity.findViewById(R.id.mAccountantTV).performClick();
        ListView accountant = list(AccountantMessageFragment.class);
        // The accountant tab is checked only after its adapter holds both messages.
        StandIn.await(() -> accountant.getAdapter() != null && accountant.getAdapter().getCount() == 2);
        assertEquals("请确认2月税款", text(row(accountant, 0), R.id.mTitleTV));
        assertEquals(View.GONE, row(accountant, 1).findViewById(R.id.mUnreadTV).getVisibility());
        activity.onBackPressed();
        // Going back from this screen starts the home screen rather than only finishing.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Confirming a message marks it read on the server; the refreshed list shows it read. */
    @Test
    public void readMarksReadAndRefreshes() {
        ListView system = open(SystemMessageFragment.class, 2);
        clickInDialog(system, 0, R.id.mConfirm);
        assertTrue(message(1).get("is_read").getAsBoolean());
        // The row is inflated from the refreshed adapter, so it reflects the server's new read
        // flag.
        assertEquals(View.GONE, row(system, 0).findViewById(R.id.mUnreadTV).getVisibility());
    }

    /** Deleting a message removes it from the server and from the refreshed list. */
    @Test
    public void deleteRemovesIt() {
        ListView accountant = open(AccountantMessageFragment.class, 2);
        clickInDialog(accountant, 0, R.id.mDelete);
        assertEquals(null, message(4));
        assertEquals(1, accountant.getAdapter().getCount());
        // Only the second message is left, and it moves up to row 0.
        assertEquals("1月报表已出", text(row(accountant, 0), R.id.mTitleTV));
    }

    /** An unpaid bill's button renews: the server makes a WeChat order, which stays unpaid. */
    @Test
    public void renewAsksForAPayOrderAndStaysUnpaid() {
        ListView system = open(SystemMessageFragment.class, 2);
        row(system, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("去续费", text(dialog.getWindow().getDecorView(), R.id.mConfirm));
        dialog.findViewById(R.id.mConfirm).performClick();
        // After the confirm click, the newest dialog is the loading indicator, and it hides when
        // the order request completes.
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !loading.isShowing());
        JsonObject order = StandIn.table("orders").get(0).getAsJsonObject();
        assertEquals("bookkeeping", order.get("kind").getAsString());
        assertEquals("5001", order.get("ref").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // Creating an order leaves the bill message unread.
        assertFalse(message(2).get("is_read").getAsBoolean());
    }

    /** A refused session: each tab shows its no-data view instead of a list. */
    @Test
    public void refusedSessionShowsNoData() {
        // The token is replaced before the screen is built, so both tabs' first loads are refused.
        com.calvotra.util.SpUtil.INSTANCE.put("TOKEN", "expired");
        activity = Robolectric.setupActivity(MessageNotificationActivity.class);
        for (Class<? extends Fragment> tab : java.util.Arrays.asList(SystemMessageFragment.class, AccountantMessageFragment.class)) {
            ListView l = list(tab);
            // The no-data view is looked up in the list's parent, beside the list it replaces.
            View noData = ((View) l.getParent()).findViewById(R.id.mNoData);
            StandIn.await(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, l.getVisibility());
        }
    }

    /** A refused renew toasts the server's msg and makes no order. */
    @Test
    public void refusedRenewToastsItsMsg() {
        ListView system = open(SystemMessageFragment.class, 2);
        // The token is spoiled only after the lists have loaded, so only the renew request is
        // refused.
        com.calvotra.util.SpUtil.INSTANCE.put("TOKEN", "expired");
        row(system, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mConfirm).performClick();
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", text(ShadowToast.getLatestToast().getView(), R.id.mToastShowTV));
        // A refused renew leaves the orders table empty.
        assertEquals(0, StandIn.table("orders").size());
    }

    /** Once its order is paid (by test code), the bill reads 已支付 and its button only marks it read. */
    @Test
    public void paidBillOnlyConfirms() {
        ListView system = open(SystemMessageFragment.class, 2);
        row(system, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mConfirm).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !loading.isShowing());
        // The order is looked up by its prepayid and marked paid directly on the server.
        stubserver.TestHooks.markPaid(StandIn.table("orders").get(0).getAsJsonObject().get("prepayid").getAsString());
        // A fresh screen is built so the bill is reloaded with its paid state. open also swaps the
        // activity field that clickInDialog reads.
        ListView again = open(SystemMessageFragment.class, 2);
        row(again, 1).performClick();
        assertEquals("已支付", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.mConfirm));
        clickInDialog(again, 1, R.id.mConfirm);
        assertTrue(message(2).get("is_read").getAsBoolean());
        // Confirming a paid bill only marks it read and does not create a second order.
        assertEquals(1, StandIn.table("orders").size());
    }
}
