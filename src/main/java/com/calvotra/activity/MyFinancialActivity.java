/*
 * Shows the user's financial summary and a set of entries to related screens, which are unlocked
 * only when the account flag in the reply is non-zero. The views start unclickable. Each onResume
 * posts one request, and the listener stores the reply's fields and posts INIT_VIEW. The handler
 * then either opens a pop-up window over the title bar or enables the entries and fills in the
 * amounts. Back and the title bar's left button both lead to HomeActivity with the same slide
 * animation.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.BuildConfig;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的理财
 */
public class MyFinancialActivity extends BaseActivity {

    /**
     * This request what code and the handler message code below are both 1, but they are compared
     * in different places, onSucceed and handleMessage, so they do not clash.
     */
    private static final int GET_MY_FINANCIAL_REQUEST = 1;
    /**
     * Written by the listener and read by the handler: 0 leads to the pop-up path, and any other
     * value enables the screen.
     */
    private int is_account;
    private String assets;
    private String acfreebal;
    private String frozen;
    private String investment;
    private String profit;
    private static final int INIT_VIEW = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.acfreebal_tv)
    TextView acfreebalTv;
    @BindView(R.id.recharge_btn)
    LinearLayout rechargeBtn;
    @BindView(R.id.withdraw_btn)
    LinearLayout withdrawBtn;
    @BindView(R.id.frozen_tv)
    TextView frozenTv;
    @BindView(R.id.investment_tv)
    TextView investmentTv;
    @BindView(R.id.profit_tv)
    TextView profitTv;
    @BindView(R.id.wdtz_rl)
    RelativeLayout wdtzRl;
    @BindView(R.id.zjjl_rl)
    RelativeLayout zjjlRl;
    @BindView(R.id.huikjh_rl)
    RelativeLayout huikjhRl;
    @BindView(R.id.wdlp_rl)
    RelativeLayout wdlpRl;
    @BindView(R.id.huiyuanjiangli_rl)
    RelativeLayout huiyuanjiangliRl;
    @BindView(R.id.lianxiwomen_rl)
    RelativeLayout lianxiwomenRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_financial);
        // init must run after bind: binding sets click listeners, and setting a listener makes a
        // view clickable, so the setClickable(false) calls only take effect when made afterwards.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the request in onResume rather than onCreate refreshes the figures each time the
        // screen returns to the foreground, for example after coming back from a recharge.
        getMyFinancialData();
    }

    private void init() {
        // This button starts HomeActivity without ending this one, while onBackPressed uses
        // readyGoThenKill for the same destination.
        titleBar.setLeftClickFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyFinancialActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        titleBar.setTitle(getString(R.string.my_financial));
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
        // All eight entries stay disabled until the first reply that carries a non-zero
        // is_account.
        rechargeBtn.setClickable(false);
        withdrawBtn.setClickable(false);
        wdtzRl.setClickable(false);
        zjjlRl.setClickable(false);
        huikjhRl.setClickable(false);
        wdlpRl.setClickable(false);
        huiyuanjiangliRl.setClickable(false);
        lianxiwomenRl.setClickable(false);
    }

    @OnClick({R.id.wdtz_rl, R.id.recharge_btn, R.id.withdraw_btn, R.id.zjjl_rl, R.id.wdlp_rl, R.id.huikjh_rl, R.id.huiyuanjiangli_rl, R.id.lianxiwomen_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wdtz_rl:
                readyGo(DepositsHistoryActivity.class);
                break;
            case R.id.recharge_btn:
                readyGo(RechargeActivity.class);
                break;
            case R.id.withdraw_btn:
                readyGo(WithdrawActivity.class);
                break;
            case R.id.zjjl_rl:
                readyGo(MoneyRecordActivity.class);
                break;
            case R.id.wdlp_rl:
                readyGo(MyGiftActivity.class);
                break;
            case R.id.huikjh_rl:
                readyGo(CashTransferSchemesActivity.class);
                break;
            case R.id.huiyuanjiangli_rl:
                // This entry is enabled like the others but only shows a toast saying the feature
                // is not yet open.
                showToast("对不起，该功能暂未开放");
                break;
            case R.id.lianxiwomen_rl:
                readyGo(TelActivity.class);
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When is_account is 0, the entries keep their current clickable state and the amount
            // views are not updated.
            if (msg.what == INIT_VIEW) {
                if (is_account == 0) {
                    Utils.popWindow(MyFinancialActivity.this, titleBar);
                } else {
                    rechargeBtn.setClickable(true);
                    withdrawBtn.setClickable(true);
                    wdtzRl.setClickable(true);
                    zjjlRl.setClickable(true);
                    huikjhRl.setClickable(true);
                    wdlpRl.setClickable(true);
                    huiyuanjiangliRl.setClickable(true);
                    lianxiwomenRl.setClickable(true);
                    moneyTv.setText(assets);
                    acfreebalTv.setText(acfreebal);
                    // The three smaller amounts get a yuan suffix, for example "12.50" becomes
                    // "12.50 元"; the two headline amounts are shown exactly as returned.
                    frozenTv.setText(frozen + " 元");
                    investmentTv.setText(investment + " 元");
                    profitTv.setText(profit + " 元");
                }
            }
        }
    };


    private void getMyFinancialData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80310);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", (long) 0));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(GET_MY_FINANCIAL_REQUEST, request, httpListener, true, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Any status other than 200 is ignored, leaving the entries in whatever clickable
            // state they already had.
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == GET_MY_FINANCIAL_REQUEST) {
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            assets = data.getString("assets");
                            acfreebal = data.getString("acfreebal");
                            frozen = data.getString("frozen");
                            investment = data.getString("investment");
                            profit = data.getString("profit");
                            // is_account is read last. If any earlier getString throws, the
                            // handler is never posted and the screen keeps its previous values.
                            is_account = data.getInt("is_account");
                            handler.sendEmptyMessage(INIT_VIEW);
                        } else {
                            // A non-zero code shows the server's msg as a toast and leaves the
                            // views as they were.
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Only debug builds show the failure dialog.
            if ("debug".equals(BuildConfig.BUILD_TYPE)) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back is routed to HomeActivity with the reverse slide animation instead of simply
        // finishing this screen.
        readyGoThenKill(HomeActivity.class);
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }
}
