/*
 * Shows a demonstration salary page. On opening it shows a long toast saying the feature is not
 * yet open. It then fills a list with fixed sample data. Pull-to-refresh only stops the spinner
 * and loads nothing. onCreate binds the views, sets up the title bar and refresh layout, attaches
 * the adapter to list, and then adds the sample entries.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.adapter.EnterpriseSalaryAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.SalaryEntity;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseSalaryActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    ListView listview;
    private EnterpriseSalaryAdapter adapter;
    /**
     * The same list is given to the adapter in initView and filled later in initData.
     */
    private List<SalaryEntity> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_salary);
        ButterKnife.bind(this);
        init();
        initView();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.employees_social_security_pay));

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded; the refresh indicator is turned off at once.
                srl.setRefreshing(false);
            }
        });

        Toast.makeText(mContext, "该功能暂未开放，该页面为演示页面", Toast.LENGTH_LONG).show();
    }

    private void initView() {
        adapter = new EnterpriseSalaryAdapter(mContext, list);
        listview.setAdapter(adapter);
    }

    private void initData() {
        SalaryEntity salaryEntity1 = new SalaryEntity();
        // The sample values agree with each other. Take-home pay is 97020.00 − 10248.80 =
        // 86771.20. Company expenditure is 97020.00 + 33950.00 = 130970.00. Social security total
        // is 10185.00 + 33950.00 = 44135.00.
        salaryEntity1.setMonth("2016-07");
        salaryEntity1.setAccruedWagesTotal("97020.00");

        salaryEntity1.setTakehomePayTotal("86771.20");
        salaryEntity1.setTotalPersonalPay("10248.80");
        salaryEntity1.setTotalCompanyPay("33950.00");
        salaryEntity1.setTotalCompanyExpenditure("130970.00");
        salaryEntity1.setIndividualSocialSecurityPayTotal("10185.00");
        salaryEntity1.setCompanySocialSecurityPayTotal("33950.00");
        salaryEntity1.setSocialSecurityTotalPayTotal("44135.00");

        list.add(salaryEntity1);

        // The same object is added twice, so both rows show the same data and a change to one
        // affects both.
        list.add(salaryEntity1);
    }
}
