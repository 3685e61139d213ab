/*
 * Shows a demo list of monthly payroll entries, with a title-bar action and two bottom actions.
 * initData fills list, then posts UPDATE_VIEW, and the handler shows the empty state or the
 * content and sets a PayrollMonthAdapter. The right title action opens SalaryVerifyActivity, and
 * the two bottom items open AddPayrollActivity or AddPayrollFromLibActivity through readyGo.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.adapter.PayrollMonthAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.PayrollMonthEntity;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PayrollMonthActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.bottom_bar_ll)
    LinearLayout bottomBarLl;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private PayrollMonthAdapter adapter;
    private List<PayrollMonthEntity> list = new ArrayList<>();
    private static final int UPDATE_VIEW = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payroll_month);
        ButterKnife.bind(this);
        init();
        initData();
    }


    private void init() {
        titleBar.setTitle("演示数据");
        showToast("当前给您展示的为演示页面");
        titleBar.setLeftClickFinish(this);
        // The right-hand title action is made visible before its text and click handler are set.
        titleBar.setRightVisibility(View.VISIBLE);
        titleBar.setRightTv("薪资确认");
        titleBar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(SalaryVerifyActivity.class);
            }
        });
    }

    private void initData() {
        PayrollMonthEntity entity = new PayrollMonthEntity();
        entity.setName("张三");
        entity.setBase("3000元");
        entity.setReal("2000元");

        // The same entity object is added 15 times, so all 15 rows share one instance and a change
        // to it shows in every row.
        for(int i = 0; i < 15; i++) {
            list.add(entity);
        }
        // Defers setting the adapter to the handler, which runs on the main looper after onCreate
        // returns.
        handler.sendEmptyMessage(UPDATE_VIEW);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATE_VIEW) {
                if(list.size() == 0) {
                    multipleStatusView.showEmpty();
                }else {
                    multipleStatusView.showContent();
                    adapter = new PayrollMonthAdapter(PayrollMonthActivity.this, list);
                    listview.setAdapter(adapter);
                }
            }
        }
    };

    /**
     * These two ids have no fields; ButterKnife finds them during bind and routes their clicks
     * here.
     */
    @OnClick({R.id.payroll_bottom_add_staff_ll, R.id.payroll_bottom_add_from_lib_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payroll_bottom_add_staff_ll:
                readyGo(AddPayrollActivity.class);
                break;
            case R.id.payroll_bottom_add_from_lib_ll:
                readyGo(AddPayrollFromLibActivity.class);
                break;
        }
    }
}
