/*
 * Static loan screen whose only action is a button that opens ProgressDetailActivity on top,
 * leaving this screen in the back stack.
 */
package com.calvotra.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

/**
 * description: 我的借款 界面
 */
public class MineLoanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_loan);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The back arrow in the title bar closes this activity.
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("我的借款");
    }

    @OnClick(R.id.go_btn)
    public void onViewClicked() {
        readyGo(ProgressDetailActivity.class);
    }
}
