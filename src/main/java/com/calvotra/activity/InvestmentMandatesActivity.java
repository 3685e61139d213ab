/*
 * Shows the investment authorization screen with a red title bar and status bar; its authorization
 * button opens FinancialVerificationActivity with fixed funType and transType values through
 * readyGoThenKill.
 */
package com.calvotra.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

/**
 * Description:投资授权Activity
 */

public class InvestmentMandatesActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_mandates);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The back arrow closes the screen, and the title bar and status bar share the financing red
     * colour.
     */
    private void init() {
        titleBar.setTitle("投资授权");
        titleBar.setLeftClickFinish(this);
        titleBar.setRootBg(Utils.getColor(this,R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
    }

    /**
     * No input is read, so the same two numbers are sent on every click.
     */
    @OnClick(R.id.authorization_btn)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("funType", 2);
        bundle.putInt("transType", 800027);
        readyGoThenKill(FinancialVerificationActivity.class, bundle);
    }
}
