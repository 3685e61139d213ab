/*
 * Lists revenue award records with the date, two tax figures, the tax total and the award, plus a
 * withdrawal button. The button's text, enabled state and background follow the record's isCarry
 * code. Rows are recycled through a viewHolder kept in the view tag. Tapping the button starts
 * RevenueAwardDialog with the record's id and isCarry code as extras; a disabled button receives
 * no clicks, so records with codes 1 and 2 cannot open it.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.dialog.RevenueAwardDialog;
import com.calvotra.bean.RevenueAwardEntity;

import java.util.List;

public class RevenueAwardAdapter extends BaseAdapter {
    private List<RevenueAwardEntity> mList;
    private Context                  context;
    /**
     * This field is shared by all rows. getView overwrites it on every bind, so after binding it
     * holds only the last bound record.
     */
    private RevenueAwardEntity       data;

    public RevenueAwardAdapter(Context context, List<RevenueAwardEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder = null;
        View view = null;
        // A null convertView means a fresh row: it is inflated and its child views are cached.
        // Otherwise the recycled view and its tagged holder are reused.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_revenue_award, null);
            holder = new viewHolder();
            holder.mTv_added = (TextView)view.findViewById(R.id.tv_added);
            holder.mTv_tax_date = (TextView)view.findViewById(R.id.tv_tax_date);
            holder.mTv_income = (TextView)view.findViewById(R.id.tv_income);
            holder.mTv_tax_amount = (TextView)view.findViewById(R.id.tv_tax_amount);
            holder.mTv_tax_award = (TextView)view.findViewById(R.id.tv_tax_award);
            holder.mBtn_withdraw_money = (Button)view.findViewById(R.id.btn_withdraw_money);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (viewHolder)view.getTag();
        }
        data = mList.get(position);
        holder.mTv_tax_date.setText(data.getDate());//时间
        holder.mTv_income.setText(data.getSuodeshui());
        holder.mTv_added.setText(data.getZengzhishui());
        holder.mTv_tax_amount.setText(data.getTaxTotal());
        holder.mTv_tax_award.setText(data.getTaxReward());
        //申请提现，正在审核，提现成功，提现失败
        switch (data.getIsCarry()) {
            case 0:
                holder.mBtn_withdraw_money.setText("申请提现");
                holder.mBtn_withdraw_money.setEnabled(true);
                holder.mBtn_withdraw_money.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                break;
            case 1:
                holder.mBtn_withdraw_money.setText("正在审核");
                holder.mBtn_withdraw_money.setEnabled(false);
                holder.mBtn_withdraw_money.setBackground(context.getResources().getDrawable(R.drawable.award_button_bg_pro));
                break;
            case 2:
                holder.mBtn_withdraw_money.setText("提现成功");
                holder.mBtn_withdraw_money.setEnabled(false);
                holder.mBtn_withdraw_money.setEnabled(false);
                holder.mBtn_withdraw_money.setBackground(context.getResources().getDrawable(R.drawable.award_button_bg_success));
                break;
            case 9:
                holder.mBtn_withdraw_money.setText("提现失败");
                holder.mBtn_withdraw_money.setEnabled(true);
                holder.mBtn_withdraw_money.setBackground(context.getResources().getDrawable(R.drawable.award_button_bg_fail));
                break;
        }
        holder.mBtn_withdraw_money.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The record is reloaded from mList at click time because the shared field holds
                // whichever row was bound last, which need not be this one.
                data = mList.get(position);
                Intent intent = new Intent(context, RevenueAwardDialog.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userID", data.getId());
                intent.putExtra("isCarry", data.getIsCarry());
                context.startActivity(intent);

            }
        });

        return view;
    }

    /**
     * Holds the cached child views of one row; the record itself is not stored here but in the
     * adapter's shared field.
     */
    class viewHolder {
        TextView mTv_tax_date;
        TextView mTv_income;
        TextView mTv_added;
        TextView mTv_tax_amount;
        TextView mTv_tax_award;
        Button   mBtn_withdraw_money;
    }
}
