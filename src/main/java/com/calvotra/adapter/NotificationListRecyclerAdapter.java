/*
 * Binds each notice to a row of item_notification_list. A tap starts NotificationDetailActivity
 * with the notice's title, content and push time, plus the list type given at construction. The
 * view holder looks up the four text views once per inflated row, and onBindViewHolder refills
 * them for whichever position the row is reused for.
 */
package com.calvotra.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.NotificationDetailActivity;
import com.calvotra.bean.NotificationListEntity;

import java.util.List;

/**
 * Notice rows (title, time, content, unread mark); a tap opens the notice with its list type.
 */
public class NotificationListRecyclerAdapter extends RecyclerView.Adapter<NotificationListRecyclerAdapter.ViewHolder> {
    private List<NotificationListEntity> list;
    /**
     * Passed through unchanged as the "type" extra of every detail intent this adapter starts.
     */
    private int type;

    public NotificationListRecyclerAdapter(List<NotificationListEntity> list, int type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NotificationListEntity entity = list.get(position);
        holder.titleTv.setText(entity.getTitle());
        holder.timeTv.setText(entity.getPushTime());
        holder.contentTv.setText(entity.getContent());
        // The unread mark is hidden only when isRead is exactly "1"; null or any other value shows
        // it. Calling equals on the literal keeps a null isRead from throwing.
        holder.unreadTv.setVisibility("1".equals(entity.getIsRead()) ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind, so a recycled row opens the notice now at its
        // position rather than the one it first showed.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), NotificationDetailActivity.class);
            intent.putExtra("title", entity.getTitle());
            intent.putExtra("content", entity.getContent());
            // The push time goes out under the key "date", not "pushTime".
            intent.putExtra("date", entity.getPushTime());
            intent.putExtra("type", type);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, timeTv, contentTv, unreadTv;

        ViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            contentTv = (TextView) view.findViewById(R.id.content_tv);
            unreadTv = (TextView) view.findViewById(R.id.unread_tv);
        }
    }
}
