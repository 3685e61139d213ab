/*
 * Shows a repayment plan list with three filter tabs and a select-all box. Clicking a tab stores
 * its index in position and posts UPDATE_VIEW to the handler, which restyles all three tabs as
 * unselected and then highlights the chosen one. The list is filled in memory with ten copies of
 * one sample entry, and the adapter's map is refreshed after the list changes. Both the select-all
 * box and EventBus NumMessageEvent write the selected count to itemNumTv.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.adapter.RepaymentPlanAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.RepaymentPlanEntity;
import com.calvotra.bean.eventbus.NumMessageEvent;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class RepaymentPlanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.unamortized_tv)
    TextView unamortizedTv;
    @BindView(R.id.amortized_tv)
    TextView amortizedTv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.select_all_cb)
    CheckBox cb;
    @BindView(R.id.item_num_tv)
    TextView itemNumTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    private RepaymentPlanAdapter adapter;
    /**
     * Shared with the adapter, which gets this same list object in init, so additions here show
     * after notifyDataSetChanged.
     */
    private List<RepaymentPlanEntity> list = new ArrayList<>();

    private static final int UPDATE_VIEW = 1;
    /**
     * Tab index 0, 1 or 2 for unamortized, amortized and all; any other value leaves every tab
     * unselected.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_plan);
        ButterKnife.bind(this);
        init();
        initData();
    }

    @OnClick({R.id.unamortized_tv, R.id.amortized_tv, R.id.all_tv, R.id.select_all_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unamortized_tv:
                position = 0;
                handler.sendEmptyMessage(UPDATE_VIEW);
                break;
            case R.id.amortized_tv:
                position = 1;
                handler.sendEmptyMessage(UPDATE_VIEW);
                break;
            case R.id.all_tv:
                position = 2;
                handler.sendEmptyMessage(UPDATE_VIEW);
                break;
            case R.id.select_all_cb:
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state; with the ten sample rows, checking it shows 10.
                if (cb.isChecked()) {
                    adapter.selectAll();
                    itemNumTv.setText("" + list.size());
                } else {
                    adapter.unselectAll();
                    itemNumTv.setText("0");
                }
                break;
        }
    }

    private void init() {
        titleBar.setTitle("还款计划");
        titleBar.setLeftClickFinish(this);
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
        // The adapter must exist before initData, which calls updateMap and notifyDataSetChanged
        // on it.
        adapter = new RepaymentPlanAdapter(this, list);
        listview.setAdapter(adapter);
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    private void initData() {
        RepaymentPlanEntity entity = new RepaymentPlanEntity();
        entity.setTitle("月息");
        entity.setProjectNum("项目编号11084");
        entity.setMoney("474.34");
        entity.setDatedDate("计息日：2017-11-03");
        entity.setRefundDate("还款日：2017-12-03");
        // The same entity object is added ten times, so all ten rows share one instance.
        list.add(entity);
        list.add(entity);
        list.add(entity);
        list.add(entity);
        list.add(entity);
        list.add(entity);
        list.add(entity);
        list.add(entity);
        list.add(entity);
        list.add(entity);
        // Called after the list is filled, so the adapter's map covers every row before the
        // redraw.
        adapter.updateMap();
        adapter.notifyDataSetChanged();
    }
    /**
     * Tab changes are posted through this handler on the thread that created it, so updateTabState
     * runs after the click handler returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    updateTabState();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectedNum(NumMessageEvent numMessageEvent) {
        itemNumTv.setText("" + numMessageEvent.getNum());
    }

    private void updateTabState() {
        // Every tab is first reset to its unselected look, so only the one picked below ends up
        // highlighted.
        unamortizedTv.setBackgroundResource(R.drawable.tab_bg_unselected_left);
        unamortizedTv.setTextColor(Utils.getColor(this, R.color.light_common_text_color));
        amortizedTv.setBackgroundResource(R.color.white);
        amortizedTv.setTextColor(Utils.getColor(this, R.color.light_common_text_color));
        allTv.setBackgroundResource(R.drawable.tab_bg_unselected_right);
        allTv.setTextColor(Utils.getColor(this, R.color.light_common_text_color));
        switch (position) {
            case 0:
                unamortizedTv.setBackgroundResource(R.drawable.tab_bg_selected_red_left);
                unamortizedTv.setTextColor(Utils.getColor(this, R.color.white));
                break;
            case 1:
                amortizedTv.setBackgroundResource(R.color.financing_red);
                amortizedTv.setTextColor(Utils.getColor(this, R.color.white));
                break;
            case 2:
                allTv.setBackgroundResource(R.drawable.tab_bg_selected_red_right);
                allTv.setTextColor(Utils.getColor(this, R.color.white));
                break;
        }
    }

}
