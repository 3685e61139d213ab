/*
 * Menu screen with three buttons, each opening a further screen with readyGo so that this one
 * stays in the back stack: ServicePeriodActivity, InvoiceInfoActivity and ContractActivity.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

public class MoreServiceActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        // Views are bound after setContentView so init can use titleBar and the click handler is
        // tied to the three button ids.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("更多服务");
    }

    @OnClick({R.id.one_btn, R.id.two_btn, R.id.three_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_btn:
                readyGo(ServicePeriodActivity.class);
                break;

            case R.id.two_btn:
                readyGo(InvoiceInfoActivity.class);
                break;

            case R.id.three_btn:
                readyGo(ContractActivity.class);
                break;
        }
    }
}
