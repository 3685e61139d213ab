/*
 * Lists three fixed demo employees, each with a base pay of 3000元, as plain text rows. onCreate
 * must call initData before building rows, because rows is copied from list once and the
 * ArrayAdapter gets only that copy. Tapping any row shows the same demo toast.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.AddPayrollFromLibWrapper;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建工资条: 从薪资库添加 (演示数据, 选中只提示演示页面)
 */
public class AddPayrollFromLibActivity extends BaseActivity {

    /**
     * Filled only by initData; the ListView reads the derived rows, not this list.
     */
    private List<AddPayrollFromLibWrapper> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payroll_from_lib);
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("从薪资库添加(演示数据)");
        initData();
        List<String> rows = new ArrayList<>();
        for (AddPayrollFromLibWrapper wrapper : list) {
            // Each row joins name and base with four spaces, e.g. 张三    3000元.
            rows.add(wrapper.getName() + "    " + wrapper.getBase());
        }
        ListView listview = findViewById(R.id.listview);
        listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is ignored, so every row gives the same message.
                showToast("当前给您展示的为演示页面");
            }
        });
    }

    private void initData() {
        String[] names = {"张三", "李四", "王五"};
        for (String name : names) {
            AddPayrollFromLibWrapper wrapper = new AddPayrollFromLibWrapper();
            wrapper.setName(name);
            wrapper.setBase("3000元");
            list.add(wrapper);
        }
    }
}
