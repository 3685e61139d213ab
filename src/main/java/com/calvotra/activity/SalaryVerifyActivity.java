/*
 * Shows a demo payroll confirmation page built from local sample data, with no server request.
 * initData adds the same entry fifteen times and posts UPDATE_VIEW, and the handler shows either
 * the empty view or a PayrollMonthAdapter list. Tapping the payroll header flips isExpanded, swaps
 * the arrow image and shows or hides the status view that holds the list, which starts hidden.
 * Commit only shows a toast, and cancel acts like Back.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.adapter.PayrollMonthAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.PayrollMonthEntity;
import com.calvotra.widget.CommonTitleBar;
import com.calvotra.view.FixedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 薪资确认
 */
public class SalaryVerifyActivity extends BaseActivity {
    private static final int UPDATE_VIEW = 1;
    private PayrollMonthAdapter adapter;
    /**
     * False while the list is hidden; each header tap flips it, together with the arrow and the
     * visibility.
     */
    private boolean isExpanded = false;//是否展开
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.listview)
    FixedListView listview;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private List<PayrollMonthEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_verify);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("企业工资确认(演示数据)");
        showToast("当前给您展示的为演示页面");
        // Hidden at start, so the header must be tapped once before the fifteen rows appear.
        multipleStatusView.setVisibility(View.GONE);
    }

    private void initData() {
        PayrollMonthEntity entity = new PayrollMonthEntity();
        entity.setName("张三");
        entity.setBase("3000元");
        entity.setReal("2000元");
        for (int i = 0; i < 15; i++) {
            // The same object is added each time, so all 15 rows share one entry and changing it
            // changes every row.
            list.add(entity);
        }
        handler.sendEmptyMessage(UPDATE_VIEW);
    }

    @OnClick({R.id.payroll_ll, R.id.commit_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payroll_ll:
                // Collapsing shows arrows_up and expanding shows arrows_down, the reverse of the
                // usual convention, so change both branches together.
                if (this.isExpanded) {
                    this.isExpanded = false;
                    arrow.setImageResource(R.drawable.arrows_up);
                    multipleStatusView.setVisibility(View.GONE);
                } else {
                    this.isExpanded = true;
                    arrow.setImageResource(R.drawable.arrows_down);
                    multipleStatusView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.commit_btn:
                showToast("当前给您展示的为演示页面");
                break;
            case R.id.cancel_btn:
                onBackPressed();
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                // Never empty here, since initData always adds 15 entries; the empty view is only
                // a fallback.
                if (list.size() == 0) {
                    multipleStatusView.showEmpty();
                } else {
                    multipleStatusView.showContent();
                    adapter = new PayrollMonthAdapter(SalaryVerifyActivity.this, list);
                    listview.setAdapter(adapter);
                }
            }
        }
    };
}
