/*
 * Staff salary details page that lists three fixed sample rows through StaffSalaryDetailsAdapter.
 * It loads nothing from the network, and its toast tells the user the feature is not open yet and
 * the page is a demo. The adapter is built over the list field, and initData fills that same list
 * afterwards in onCreate.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.adapter.StaffSalaryDetailsAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.StaffSalariesEntity;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :员工工资明细
 */

public class StaffSalaryDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * The adapter is handed this same list object in initView, so rows added here are the rows it
     * shows.
     */
    private List<StaffSalariesEntity> list = new ArrayList<>();
    private StaffSalaryDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_salary_details);
        ButterKnife.bind(this);
        init();
        initView();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.staff_salary_details));
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh only stops the spinner, since there is no data to reload.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
            }
        });

        Toast.makeText(mContext, "该功能暂未开放，该页面为演示页面", Toast.LENGTH_LONG).show();
    }

    private void initView() {
        adapter = new StaffSalaryDetailsAdapter(mContext, list);
        listview.setAdapter(adapter);
    }

    /**
     * Each row has a gross wage of 5000.00 and zero social security, accumulation fund and income
     * tax. The actual pay is therefore 5000.00 - 0 - 0 - 0 = 5000.00.
     */
    private void initData() {
        StaffSalariesEntity entity = new StaffSalariesEntity();
        entity.setStaff("员工甲-助理");
        entity.setAccruedWages("5000.00");
        entity.setSocialSecurityContributions("0.00");
        entity.setAmountOfAccumulationFund("0.00");
        entity.setIndividualIncomeTax("0.00");
        entity.setTheActualSalaryAmount("5000.00");

        StaffSalariesEntity entity2 = new StaffSalariesEntity();
        entity2.setStaff("员工乙-助理");
        entity2.setAccruedWages("5000.00");
        entity2.setSocialSecurityContributions("0.00");
        entity2.setAmountOfAccumulationFund("0.00");
        entity2.setIndividualIncomeTax("0.00");
        entity2.setTheActualSalaryAmount("5000.00");

        StaffSalariesEntity entity3 = new StaffSalariesEntity();
        entity3.setStaff("员工丙-助理");
        entity3.setAccruedWages("5000.00");
        entity3.setSocialSecurityContributions("0.00");
        entity3.setAmountOfAccumulationFund("0.00");
        entity3.setIndividualIncomeTax("0.00");
        entity3.setTheActualSalaryAmount("5000.00");

        list.add(entity);
        list.add(entity2);
        list.add(entity3);
    }
}
