/*
 * Backs a chat ListView with two row layouts, chosen by each Info's send-or-receive flag, and
 * shows the message detail in either one.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.Info;

import java.util.List;

/**
 * 聊天列表: received messages on the left, sent ones (flag 1) on the right.
 */
public class MsgAdapter extends BaseAdapter {
    private Context context;
    private List<Info> list;

    public MsgAdapter(Context context, List<Info> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView keep separate recycled rows for sent and received messages,
        // so a reused convertView already has the right layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Flag 1 maps to type 1, the sent layout; every other flag, including 0, maps to type 0,
        // the received layout.
        return list.get(position).getSendOrRecvFlag() == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is given; the text is set on every call,
        // which works because both layouts contain chat_content_tv.
        if (convertView == null) {
            int layout = getItemViewType(position) == 1 ? R.layout.item_chat_send : R.layout.item_chat_receive;
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.chat_content_tv)).setText(list.get(position).getDetail());
        return convertView;
    }
}
