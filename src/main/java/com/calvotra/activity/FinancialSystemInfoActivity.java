/*
 * Shows a result screen whose message, reason, status icon and button text all come from the
 * launching intent. The funType extra decides what the single button does. init reads the extras
 * into fields once in onCreate, and onViewClicked later acts on funType and isBackHome from those
 * fields. With funType 1 the button either opens MyFinancialActivity or goes back, with 2 it opens
 * the deposits history, and with 3 it opens FinancialVerificationActivity for another code check.
 * Leaving through back reports RESULT_OK to the caller.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

public class FinancialSystemInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.isok_icon_iv)
    ImageView isOkIv;
    @BindView(R.id.operation_btn)
    Button operationBtn;
    /**
     * Read from the "funType" extra with a default of 1; only the values 1, 2 and 3 give the
     * button an action.
     */
    private int funType;
    private boolean isBackHome;
    private boolean isOK;
    private String btnTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_system_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("系统提示");
        titleBar.setRootBg(Utils.getColor(this,R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this,Utils.getColor(this,R.color.financing_red));
        Intent intent = getIntent();
        String msg = intent.getStringExtra("msg");
        String reason = intent.getStringExtra("reason");
        isBackHome = intent.getBooleanExtra("isBackHome",false);
        // When no "isOK" extra is passed, the default is true and the positive icon is shown.
        isOK = intent.getBooleanExtra("isOK",true);
        btnTxt = intent.getStringExtra("btnTxt");
        // An empty or missing text leaves the layout's default text in place.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonTv.setText(reason);
        }
        if (isOK) {
            isOkIv.setImageResource(R.drawable.you_red);
        } else {
            isOkIv.setImageResource(R.drawable.wu);
        }
        if (!TextUtils.isEmpty(btnTxt)) {
            operationBtn.setText(btnTxt);
        }
        // This is checked after btnTxt, so funType 2 replaces any button text that was passed in.
        funType = intent.getIntExtra("funType",1);
        if (funType == 2) {
            operationBtn.setText("查看我的投资");
        }
    }

    @OnClick(R.id.operation_btn)
    public void onViewClicked() {
        if (funType == 1) {
            // When isBackHome is true, MyFinancialActivity is opened with a slide animation and
            // this screen stays on the stack; otherwise the button behaves like back.
            if (isBackHome) {
                Intent intent = new Intent(this, MyFinancialActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            } else {
                onBackPressed();
            }
        } else if (funType == 2) {
            readyGo(DepositsHistoryActivity.class);
        } else if (funType == 3) {
            // Starts verification as funType 3 with isBackHome true. The result screen that
            // verification then opens gets no funType, so it falls back to 1 and its button leads
            // to MyFinancialActivity.
            Bundle bundle = new Bundle();
            bundle.putInt("funType", 3);
            bundle.putInt("transType", 800001);
            bundle.putBoolean("isBackHome", true);
            readyGo(FinancialVerificationActivity.class, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before finishing, so a caller waiting for a result sees success whether
        // the user pressed back or used the funType 1 back path.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
