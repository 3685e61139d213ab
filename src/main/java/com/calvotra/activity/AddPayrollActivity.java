package com.calvotra.activity;

import android.os.Bundle;
import android.view.View;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

/**
 * 新建工资条: 添加员工 (演示数据, 保存只提示演示页面)
 */
public class AddPayrollActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payroll);
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("添加员工(演示数据)");
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("当前给您展示的为演示页面");
            }
        });
    }
}
