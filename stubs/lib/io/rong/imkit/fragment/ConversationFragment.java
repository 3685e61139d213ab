// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.fragment.ConversationFragment): the conversation view that an
// activity's layout places. It lists the messages sent to the targetId of the activity's rong:// URI, kept in
// memory for that conversation, and sends a typed text as a TextMessage; nothing answers, there is no other party.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    /**
     * Messages live only in this static map for the life of the process, while IMKit keeps them in
     * its local database and exchanges them through the server.
     */
    private static final Map<String, List<Message>> CONVERSATIONS = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri uri = getActivity().getIntent().getData();
        String targetId = uri == null ? "" : String.valueOf(uri.getQueryParameter("targetId"));
        if (!CONVERSATIONS.containsKey(targetId)) CONVERSATIONS.put(targetId, new ArrayList<Message>());
        final List<Message> messages = CONVERSATIONS.get(targetId);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        for (Message m : messages) adapter.add(((TextMessage) m.getContent()).getContent());
        ListView list = new ListView(context);
        list.setAdapter(adapter);

        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) return;
                Message message = new Message();
                message.setContent(new TextMessage(text));
                // The message is marked sent without any delivery, and nothing leaves the device.
                message.setSentStatus(Message.SentStatus.SENT);
                messages.add(message);
                adapter.add(text);
                input.setText("");
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        return root;
    }
}
