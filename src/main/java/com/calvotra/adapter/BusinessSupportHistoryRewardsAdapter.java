/*
 * RecyclerView adapter whose rows come from the list returned by the single entity's getData(),
 * each row showing a month text and a reward amount. Both the entity and that list must be
 * non-null, since the item count and the binding read them on every call.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.entity.BusinessSupportHistoryRewardEntity;

public class BusinessSupportHistoryRewardsAdapter extends RecyclerView.Adapter<BusinessSupportHistoryRewardsAdapter.ViewHolder> {
    private BusinessSupportHistoryRewardEntity mData;
    private Context mContext;

    public BusinessSupportHistoryRewardsAdapter(BusinessSupportHistoryRewardEntity data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_support_history_rewards_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mRewardMonth.setText(mData.getData().get(position).getNashui_time());
        // The amount is formatted with %s and a 元 suffix, so a value of 350 shows as "350元". %s
        // also accepts null or non-string values.
        holder.mRewardMoney.setText(String.format("%s元", mData.getData().get(position).getJiangli_money()));
    }

    @Override
    public int getItemCount() {
        return mData.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mRewardMonth;
        private TextView mRewardMoney;

        /**
         * Child views are looked up once per holder, so binding only sets text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            mRewardMonth = itemView.findViewById(R.id.mRewardMonthTV);
            mRewardMoney = itemView.findViewById(R.id.mRewardMoneyTV);
        }
    }
}
