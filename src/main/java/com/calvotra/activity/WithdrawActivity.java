/*
 * Shows the balance available for withdrawal and starts a withdrawal. Each time the screen resumes
 * it requests the balance, and the reply goes through a Handler to the balance TextView. Tapping
 * the withdraw button checks that an amount was typed and parses it as a double. It then opens
 * VerificationActivity with transType 800003 and that amount, and the SMS step and the submit
 * happen there.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.withdraw_et)
    EditText withdrawEt;
    @BindView(R.id.withdrawal_balance_tv)
    TextView withdrawalBalanceTv;

    /**
     * Holds the raw acfreebal string from the reply, shown without formatting.
     */
    private String usableAmount;
    private String moneyStr;

    private static final int REQUEST_ACFREEBAL = 1; //获取可提现余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again whenever the screen comes back to
        // the foreground.
        requestAcfreebal();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("提现");
    }

    @OnClick(R.id.withdraw_btn)
    public void onViewClicked() {
        // Trimmed first, so input made only of spaces shows the prompt instead of going on.
        moneyStr = withdrawEt.getText().toString().trim();
        if(TextUtils.isEmpty(moneyStr)) {
            showToast("请输入提现金额");
        } else {
            withdraw();
        }
    }


    private void requestAcfreebal() {
        Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest("https://api.moneyapp.example", RequestMethod.POST);
        jsonRequest.add("apiCode", 80203);
        jsonRequest.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", 0L).longValue());
        jsonRequest.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
        request(REQUEST_ACFREEBAL, jsonRequest, httpListener, true, false);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 replies are parsed; other statuses leave the displayed balance as it
            // was.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUEST_ACFREEBAL:
                        JSONObject jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            // A nonzero code shows the server msg and keeps the old balance text.
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                usableAmount = data.getString("acfreebal");
                                handler.sendEmptyMessage(UPDATE_MONEY);
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_MONEY:
                    // The null check skips the update when the bound view is no longer set.
                    if (withdrawalBalanceTv != null) {
                        withdrawalBalanceTv.setText(usableAmount);
                    }
                    break;
            }
        }
    };

    private static final int UPDATE_MONEY = 1;

    private void withdraw() {
        Bundle bundle = new Bundle();
        // 800003 is the value VerificationActivity handles as a withdrawal. No type extra is
        // added, so that screen reads type 0 and sets isBackHome.
        bundle.putInt("transType", 800003);
        try {
            // Double.valueOf accepts forms such as 12.5, or 1e3 giving 1000.0. Text such as abc
            // throws and shows the same prompt as an empty field, and nothing is opened.
            bundle.putDouble("transamt", Double.valueOf(moneyStr));
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        readyGo(VerificationActivity.class, bundle);
    }
}
