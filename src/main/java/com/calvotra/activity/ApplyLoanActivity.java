/*
 * Shows a demonstration loan screen. After the layout is set, the views are bound, and the title
 * bar gets its caption and closes the screen on its left click. The apply button only shows a
 * toast saying the page is a demo.
 */
package com.calvotra.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

public class ApplyLoanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_loan);
        ButterKnife.bind(this);
        init();
    }
    private void init() {
        titleBar.setTitle("申请借款(演示页面)");
        titleBar.setLeftClickFinish(this);
    }

    @OnClick(R.id.mApplyNow)
    public void onViewClicked() {
        showToast("该页面为演示页面");
    }
}
