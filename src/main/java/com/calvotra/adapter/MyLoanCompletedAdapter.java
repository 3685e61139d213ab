/*
 * Shows finished loan applications using the applying list's row layout and ViewHolder, filled
 * with company, applicant, amount, apply date and finish date.
 */
package com.calvotra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvotra.R;
import com.calvotra.bean.MyLoanCompletedEntity;

import java.util.List;

/**
 * 我的借款 已完成 列表 (the rows of the 申请中 list)
 */
public class MyLoanCompletedAdapter extends RecyclerView.Adapter<MyLoanApplyingAdapter.ViewHolder> {
    private List<MyLoanCompletedEntity> list;

    public MyLoanCompletedAdapter(List<MyLoanCompletedEntity> list) {
        this.list = list;
    }

    @Override
    public MyLoanApplyingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout and holder as MyLoanApplyingAdapter, so both lists look alike and
        // differ only in the bound values.
        return new MyLoanApplyingAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_loan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyLoanApplyingAdapter.ViewHolder holder, int position) {
        MyLoanCompletedEntity entity = list.get(position);
        holder.companyTv.setText(entity.getCompanyName());
        holder.nameTv.setText("申请人：" + entity.getApplyNickname());
        // Also shown in 万元, so 30 reads 30万元.
        holder.amountTv.setText(entity.getApplyAmount() + "万元");
        holder.dateTv.setText("申请日期：" + entity.getApplyTime());
        // The last line shows 完成日期 where the applying list shows the phone.
        holder.otherTv.setText("完成日期：" + entity.getFinishTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
