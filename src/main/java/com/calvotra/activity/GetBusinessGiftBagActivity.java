/*
 * Shows a list of business gift bags. onCreate binds the views, sets up the title bar, fills the
 * list with ten default-constructed GiftBagEntity objects, then hands that list to the adapter.
 * initData must run before initView, because the adapter is built over the list it fills.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.adapter.GetBusnissGiftBagAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.GiftBagEntity;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GetBusinessGiftBagActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    private GetBusnissGiftBagAdapter adapter;
    /**
     * The adapter receives this same list reference, so entries must be added before initView.
     */
    private List<GiftBagEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_business_gift_bag);
        ButterKnife.bind(this);
        init();
        initData();
        initView();
    }

    private void initData() {
        //TODO 获取礼包数据
        for (int i = 0; i < 10; i++) {
            GiftBagEntity entity = new GiftBagEntity();
            list.add(entity);
        }
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.business_gift_bag));
    }

    private void initView() {
        adapter = new GetBusnissGiftBagAdapter(mContext, list);
        listview.setAdapter(adapter);
    }

    /**
     * Only right_btn acts here, by going back; the title bar's left button is set to finish the
     * screen in init.
     */
    @OnClick({R.id.left_btn,R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                break;
            case R.id.right_btn:
                onBackPressed();
                break;
        }
    }
}
