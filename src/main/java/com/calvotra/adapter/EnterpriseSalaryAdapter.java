/*
 * Shows one row per monthly SalaryEntity in a ListView-style widget: a labelled month line and
 * eight payroll totals, each taken as text straight from the entity. getView inflates the layout
 * and caches the child views in a Viewholder tag only on first use. It then refills every field on
 * each call, so recycled rows never show another month's totals. Each row's detail button opens
 * the staff salary details screen through the host BaseActivity.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.StaffSalaryDetailsActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.SalaryEntity;

import java.util.List;

public class EnterpriseSalaryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes made by the caller show up the next time the
     * widget asks for rows.
     */
    private List<SalaryEntity> list;

    public EnterpriseSalaryAdapter(Context context, List<SalaryEntity> list) {
        this.list = list;
        this.context = context;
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
        // The position is used as the id, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Viewholder viewholder;
        // Only a missing convertView triggers inflation and the ten findViewById lookups; a
        // recycled view brings its Viewholder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.enterprise_salary_item_layout, parent, false);
            viewholder = new Viewholder();
            viewholder.monthTv = (TextView) convertView.findViewById(R.id.month_tv);
            viewholder.accruedWagesTotalTv = (TextView) convertView.findViewById(R.id.accrued_wages_total_tv);
            viewholder.takehomePayTotalTv = (TextView) convertView.findViewById(R.id.takehome_pay_total_tv);
            viewholder.totalPersonalPayTv = (TextView) convertView.findViewById(R.id.total_personal_pay_tv);
            viewholder.totalCompanyPayTv = (TextView) convertView.findViewById(R.id.total_company_pay_tv);
            viewholder.totalCompanyExpenditureTv = (TextView) convertView.findViewById(R.id.total_company_expenditure_tv);
            viewholder.individualSocialSecurityPayTotalTv = (TextView) convertView.findViewById(R.id.individual_social_security_pay_total_tv);
            viewholder.companySocialSecurityPayTotalTv = (TextView) convertView.findViewById(R.id.company_social_security_pay_total_tv);
            viewholder.socialSecurityTotalPayTotalTv = (TextView) convertView.findViewById(R.id.social_security_total_pay_total_tv);
            viewholder.examineDetailBtn = (Button) convertView.findViewById(R.id.examine_detail_btn);
            convertView.setTag(viewholder);
        } else viewholder = (Viewholder) convertView.getTag();

        final SalaryEntity entity = list.get(position);
        // The month is shown after a fixed label prefix; the totals below are shown unlabelled,
        // with their labels presumably coming from the row layout.
        viewholder.monthTv.setText("薪资月份：" + entity.getMonth());
        viewholder.accruedWagesTotalTv.setText(entity.getAccruedWagesTotal());
        viewholder.takehomePayTotalTv.setText(entity.getTakehomePayTotal());
        viewholder.totalPersonalPayTv.setText(entity.getTotalPersonalPay());
        viewholder.totalCompanyPayTv.setText(entity.getTotalCompanyPay());
        viewholder.totalCompanyExpenditureTv.setText(entity.getTotalCompanyExpenditure());
        viewholder.individualSocialSecurityPayTotalTv.setText(entity.getIndividualSocialSecurityPayTotal());
        viewholder.companySocialSecurityPayTotalTv.setText(entity.getCompanySocialSecurityPayTotal());
        viewholder.socialSecurityTotalPayTotalTv.setText(entity.getSocialSecurityTotalPayTotal());

        // A new listener is attached on every bind. It carries no row data, so every row opens the
        // same details screen with no extras. The context must be a BaseActivity, or the cast
        // throws when the button is tapped.
        viewholder.examineDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//查看明细
                ((BaseActivity)context).readyGo(StaffSalaryDetailsActivity.class);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's nine text fields and its button so a recycled row skips the lookups.
     */
    class Viewholder {
        TextView monthTv;//薪资月份
        TextView accruedWagesTotalTv;//应发工资合计
        TextView takehomePayTotalTv;//实发工资合计
        TextView totalPersonalPayTv;//个人代缴费用合计
        TextView totalCompanyPayTv;//企业代缴费用合计
        TextView totalCompanyExpenditureTv;//企业支出合计
        TextView individualSocialSecurityPayTotalTv;//个人社保代缴款合计
        TextView companySocialSecurityPayTotalTv;//企业社保代缴款合计
        TextView socialSecurityTotalPayTotalTv;//社保总代缴款合计
        Button examineDetailBtn;//查看明细
    }
}
