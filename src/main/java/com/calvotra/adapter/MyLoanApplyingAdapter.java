/*
 * Shows pending loan applications in a RecyclerView, one my_loan_item card per entry with company,
 * applicant, amount, apply date and phone. Its ViewHolder is package-visible and
 * MyLoanCompletedAdapter uses it too, filling the same five views with different content.
 */
package com.calvotra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.MyLoanApplyingEntity;

import java.util.List;

/**
 * 我的借款 申请中 列表
 */
public class MyLoanApplyingAdapter extends RecyclerView.Adapter<MyLoanApplyingAdapter.ViewHolder> {
    private List<MyLoanApplyingEntity> list;

    public MyLoanApplyingAdapter(List<MyLoanApplyingEntity> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_loan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyLoanApplyingEntity entity = list.get(position);
        holder.companyTv.setText(entity.getCompaney());
        holder.nameTv.setText("申请人：" + entity.getProposer());
        // The amount is shown in 万元, so a loan amount of 50 reads 50万元.
        holder.amountTv.setText(entity.getLoanAmount() + "万元");
        holder.dateTv.setText("申请日期：" + entity.getDate());
        // otherTv holds the phone here; the completed list puts the finish date in the same view.
        holder.otherTv.setText("联系电话：" + entity.getPhoneNum());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView companyTv, nameTv, amountTv, dateTv, otherTv;

        ViewHolder(View view) {
            super(view);
            companyTv = (TextView) view.findViewById(R.id.company_tv);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            amountTv = (TextView) view.findViewById(R.id.amount_tv);
            dateTv = (TextView) view.findViewById(R.id.date_tv);
            otherTv = (TextView) view.findViewById(R.id.other_tv);
        }
    }
}
