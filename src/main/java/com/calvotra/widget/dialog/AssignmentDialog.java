/*
 * A themed two-button dialog that asks whether a money operation succeeded or failed. The
 * constructor stores a type code and optional listeners. onCreate sets the layout, binds the views
 * through ButterKnife and then fills in the wording for the type. Button clicks go to
 * onViewClicked, which runs the caller's listener when one was given and otherwise closes the
 * dialog itself.
 */
package com.calvotra.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;

/**
 * @Describe 开户链接失败 直接提现失败 与转账失败的弹框
 */

public class AssignmentDialog extends Dialog{

    @BindView(R.id.text_content_one_fan)
    TextView textContentOneFan;
    @BindView(R.id.text_content_two_fan)
    TextView textContentTwoFan;
    @BindView(R.id.button_money_success)
    Button buttonMoneySuccess;
    @BindView(R.id.button_money_again)
    Button buttonMoneyAgain;
    private Context context;
    /**
     * The caller chooses this code, and initView matches it against fixed codes to pick the button
     * and message wording.
     */
    private int type;//标记
    private View.OnClickListener failListener;
    private View.OnClickListener successListener;

    public AssignmentDialog(Context context, int themeResId,int type) {
        this(context, themeResId,type,null,null);
    }

    /**
     * Either listener may be null. A null listener makes its button fall back to closing the
     * dialog.
     */
    public AssignmentDialog(Context context, int themeResId,int type, @Nullable View.OnClickListener successListener,
                            @Nullable View.OnClickListener failListener) {
        super(context, themeResId);
        this.context = context;
        this.type =type;
        this.successListener=successListener;
        this.failListener=failListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS only exists from API 19, so older devices skip this step.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.infaule_money_dialog);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view. initView then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // A code outside the listed cases, e.g. 800005, matches nothing and leaves whatever texts
        // the layout itself sets.
        switch (type) {
            case 800001://开户
                buttonMoneySuccess.setText("已开户完成");
                buttonMoneyAgain.setText("重新开户");
                textContentOneFan.setText("开户成功请点击已开户完成；");
                textContentTwoFan.setText("开户失败请点击重新开户。");
                break;
            case 800002://充值
                buttonMoneySuccess.setText("已充值完成");
                buttonMoneyAgain.setText("重新充值");
                textContentOneFan.setText("充值成功请点击已充值完成；");
                textContentTwoFan.setText("充值失败请点击重新充值。");
                break;
            case 800003://提现
                buttonMoneySuccess.setText("已提现完成");
                buttonMoneyAgain.setText("重新提现");
                textContentOneFan.setText("提现成功请点击已完成提现；");
                textContentTwoFan.setText("提现失败请点击重新提现。");
                break;
            case 800004://投资
                buttonMoneySuccess.setText("已投资完成");
                buttonMoneyAgain.setText("重新投资");
                textContentOneFan.setText("投资成功请点击已投资完成；");
                textContentTwoFan.setText("投资失败请点击重新投资。");
                break;
            case 800006://换卡
                buttonMoneySuccess.setText("已换卡完成");
                buttonMoneyAgain.setText("重新换卡");
                textContentOneFan.setText("换卡成功请点击已换卡完成；");
                textContentTwoFan.setText("换卡失败请点击重新换卡。");
                break;
            case 800100://转账
                buttonMoneySuccess.setText("已转账完成");
                buttonMoneyAgain.setText("重新转账");
                textContentOneFan.setText("转账成功请点击已转账完成；");
                textContentTwoFan.setText("转账失败请点击重新转账。");
                break;

        }
    }


    @OnClick({R.id.button_money_success, R.id.button_money_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_money_success://成功
                // When a listener is given, the dialog stays open unless that listener closes it.
                if (successListener!=null){
                    successListener.onClick(view);
                }else {
                    // Without a listener, onBackPressed cancels the dialog only if it is
                    // cancelable, while the failure path below dismisses it unconditionally.
                    onBackPressed();
                }
                break;
            case R.id.button_money_again://失败
                if (failListener!=null){
                    failListener.onClick(view);
                }else {
                    dismiss();
                }

                break;
        }
    }
}
