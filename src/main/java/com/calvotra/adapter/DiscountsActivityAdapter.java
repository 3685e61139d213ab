/*
 * Feeds a RecyclerView from one mixed list in which String entries are section headers and every
 * other entry is a DiscountsActivityEntity card. getItemViewType picks the row kind from the
 * entry's runtime type, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then casts the entry back to fill that holder. isPinnedPosition reuses the same
 * test to mark header rows for the pinned-header base class, and tapping a card opens a web page
 * for that activity through the host BaseActivity.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvotra.R;
import com.calvotra.view.CommonWebViewActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.DiscountsActivityEntity;
import com.calvotra.widget.pinnedheader.PinnedHeaderAdapter;

import java.util.List;

public class DiscountsActivityAdapter extends PinnedHeaderAdapter {
    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;

    private List<Object> list;
    private Context context;

    public DiscountsActivityAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Example: for the list ["March", cardA, cardB, "April"] the view types are 0, 1, 1, 0, so
        // two TitleHolders and two ContentHolders are created.
        if (viewType == VIEW_TYPE_ITEM_TIME) {
            holder = new TitleHolder(LayoutInflater.from(context).inflate(R.layout.discounts_activity_item_head_layout, parent, false));
        } else {
            holder = new ContentHolder(LayoutInflater.from(context).inflate(R.layout.discounts_activity_item_content_layout, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            final TitleHolder titleHolder = (TitleHolder) holder;
            final String title = (String) list.get(position);
            titleHolder.titleTv.setText(title);
        } else {
            // Non-String entries are cast without a check, so any entry that is neither a String
            // nor a DiscountsActivityEntity throws ClassCastException here.
            final DiscountsActivityEntity entity = (DiscountsActivityEntity) list.get(position);
            final ContentHolder contentHolder = (ContentHolder) holder;
            contentHolder.titleTv.setText(entity.getTitle());
            contentHolder.dateTv.setText(entity.getTerm());
            // Glide shows the not_img drawable until the bitmap has loaded, and then replaces it.
            Glide.with(context).load(entity.getImg())
                    .asBitmap()
                    .placeholder(R.drawable.not_img)
                    .into(contentHolder.iconImg);

            // Only an isHot of 1 shows the hot badge. Every other value hides it, so a recycled
            // holder never keeps the badge from an earlier card.
            if (entity.getIsHot() == 1) {
                contentHolder.hotImg.setVisibility(View.VISIBLE);
            } else {
                contentHolder.hotImg.setVisibility(View.GONE);
            }

            contentHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the entry at the bound position and passes its about URL,
                    // together with a fixed page title, to the web view screen. The context must
                    // be a BaseActivity, or the cast throws when the card is tapped.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ((DiscountsActivityEntity) list.get(position)).getAboutUrl());
                    bundle.putString("title", "活动详情");
                    ((BaseActivity) context).readyGo(CommonWebViewActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = VIEW_TYPE_ITEM_CONTENT;
        // A null entry is not an instance of String, so it is typed as a card and reaches the cast
        // in onBindViewHolder.
        if (list.get(position) instanceof String) {
            itemViewType = VIEW_TYPE_ITEM_TIME;
        }
        return itemViewType;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // The header test is the same type check that onCreateViewHolder uses, so every pinned row
        // is a title row.
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        TitleHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        CardView contentView;
        TextView dateTv;
        TextView titleTv;
        ImageView iconImg;
        ImageView hotImg;

        ContentHolder(View itemView) {
            super(itemView);
            contentView = (CardView) itemView.findViewById(R.id.content_view);
            hotImg = (ImageView) itemView.findViewById(R.id.hot_img);
            iconImg = (ImageView) itemView.findViewById(R.id.icon_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            dateTv = (TextView) itemView.findViewById(R.id.date_tv);
        }
    }
}
