/*
 * Shows a demo payroll list grouped by year. initData fills list with year header strings, each
 * followed by that year's PayrollEntity month rows, then posts UPDATE_VIEW. The handler shows the
 * empty state or the content and sets up the RecyclerView with a pinned-header decoration and
 * dividers. Because list mixes String and PayrollEntity items, PayrollAdapter gets a List of
 * Object.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.adapter.PayrollAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.PayrollEntity;
import com.calvotra.bean.PayrollEntityWrapper;
import com.calvotra.widget.CommonTitleBar;
import com.calvotra.widget.pinnedheader.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PayrollActivity extends BaseActivity {

    private static final int REQUEST_DATA = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private PayrollAdapter adapter;
    /**
     * Order matters: each String header comes just before its PayrollEntity rows, giving 3 headers
     * and 17 rows, 20 items in all.
     */
    private List<Object> list = new ArrayList<Object>();
    private static final int UPDATE_VIEW = 1;
    private List<PayrollEntityWrapper> srcList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payroll);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("工资表(演示数据)");
        showToast("当前给您展示的为演示页面");
    }

    /**
     * Adds 5, 10 and 2 month rows under the three years, each labelled with its month number from
     * 1.
     */
    private void initData() {
        list.add("2016年");
        for(int i = 0; i < 5; i++) {
            PayrollEntity entity = new PayrollEntity();
            entity.setMonth((i+1) + "月工资表");
            list.add(entity);
        }
        list.add("2017年");
        for(int i = 0; i < 10; i++) {
            PayrollEntity entity = new PayrollEntity();
            entity.setMonth((i+1) + "月工资表");
            list.add(entity);
        }
        list.add("2018年");
        for(int i = 0; i < 2; i++) {
            PayrollEntity entity = new PayrollEntity();
            entity.setMonth((i+1) + "月工资表");
            list.add(entity);
        }
        // Defers the view setup to the handler, which runs it on a later pass of the main looper
        // after onCreate returns.
        handler.sendEmptyMessage(UPDATE_VIEW);
    }

    /**
     * Created with no looper argument while the activity is built, so it uses the main thread's
     * looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATE_VIEW) {
                if(list.size() == 0) {
                    multipleStatusView.showEmpty();
                }else {
                    multipleStatusView.showContent();
                    adapter = new PayrollAdapter(PayrollActivity.this, list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(PayrollActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    // The pinned-header decoration goes first, then a vertical divider.
                    recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
                    recyclerView.addItemDecoration(new DividerItemDecoration(PayrollActivity.this, DividerItemDecoration.VERTICAL));
                }
            }
        }
    };
}
