/*
 * Shows a screen that has only a title bar, titled from the enterprise_financial string, whose
 * left action finishes the activity.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class EnterpriseFinancialActivity extends AppCompatActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_financial);
        // Must run before init, which reads titleBar.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.enterprise_financial));
    }
}
