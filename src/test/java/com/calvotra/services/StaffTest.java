/*
 * Robolectric tests of the staff screens against a reset stub server and a seeded session. They
 * cover the user's own accountant page with its online chat, and rating on the accountant and
 * manager pages. They also cover the accountant's call with and without CALL_PHONE, and the
 * message tab's contact rows, which are chosen by identityType. Follow-on screens are checked
 * through the intents the shadows record, and several are then built from those intents and tested
 * in turn. The expected ids are 11 for the accountant and 12 for the manager, carried as targetId
 * or staffId.
 */
package com.calvotra.services;

import com.calvotra.StandIn;
import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.ConversationActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.MyAccountantActivity;
import com.calvotra.activity.PlayTourActivity;
import com.calvotra.activity.old.AccountantActivity;
import com.calvotra.activity.old.ManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Srv.login();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** My accountant: name and phone; online chat connects and opens the conversation screen with the accountant. */
    @Test
    public void myAccountantChat() {
        MyAccountantActivity mine = Robolectric.setupActivity(MyAccountantActivity.class);
        StandIn.await(() -> "李会计".equals(text(mine, R.id.mNameTV)));
        assertEquals("联系方式13700000011", text(mine, R.id.mPhoneNumTV));
        mine.findViewById(R.id.mTalkOnlineRL).performClick();
        StandIn.await(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent chat = shadowOf(mine).getNextStartedActivity();
        // The chat target is carried in the intent's data URI rather than in an extra, so the id
        // is read as its targetId query parameter.
        assertEquals("11", chat.getData().getQueryParameter("targetId"));
        // The handling screen is found by resolving the intent through the package manager rather
        // than by reading a component from it.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), screen.activityInfo.name);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("在线咨询", ((TextView) conversation.findViewById(R.id.title_tv)).getText().toString());
        // the conversation (the RongIM stand-in's ConversationFragment): two sent texts show in order
        ViewGroup view = (ViewGroup) conversation.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // The test depends on this child order in the fragment's view: the list is child 0 and the
        // input row is child 1. Within the input row, the edit text is child 0 and the send button
        // is child 1.
        ViewGroup input = (ViewGroup) view.getChildAt(1);
        for (String message : new String[]{"你好", "请问本月报税截止日期"}) {
            ((EditText) input.getChildAt(0)).setText(message);
            input.getChildAt(1).performClick();
        }
        ListView messages = (ListView) view.getChildAt(0);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("你好", messages.getAdapter().getItem(0));
        assertEquals("请问本月报税截止日期", messages.getAdapter().getItem(1));
        // Opening the chat also finishes the accountant page.
        assertTrue(mine.isFinishing());
    }

    /**
     * Opens the rating dialog and picks five stars when stars is 5, or one star for any other
     * value, then confirms. The dialog is the latest one Robolectric recorded, so it must be the
     * one the click just opened.
     */
    private static void rate(android.app.Activity page, int stars) {
        page.findViewById(R.id.mGradeRL).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(stars == 5 ? R.id.mStartFive : R.id.mStartOne).performClick();
        dialog.findViewById(R.id.mConfirmBTN).performClick();
    }

    /** The accountant's and the manager's pages: a rating is stored and the page reloads with the new score. */
    @Test
    public void ratingReloadsThePage() {
        AccountantActivity accountant = Robolectric.setupActivity(AccountantActivity.class);
        StandIn.await(() -> text(accountant, R.id.mIntegralTV).startsWith("得分"));
        // The score text before rating is kept, so the wait below ends on any change whatever
        // score the server stores.
        String before = text(accountant, R.id.mIntegralTV);
        rate(accountant, 1);
        StandIn.await(() -> !before.equals(text(accountant, R.id.mIntegralTV)));
        assertEquals("评价成功", Srv.toast());

        ManagerActivity manager = Robolectric.setupActivity(ManagerActivity.class);
        StandIn.await(() -> "王经理".equals(text(manager, R.id.mNameTV)));
        assertEquals("得分5.0分", text(manager, R.id.mIntegralTV));
        rate(manager, 1);
        StandIn.await(() -> "得分3.0分".equals(text(manager, R.id.mIntegralTV)));
    }

    /** The accountant's call: with CALL_PHONE refused at the start the dialer opens on the number; granted, the call is placed. */
    @Test
    public void callWithoutThePermissionOpensTheDialer() {
        AccountantActivity accountant = Robolectric.setupActivity(AccountantActivity.class);
        StandIn.await(() -> text(accountant, R.id.mIntegralTV).startsWith("得分"));
        // Denying and then granting CALL_PHONE on the shadow application switches the click
        // between its two branches. The denial gives ACTION_DIAL with the number, and the grant
        // gives ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        accountant.findViewById(R.id.mPhoneCallLL).performClick();
        // This dial intent is consumed here, so the read after the second click sees only that
        // click's start.
        Intent dial = shadowOf(accountant).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000011", dial.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        accountant.findViewById(R.id.mPhoneCallLL).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(accountant).getNextStartedActivity().getAction());
    }

    /** The message tab's contact rows: the account manager (2) or the accountant (1); tip opens the tip screen for that person, chat the conversation. */
    @Test
    public void contactByIdentityType() {
        // The position extra selects the tab that holds the contact rows, and the looper is idled
        // so pending main-thread work runs before the click.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("position", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.mContactAccountManager).performClick();
        Intent toManager = shadowOf(home).getNextStartedActivity();
        // getIntExtra's default of 0 would reveal a missing extra, so reading 2 shows the manager
        // row set identityType.
        assertEquals(2, toManager.getIntExtra("identityType", 0));
        ContactActivity manager = Robolectric.buildActivity(ContactActivity.class, toManager).setup().get();
        StandIn.await(() -> "王经理".equals(text(manager, R.id.name_tv)));
        assertEquals("联系客户经理", text(manager, R.id.title_tv));
        assertEquals("13700000012", text(manager, R.id.phone_tv));
        manager.findViewById(R.id.play_tour_ll).performClick();
        Intent tip = shadowOf(manager).getNextStartedActivity();
        assertEquals(PlayTourActivity.class.getName(), tip.getComponent().getClassName());
        // staffId travels as a string while identityType stays an int.
        assertEquals("12", tip.getStringExtra("staffId"));
        assertEquals("王经理", tip.getStringExtra("name"));
        assertEquals(2, tip.getIntExtra("identityType", 0));

        home.findViewById(R.id.mContactAccountant).performClick();
        // The accountant row's intent is built straight into a ContactActivity without checking
        // its extras.
        ContactActivity accountant = Robolectric.buildActivity(ContactActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        StandIn.await(() -> "李会计".equals(text(accountant, R.id.name_tv)));
        accountant.findViewById(R.id.chat_ll).performClick();
        StandIn.await(() -> shadowOf(accountant).peekNextStartedActivity() != null);
        // The chat opened from the contact screen targets the same id 11 as the one opened from
        // MyAccountantActivity.
        assertEquals("11", shadowOf(accountant).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }
}
