/*
 * Feeds a RecyclerView from one mixed list in which year header strings and PayrollEntity month
 * rows are interleaved. getItemViewType classifies each element, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the element to the type that this classification
 * implies. isPinnedPosition uses the same test to report header rows to PinnedHeaderAdapter as
 * pinned positions.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.PayrollMonthActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.PayrollEntity;
import com.calvotra.widget.pinnedheader.PinnedHeaderAdapter;

import java.util.List;

public class PayrollAdapter extends PinnedHeaderAdapter{
    private Context context;
    /**
     * Headers and content rows share one index space, and positions from the RecyclerView index
     * straight into this list.
     */
    private List<Object> list;
    private static final int VIEW_TYPE_ITEM_TIME=0;
    private static final int VIEW_TYPE_ITEM_CONTENT=1;

    public PayrollAdapter(Context context, List<Object> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       if (viewType==VIEW_TYPE_ITEM_TIME){
           return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.payroll_activity_item_head_layout,parent,false));
       }else {
           return new ContentHolder(LayoutInflater.from(context).inflate(R.layout.payroll_activity_item_content_layout,parent,false));
       }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header row shows its string unchanged, so an element such as one ending in 年 becomes
        // the title text exactly as stored.
        if (getItemViewType(position)==VIEW_TYPE_ITEM_TIME){
            TitleHolder mHolder=(TitleHolder)holder;
            mHolder.titleTv.setText((String)list.get(position));
        }else {
            PayrollEntity mEntity=(PayrollEntity)list.get(position);
            ContentHolder mHolder=(ContentHolder)holder;
            mHolder.monthTv.setText(mEntity.getMonth());
            // Each month row opens PayrollMonthActivity through readyGo with only the target
            // class, so no row data is passed on. The context must be a BaseActivity, or the cast
            // fails on click.
            mHolder.monthRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).readyGo(PayrollMonthActivity.class);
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
        // Only a String ending in 年 is a header. Any other element, including a String without
        // that suffix, counts as content and is cast to PayrollEntity when bound, so it must be
        // one.
        if (list.get(position) instanceof String && ((String)list.get(position)).endsWith("年")){
            return VIEW_TYPE_ITEM_TIME;
        }else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView monthTv;
        RelativeLayout monthRl;
        ContentHolder(View itemView) {
            super(itemView);
            monthTv = (TextView) itemView.findViewById(R.id.month_tv);
            monthRl= (RelativeLayout) itemView.findViewById(R.id.month_rl);
        }

    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TitleHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        }

    }

}
