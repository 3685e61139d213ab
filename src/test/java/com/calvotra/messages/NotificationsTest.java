/*
 * Robolectric tests of the notification screens, driven against StubServer with a seeded session
 * set up before each test. `loaded` waits until a fragment's list holds the server's notices.
 * `clickRow` binds and clicks one row by hand. `next` reads the next intent started anywhere in
 * the application. The tests walk from the home tab to the notice list, its detail and the contact
 * screen. They also check that screens destroyed before their replies arrive raise no RxJava
 * errors. Finally they cover TestActivity's list, the accountant detail by pushId, the read/unread
 * colours and a refused session.
 */
package com.calvotra.messages;

import com.calvotra.StandIn;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.AccountantNotificationDetailActivity;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.NotificationDetailActivity;
import com.calvotra.activity.NotificationListActivity;
import com.calvotra.activity.TestActivity;
import com.calvotra.adapter.AccountantNotificationAdapter;
import com.calvotra.bean.NotificationListEntity;
import com.calvotra.enums.NotificationTypeEnum;
import com.calvotra.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() {
        // Runs before every test: the stub server is started and reset, then the session is
        // seeded, so every screen built below talks to it with a logged-in state.
        StubServer.start();
        StubServer.reset();
        StandIn.seedSession();
    }

    /** The list a fragment shows, once the server's n notices are in. */
    private static RecyclerView loaded(Fragment f, int n) {
        // `f.getView()` must already exist, so the fragment has to be attached with its view
        // created before this is called; otherwise it is null here.
        RecyclerView r = f.getView().findViewById(R.id.recycle_view);
        // Waits until the adapter reports exactly n rows, so callers index rows only after the
        // server's list has been delivered.
        StandIn.await(() -> r.getAdapter().getItemCount() == n);
        return r;
    }

    /** Binds row i of a list and clicks it; returns the intent it started. */
    @SuppressWarnings("unchecked")
    private static Intent clickRow(RecyclerView r, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = r.getAdapter();
        // The holder is always made with view type 0, so this helper assumes the adapter has a
        // single row layout; row i is then bound into that fresh holder.
        RecyclerView.ViewHolder h = a.onCreateViewHolder(r, 0);
        a.onBindViewHolder(h, i);
        // The click only reaches an activity start if onBindViewHolder set the row's listener,
        // which is why the bind comes first.
        h.itemView.performClick();
        return next();
    }

    private static Intent next() {
        // Read from the application's shadow, so starts from any activity or context are caught;
        // each call consumes one intent, and returns null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        // Casts to TextView, so `id` must name a TextView in the activity's layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The Java tab host's message row opens the notices; both tabs list the server's notices; an accountant notice's detail offers consult, which opens the contact screen. */
    @Test
    public void tabsDetailConsultOpensContact() {
        com.calvotra.activity.HomeActivity home = Robolectric.setupActivity(com.calvotra.activity.HomeActivity.class);
        // Switches to the my-account tab first, since the message row lives there.
        home.findViewById(R.id.my_account_ll).performClick();
        // Runs posted main-thread work so the tab's views are in place before the row below is
        // clicked.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.mMessageList).performClick();
        Intent start = next();
        assertEquals(NotificationListActivity.class.getName(), start.getComponent().getClassName());
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, start).setup().get();
        // The fragment order is relied on: index 0 is the system tab and index 1 the accountant
        // tab, as the titles checked below show.
        List<Fragment> tabs = list.getSupportFragmentManager().getFragments();
        // Both tabs hold two notices; clicking row 0 of the first tab starts an intent whose
        // "title" extra carries that notice's title.
        assertEquals("系统升级通知", clickRow(loaded(tabs.get(0), 2), 0).getStringExtra("title"));
        // Tapping the accountant header moves the pager to page 1, which the next line checks.
        list.findViewById(R.id.mAccountantNotificationLL).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        // Row 0 of the accountant tab opens NotificationDetailActivity, whose intent is then used
        // to build the detail screen.
        Intent detail = clickRow(loaded(tabs.get(1), 2), 0);
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        NotificationDetailActivity d = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
        // Title, content and push time shown on the detail all come from the intent built off the
        // server's first accountant notice.
        assertEquals("请确认2月税款", text(d, R.id.notification_title_tv));
        assertEquals("2020年2月应缴税款已计算，请在税况确认中确认。", text(d, R.id.content_tv));
        assertEquals("2020-03-02 11:00:00", text(d, R.id.push_time_tv));
        d.findViewById(R.id.consulting_consulting_btn).performClick();
        // The consult click's work is posted, so the looper is idled before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent contact = next();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        // The default of 0 means the test fails if the extra is missing; the consult path sends
        // identityType 1.
        assertEquals(1, contact.getIntExtra("identityType", 0));
    }

    /** Leaving the notices, the home tab for another, or the statements, before their replies arrive: none fails on the views that went. */
    @Test
    public void leavingBeforeTheRepliesDropsThem() throws InterruptedException {
        // Collects errors that RxJava routes to its global handler, such as a reply landing on a
        // destroyed screen, instead of letting the default handler throw.
        List<Throwable> failures = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(failures::add);
        try {
            // Each screen below is opened and left inside `holdingReplies`, so its requests are
            // still unanswered when its views go.
            stubserver.TestHooks.holdingReplies(() -> {
                // setup followed by pause, stop and destroy runs the full lifecycle, so the list
                // is gone before any reply.
                Robolectric.buildActivity(NotificationListActivity.class).setup().pause().stop().destroy();
                Robolectric.buildActivity(com.calvotra.activity.old.FinancialStatementActivity.class).setup().pause().stop().destroy();
                com.calvotra.activity.HomeActivity home = Robolectric.setupActivity(com.calvotra.activity.HomeActivity.class);
                StandIn.reopenTaps();
                home.findViewById(R.id.my_account_ll).performClick();
                // Runs the tab switch's posted work while replies are still held.
                ShadowLooper.idleMainLooper();
            });
            // Twenty-five rounds of 40 ms (about one second of wall time), idling the main looper
            // each round, let released replies reach their main-thread callbacks.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(40);
                ShadowLooper.idleMainLooper();
            }
            // Compared with an empty list rather than checked for emptiness, so a failure prints
            // every collected error.
            assertEquals(new ArrayList<Throwable>(), failures);
        } finally {
            // Clearing the handler in `finally` restores RxJava's default behaviour for later
            // tests even when the assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** TestActivity hosts the list fragment, which lists the accountant notices. */
    @Test
    public void testActivityHostsTheAccountantList() {
        TestActivity host = Robolectric.setupActivity(TestActivity.class);
        // The list fragment sits in the fragmentFM container of TestActivity.
        Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.fragmentFM);
        // Row 1 is the second of the two accountant notices; its title travels in the started
        // intent.
        assertEquals("1月报表已出", clickRow(loaded(f, 2), 1).getStringExtra("title"));
    }

    /** An accountant notice's examine opens its detail by pushId, which shows that notice from the server. */
    @Test
    public void accountantNotificationDetailByPushId() {
        NotificationListActivity host = Robolectric.setupActivity(NotificationListActivity.class);
        // Waits until each tab holds its two notices, so the list's own requests have finished
        // before the adapter below is driven.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) loaded(f, 2);
        // Two rows: index 0 has pushId 4, index 1 has pushId 3.
        List<NotificationListEntity> l = JsonUtil.stringToList(
                "[{\"pushId\":4,\"title\":\"请确认2月税款\",\"isRead\":\"0\"},{\"pushId\":3,\"title\":\"1月报表已出\",\"isRead\":\"1\"}]",
                NotificationListEntity.class);
        // Row 1 is built through the list adapter's getView, with a FrameLayout as parent for
        // inflation.
        View row = new AccountantNotificationAdapter(host, l).getView(1, null, new FrameLayout(host));
        row.findViewById(R.id.examine_tv).performClick();
        Intent i = next();
        // Row 1 carries pushId 3, so the examine click must send 3; the default of 0 makes a
        // missing extra fail.
        assertEquals(3L, i.getLongExtra("pushId", 0));
        AccountantNotificationDetailActivity d =
                Robolectric.buildActivity(AccountantNotificationDetailActivity.class, i).setup().get();
        // The detail is filled from the server by pushId, so the test waits for the title rather
        // than reading it at once.
        StandIn.await(() -> text(d, R.id.notification_title_tv).equals("1月报表已出"));
        assertEquals("您公司2020年1月财务报表已生成，请查看。", text(d, R.id.content_tv));
    }

    /** Rules: read and unread titles differ in colour; a system notice's detail has no consult; a refused list shows its toast and the empty view, a refused detail its toast. */
    @Test
    public void rulesAndRefusal() {
        NotificationListActivity host = Robolectric.setupActivity(NotificationListActivity.class);
        for (Fragment f : host.getSupportFragmentManager().getFragments()) loaded(f, 2);
        // The row at index 0 is unread ("0") and the row at index 1 is read ("1"); only isRead
        // matters for the colour check.
        List<NotificationListEntity> l = JsonUtil.stringToList("[{\"pushId\":4,\"isRead\":\"0\"},{\"pushId\":3,\"isRead\":\"1\"}]",
                NotificationListEntity.class);
        AccountantNotificationAdapter a = new AccountantNotificationAdapter(host, l);
        TextView unread = a.getView(0, null, new FrameLayout(host)).findViewById(R.id.title_tv);
        TextView read = a.getView(1, null, new FrameLayout(host)).findViewById(R.id.title_tv);
        // An unread title uses colorPrimary and a read one uses common_text_color.
        assertEquals(host.getResources().getColor(R.color.colorPrimary), unread.getCurrentTextColor());
        assertEquals(host.getResources().getColor(R.color.common_text_color), read.getCurrentTextColor());

        // A system-type intent with no notice data is enough to check the consult button's
        // visibility.
        Intent system = new Intent(host, NotificationDetailActivity.class).putExtra("type", NotificationTypeEnum.SYSTEM_NOTIFICATION.getType());
        NotificationDetailActivity d = Robolectric.buildActivity(NotificationDetailActivity.class, system).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.consulting_consulting_btn).getVisibility());

        // An expired TOKEN makes the following requests come back refused.
        com.calvotra.util.SpUtil.INSTANCE.put("TOKEN", "expired");
        TestActivity refused = Robolectric.setupActivity(TestActivity.class);
        StandIn.await(() -> "登录已失效，请重新登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // On refusal the list is hidden, with the empty view left showing.
        assertEquals(View.GONE, refused.findViewById(R.id.recycle_view).getVisibility());
        AccountantNotificationDetailActivity d2 = Robolectric.buildActivity(AccountantNotificationDetailActivity.class,
                new Intent().putExtra("pushId", 3L)).setup().get();
        // Two toasts in total: one from the refused list and one from the refused detail.
        StandIn.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2);
        // The refused detail leaves its title empty.
        assertEquals("", text(d2, R.id.notification_title_tv));
    }
}
