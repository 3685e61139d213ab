/*
 * Runs a chat screen with a title bar, a message list and an input box, seeded with three fixed
 * sample messages. onCreate binds the views and fills list, then posts UPDATE_VIEW so the handler
 * attaches a MsgAdapter. The send button adds the typed text to the same list as flag 1, the flag
 * used here for the user's own messages. It then refreshes the adapter and scrolls to the end.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.adapter.MsgAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.Info;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class RobotChatActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listView_chat)
    ListView listViewChat;
    @BindView(R.id.chat_edit)
    EditText chatEdit;
    /**
     * Shared by the adapter and the send handler; messages are only ever appended, never removed.
     */
    private List<Info> list = new ArrayList<>();
    private static final int UPDATE_VIEW = 1;
    private MsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_chat);
        // Binding must follow setContentView, because the view lookup searches the layout that was
        // just set.
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("机器客服");
    }

    private void initData() {
        Info info1 = new Info();
        info1.setDetail("发电量康师傅SDK拉法基卡的解放军来得及发酵打卡机的；了");
        info1.setSendOrRecvFlag(0);
        info1.setTime("");
        list.add(info1);
        Info info2 = new Info();
        info2.setDetail("发电量康师傅SDK拉法基卡的解放军来得及发酵打卡机的；了");
        info2.setSendOrRecvFlag(0);
        info2.setTime("");
        list.add(info2);
        Info info3 = new Info();
        info3.setDetail("发电量康师傅SDK拉法基卡的解放军来得及发酵打卡机的；了");
        info3.setSendOrRecvFlag(1);
        info3.setTime("");
        list.add(info3);
        // The adapter is created only when this message is handled, not here.
        handler.sendEmptyMessage(UPDATE_VIEW);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                adapter = new MsgAdapter(RobotChatActivity.this, list);
                listViewChat.setAdapter(adapter);
            }
        }
    };

    @OnClick(R.id.send_btn)
    public void onViewClicked() {
        String content = chatEdit.getText().toString();
        // Only an exactly empty string is skipped; text made only of spaces is still sent.
        if (!"".equals(content)) {
            Info info = new Info();
            info.setDetail(content);
            info.setSendOrRecvFlag(1);
            info.setTime("");
            list.add(info);
            // Relies on the adapter created by the UPDATE_VIEW message posted during onCreate.
            adapter.notifyDataSetChanged();
            // Passes list.size(), one past the last index (4 after the first send), to move the
            // list to its newest entry.
            listViewChat.setSelection(list.size());
            // Clearing the box means that pressing send again without typing is ignored by the
            // empty check.
            chatEdit.setText("");
        }
    }
}
