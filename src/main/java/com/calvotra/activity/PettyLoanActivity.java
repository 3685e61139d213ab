/*
 * Shows a loan-information form with two mutually exclusive option panels, a credit-authorization
 * bottom sheet and a next button. onCreate inflates the layout, binds the annotated views with
 * ButterKnife and then sets up the title bar. All four click targets reach onViewClicked, which
 * branches on the clicked view's id. Which panel is selected is kept only in how the views look
 * (frame, text color, check icon); no field records it.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

public class PettyLoanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.xwqyd_tv1)
    TextView xwqydTv1;
    @BindView(R.id.xwqyd_tv2)
    TextView xwqydTv2;
    @BindView(R.id.ok_rb_1)
    ImageView okRb1;
    @BindView(R.id.xwqyd_rl)
    RelativeLayout xwqydRl;
    @BindView(R.id.qyyjd_tv1)
    TextView qyyjdTv1;
    @BindView(R.id.qyyjd_tv2)
    TextView qyyjdTv2;
    @BindView(R.id.ok_rb_2)
    ImageView okRb2;
    @BindView(R.id.qyyjd_rl)
    RelativeLayout qyyjdRl;
    @BindView(R.id.borrow_money_et)
    EditText borrowMoneyEt;
    @BindView(R.id.wanyuan_tv)
    TextView wanyuanTv;
    @BindView(R.id.deadline_spinner)
    Spinner deadlineSpinner;
    @BindView(R.id.purpose_spinner)
    Spinner purposeSpinner;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petty_loan);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and init must come after binding because it uses titleBar.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTitle("借款信息");
        titleBar.setLeftClickFinish(this);
    }

    /**
     * One handler serves four ids; each click passes the clicked view, and the switch picks the
     * branch by its id.
     */
    @OnClick({R.id.credit_authorization_ll, R.id.next_btn, R.id.qyyjd_rl, R.id.xwqyd_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.credit_authorization_ll:
                // Inflating with a null parent means the root's layout params are not applied
                // here; the dialog supplies a parent when it takes the view as content.
                View contentView = LayoutInflater.from(this).inflate(R.layout.aggrement_layout, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                dialog.setContentView(contentView);
                // After setContentView the content view's parent is the sheet container inside the
                // dialog's CoordinatorLayout, which is the view BottomSheetBehavior.from expects;
                // it throws IllegalArgumentException for a view without that behavior.
                final View parent = (View) contentView.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                // A 0 spec is MeasureSpec.UNSPECIFIED, so the measured height is the content's
                // natural height; using it as peek height shows the whole agreement when the sheet
                // opens instead of only a part.
                contentView.measure(0, 0);
                behavior.setPeekHeight(contentView.getMeasuredHeight());
                // The cast holds only because the sheet container sits in a CoordinatorLayout;
                // setLayoutParams re-applies the changed gravity so the sheet is pinned to the top
                // and centered.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                parent.setLayoutParams(params);
                dialog.show();
                // dialog is final so this anonymous listener can capture it; the close icon just
                // dismisses the sheet.
                contentView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case R.id.next_btn:
                // Only the target class is passed; nothing typed into the form goes with it.
                readyGo(UploadMaterialActivity.class);
                break;
            case R.id.xwqyd_rl:
                // The two option branches mirror each other: the chosen panel gets the highlighted
                // frame, primary-color text and a visible check, while the other gets the grey
                // frame, grey text and an INVISIBLE check. Each branch must reset all four views
                // of the other panel, or both panels could look selected. INVISIBLE keeps the
                // icon's space, so the layout does not shift when switching.
                xwqydRl.setBackgroundResource(R.drawable.petty_loan_frame);
                xwqydTv1.setTextColor(Utils.getColor(this,R.color.colorPrimary));
                xwqydTv2.setTextColor(Utils.getColor(this,R.color.colorPrimary));
                okRb1.setVisibility(View.VISIBLE);
                qyyjdRl.setBackgroundResource(R.drawable.petty_loan_grey_frame);
                qyyjdTv1.setTextColor(Utils.getColor(this,R.color.grey));
                qyyjdTv2.setTextColor(Utils.getColor(this,R.color.grey));
                okRb2.setVisibility(View.INVISIBLE);
                break;
            case R.id.qyyjd_rl:
                xwqydRl.setBackgroundResource(R.drawable.petty_loan_grey_frame);
                xwqydTv1.setTextColor(Utils.getColor(this,R.color.grey));
                xwqydTv2.setTextColor(Utils.getColor(this,R.color.grey));
                okRb1.setVisibility(View.INVISIBLE);
                qyyjdRl.setBackgroundResource(R.drawable.petty_loan_frame);
                qyyjdTv1.setTextColor(Utils.getColor(this,R.color.colorPrimary));
                qyyjdTv2.setTextColor(Utils.getColor(this,R.color.colorPrimary));
                okRb2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
