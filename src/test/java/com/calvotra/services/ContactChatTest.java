/*
 * Robolectric test of the robot chat screen against the stub server, run after a seeded login. The
 * list starts with three local messages, and sending an empty input adds none. Sending typed text
 * adds one row holding that text and clears the input.
 */
package com.calvotra.services;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.RobotChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ContactChatTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Srv.login();
    }

    /** The robot chat shows its local messages; send appends the text typed, an empty one nothing. */
    @Test
    public void robotChatSendAppends() {
        RobotChatActivity chat = Robolectric.setupActivity(RobotChatActivity.class);
        ShadowLooper.idleMainLooper();
        ListView list = chat.findViewById(R.id.listView_chat);
        assertEquals(3, list.getAdapter().getCount());
        chat.findViewById(R.id.send_btn).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper has run
        // The count is still 3 because the send with an empty edit text appended nothing.
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("你好");
        chat.findViewById(R.id.send_btn).performClick();
        // Index 3 is the new fourth row, the one appended by this send.
        assertEquals(4, list.getAdapter().getCount());
        TextView last = list.getAdapter().getView(3, null, list).findViewById(R.id.chat_content_tv);
        assertEquals("你好", last.getText().toString());
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edit)).getText().toString());
    }
}
