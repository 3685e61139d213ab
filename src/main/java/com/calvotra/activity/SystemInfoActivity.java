/*
 * Shows a success or failure page built from Intent extras: a message, an optional reason, a tick
 * or cross icon and an optional button label. init copies the extras into fields once in onCreate.
 * The button handler later reads isBackHome and jumpTo to choose between opening HomeActivity,
 * calling backGo with InnovationServiceShopActivity, or finishing with RESULT_OK.
 */
package com.calvotra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.enums.SystemInfoJumpEnum;
import com.calvotra.widget.CommonTitleBar;

public class SystemInfoActivity extends BaseActivity {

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

    private boolean isOK;
    private boolean isBackHome;
    private String btnTxt;
    private int jumpTo;

    /**
     * The Kotlin callers' entry: a success or error page showing msg; the button goes back.
     */
    public static void start(Context context, boolean isOK, String msg) {
        // Only isOK and msg are set, so the page falls back to its defaults: no reason text, the
        // layout's button label, isBackHome false and jumpTo -1.
        Intent intent = new Intent(context, SystemInfoActivity.class);
        intent.putExtra("isOK", isOK);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("系统提示");

        Intent intent = getIntent();
        String msg = intent.getStringExtra("msg");
        String reason = intent.getStringExtra("reason");
        isBackHome = intent.getBooleanExtra("isBackHome", false);
        // Defaults to true, so a caller that omits isOK gets the tick icon.
        isOK = intent.getBooleanExtra("isOK", true);
        btnTxt = intent.getStringExtra("btnTxt");
        //跳转到哪个界面是根据系统提示界面,也就是本界面,返回一个跳转值,根据该值采用不同的跳转方式
        jumpTo = intent.getIntExtra("jumpTo", -1);
        // Missing or empty text leaves the layout's own text in place; the same holds for reason
        // and btnTxt below.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }
        if (!TextUtils.isEmpty(reason)) {
            reasonTv.setText(reason);
        }

        if (isOK) {
            isOkIv.setImageResource(R.drawable.dui);
        } else {
            isOkIv.setImageResource(R.drawable.cuo);
        }

        if (!TextUtils.isEmpty(btnTxt)) {
            operationBtn.setText(btnTxt);
        }

    }


    @OnClick(R.id.operation_btn)
    public void onViewClicked() {
        //根据标记,判断点击按钮之后应该执行的动作
        if (isBackHome) {
            // isBackHome takes precedence over jumpTo; this page is not finished here and stays
            // under HomeActivity.
            Intent intent = new Intent(SystemInfoActivity.this, HomeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        } else{
            // A jumpTo value other than -1 that matches no known code makes the click do nothing.
            if (jumpTo != -1) {
                if (jumpTo == SystemInfoJumpEnum.MY_ENTREPRENEURSHIP_SERVICE.getCode()) {
                    backGo(InnovationServiceShopActivity.class);
                    finish();
                }
            } else {
                onBackPressed();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing so the caller receives RESULT_OK whether the user
        // taps the button or presses back.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
