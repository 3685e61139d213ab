/*
 * Binds each salary record to one row showing the staff member, accrued wages, social security,
 * accumulation fund, income tax and actual pay. The list view asks getCount for the number of rows
 * and calls getView for each visible position. getView reuses a recycled row when one is passed in
 * and otherwise inflates a new one. It keeps that row's six text views in a Viewholder stored as
 * the row's tag, so later binds skip the lookups.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.StaffSalariesEntity;

import java.util.List;

/**
 *
 * @ Description: 员工薪酬适配器
 *
 */

public class StaffSalaryDetailsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes to the caller's list show once the adapter is told
     * the data changed. It must not be null, because getCount reads its size.
     */
    private List<StaffSalariesEntity> list;

    private Context context;

    public StaffSalaryDetailsAdapter(Context context,List<StaffSalariesEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an id follows the position rather than the
        // record when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder viewholder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // attached as the tag. Otherwise the holder stored here earlier is read back from the tag.
        if (view == null) {
            viewholder = new Viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.staff_salaries_item_layout, viewGroup, false);
            viewholder.staffTv = (TextView) view.findViewById(R.id.staff_tv);
            viewholder.accruedWagesTv = (TextView) view.findViewById(R.id.accrued_wages_tv);
            viewholder.socialSecurityContributionsTv = (TextView) view.findViewById(R.id.social_security_contributions_tv);
            viewholder.amountOfAccumulationFundTv = (TextView) view.findViewById(R.id.amount_of_accumulation_fund_tv);
            viewholder.individualIncomeTaxTv = (TextView) view.findViewById(R.id.individual_income_tax_tv);
            viewholder.theActualSalaryAmountTv = (TextView) view.findViewById(R.id.the_actual_salary_amount_tv);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }
        // Every field is set on each call, because a recycled row still shows the text of whatever
        // record it displayed last.
        StaffSalariesEntity entity = list.get(i);
        viewholder.staffTv.setText(entity.getStaff());
        viewholder.accruedWagesTv.setText(entity.getAccruedWages());
        viewholder.socialSecurityContributionsTv.setText(entity.getSocialSecurityContributions());
        viewholder.amountOfAccumulationFundTv.setText(entity.getAmountOfAccumulationFund());
        viewholder.individualIncomeTaxTv.setText(entity.getIndividualIncomeTax());
        viewholder.theActualSalaryAmountTv.setText(entity.getTheActualSalaryAmount());
        return view;
    }

    /**
     * Caches the looked-up text views of one row so rebinding it needs no findViewById calls.
     */
    class Viewholder {

        TextView staffTv;
        TextView accruedWagesTv;
        TextView socialSecurityContributionsTv;
        TextView amountOfAccumulationFundTv;
        TextView individualIncomeTaxTv;
        TextView theActualSalaryAmountTv;
    }

}
