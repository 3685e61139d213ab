/*
 * Shows a push-notification message passed in by Intent extras and lets the user either follow it
 * or go back home. init reads the four extras, fills the content text and picks which button row
 * is visible. The interest row shows only when a jump page or jump URL exists; otherwise the back
 * row shows. onViewClicked routes by button, and for the interested button by the jumpPage code,
 * falling back to a web view of jumpUrl when no code is given. Each navigation uses
 * readyGoThenKill, so this screen closes as the next one opens.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.view.CommonWebViewActivity;
import com.calvotra.widget.CommonTitleBar;

/**
 * description:极光推送消息处理页
 */
public class JPushNotificationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.interest_ll)
    LinearLayout interestLl;
    @BindView(R.id.back_ll)
    LinearLayout backLl;

    /**
     * Filled from the same-named Intent extras in init; null when an extra is absent.
     */
    private String title;
    private String msg;
    private String jumpPage;
    private String jumpUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_notification);
        // Binding must follow setContentView because ButterKnife looks the fields up in the
        // inflated layout, and init uses them right after.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTitle("消息通知");
        titleBar.setLeftClickFinish(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        msg = intent.getStringExtra("msg");
        jumpPage = intent.getStringExtra("jumpPage");
        jumpUrl = intent.getStringExtra("jumpUrl");
        contentTv.setText(msg);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra counts as empty. Only
        // when both are empty does the user get the back row; if either is set, the interest row
        // is shown.
        if (TextUtils.isEmpty(jumpPage) && TextUtils.isEmpty(jumpUrl)) {
            interestLl.setVisibility(View.GONE);
            backLl.setVisibility(View.VISIBLE);
        } else {
            interestLl.setVisibility(View.VISIBLE);
            backLl.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves three buttons, told apart by view id.
     */
    @OnClick({R.id.uninterested_btn, R.id.interested_btn, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uninterested_btn:
                readyGoThenKill(HomeActivity.class);
                break;

            case R.id.interested_btn:
                // jumpPage takes priority over jumpUrl, so when both are set the URL is ignored. A
                // code not listed in the inner switch matches no case, so nothing happens and the
                // screen stays open.
                if (!TextUtils.isEmpty(jumpPage)) {
                    switch (jumpPage) {
                        case "10001":
                            // Codes 10001, 10002 and 10003 all open HomeActivity and differ only
                            // in the "position" extra, which is 1, 2 or 3.
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 1);
                            readyGoThenKill(HomeActivity.class, bundle);
                            break;

                        case "10002":
                            Bundle data = new Bundle();
                            data.putInt("position", 2);
                            readyGoThenKill(HomeActivity.class, data);
                            break;

                        case "10005":
                            readyGoThenKill(FengYeDaiActivity.class);
                            break;

                        case "10006":
                            readyGoThenKill(MyLoanActivity.class);
                            break;

                        case "10003":
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("position", 3);
                            readyGoThenKill(HomeActivity.class, bundle1);
                            break;

                        case "10008":
                            readyGoThenKill(FinancialStatementsActivity.class);
                            break;

                        case "10009":
                            readyGoThenKill(BusinessAppreciationActivity.class);
                            break;

                        case "10007":
                            // ContactActivity receives identityType 1 for this code.
                            Bundle pBundle = new Bundle();
                            pBundle.putInt("identityType", 1);
                            readyGoThenKill(ContactActivity.class, pBundle);
                            break;

                        case "10004":
                            readyGoThenKill(NotificationListActivity.class);
                            break;

                        case "10011":
                            readyGoThenKill(ConfirmTaxActivity.class);
                            break;

                        case "10010":
                            readyGoThenKill(InnovationServiceShopActivity.class);
                            break;
                    }
                } else {
                    // Reached only when jumpPage is empty, which by the visibility rule in init
                    // means jumpUrl was non-empty when the button was shown. The web view gets a
                    // fixed title and the URL under "url".
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", "示例财务");
                    bundle2.putString("url", jumpUrl);
                    readyGoThenKill(CommonWebViewActivity.class, bundle2);
                }
                break;

            case R.id.back_btn:
                readyGoThenKill(HomeActivity.class);
                break;
        }
    }
}
