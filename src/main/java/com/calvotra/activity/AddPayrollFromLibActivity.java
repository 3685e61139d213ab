package com.calvotra.activity;

import android.os.Bundle;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

/**
 * 从薪资库添加: the employees saved in the payroll library (none are kept yet).
 */
public class AddPayrollFromLibActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payroll_from_lib);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("从薪资库添加");
    }
}
