/*
 * Shows the add-employee form with a title bar that closes the screen and a save button. Save
 * checks only the name field: a blank name shows a prompt, and any other name closes the screen.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

/**
 * 添加员工: the new employee's name and pay; 保存 needs a name and returns to the month's payroll.
 */
public class AddPayrollActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payroll);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("添加员工");
        final EditText nameEt = (EditText) findViewById(R.id.name_et);
        findViewById(R.id.save_btn).setOnClickListener(v -> {
            // trim() makes a name of only spaces count as empty, so "  " shows the 请输入员工姓名 toast
            // instead of finishing.
            if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
                showToast("请输入员工姓名");
            } else {
                finish();
            }
        });
    }
}
