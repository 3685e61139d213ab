/*
 * Shows the account screen: it binds the title bar, balance text, recharge and withdrawal entries
 * and the account list, then fills them with fixed content. onCreate must call initView before
 * init, because init writes to views that initView looks up. Clicks on the two entries come back
 * to onClick, which opens the matching screen.
 */
package com.calvotra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题栏
     */
    private CommonTitleBar mTitleBar;
    /**
     * 账户余额
     */
    private TextView mAccountBalanceTV;
    /**
     * 账户充值
     */
    private TextView mAccountRechargeTV;
    /**
     * 余额提现
     */
    private TextView mBalanceWithdrawalTV;
    /**
     * 交易明细
     */
    private TextView mTransactionDetailTV;
    /**
     * 我的账户列表
     */
    private ListView mMyAccountList;
    /**
     * 没有数据的时候显示
     */
    private RelativeLayout mNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        // Order matters: init uses mAccountBalanceTV, mNoData and mMyAccountList, which stay null
        // until initView has run findViewById.
        initView();
        init();

    }

    private void init() {
        mAccountBalanceTV.setText("123456");
        // No data is loaded here, so the empty-state layout is shown and the list is hidden.
        mNoData.setVisibility(View.VISIBLE);
        mMyAccountList.setVisibility(View.GONE);
    }

    private void initView() {
        mTitleBar = (CommonTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("我的账户");
        mTitleBar.setLeftClickFinish((Activity) this);
        mAccountBalanceTV = (TextView) findViewById(R.id.mAccountBalanceTV);
        mAccountRechargeTV = (TextView) findViewById(R.id.mAccountRechargeTV);
        mBalanceWithdrawalTV = (TextView) findViewById(R.id.mBalanceWithdrawalTV);
        mTransactionDetailTV = (TextView) findViewById(R.id.mTransactionDetailTV);
        mMyAccountList = (ListView) findViewById(R.id.mMyAccountList);
        mNoData = (RelativeLayout) findViewById(R.id.mNoData);

        // Only these two views get this activity as their listener. The transaction detail text
        // has no handler, and since it is private, onClick never receives its id.
        mAccountRechargeTV.setOnClickListener(this);
        mBalanceWithdrawalTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two registered entries falls through the switch and does nothing.
        switch (v.getId()) {
            //账户充值
            case R.id.mAccountRechargeTV:
                readyGo(PayActivity.class);
                break;
            //余额提现
            case R.id.mBalanceWithdrawalTV:
                readyGo(WithdrawActivity.class);
                break;
        }
    }
}
