/*
 * Shows the account's usable balance and lets the user enter an amount to recharge. The balance is
 * fetched on every onResume, so it refreshes whenever the user comes back to this screen. The
 * response stores the value in usableAmount and posts UPDATE_MONEY to a Handler, which writes it
 * into balanceTv. Tapping the charge button parses the entered text and opens
 * FinancialVerificationActivity with a fixed transType, the amount and isBackHome set.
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

import com.githang.statusbar.StatusBarCompat;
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

public class RechargeActivity extends BaseActivity {

    /**
     * The request id and the message id share the value 1 but are matched in separate places: one
     * in onSucceed, the other in handleMessage.
     */
    private static final int REQUEST_ACFREEBAL = 1;
    private static final int UPDATE_MONEY = 1;

    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.recharge_et)
    EditText rechargeEt;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    private String moneyStr;
    /**
     * Raw acfreebal string from the response, shown as-is without formatting.
     */
    private String usableAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate.
        requestAcfreebal();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("充值");
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
    }

    @OnClick(R.id.charge_btn)
    public void onViewClicked() {
        // Trimmed, so whitespace-only input is caught by the isEmpty check below.
        moneyStr = rechargeEt.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            showToast("请输入金额");
        } else {
            recharge();
        }
    }

    private void recharge() {
        Bundle bundle = new Bundle();
        bundle.putInt("transType", 800002);
        double amount;
        try {
            // Text that is not a number, such as "1..2", gets the same toast as empty input and
            // nothing opens. Forms such as "5" or "0.5" pass, and no range check is made here, so
            // 0 also goes through.
            amount = Double.valueOf(moneyStr);
        } catch (NumberFormatException e) {
            showToast("请输入金额");
            return;
        }
        bundle.putDouble("transamt", amount);
        bundle.putBoolean("isBackHome", true);
        readyGo(FinancialVerificationActivity.class, bundle);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUEST_ACFREEBAL:
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            if (code == 0) {
                                JSONObject data = object.getJSONObject("data");
                                usableAmount = data.getString("acfreebal");
                                // The text view is updated through the Handler instead of
                                // directly, and handleMessage checks balanceTv for null before
                                // writing to it.
                                handler.sendEmptyMessage(UPDATE_MONEY);
                            } else {
                                showToast(object.getString("msg"));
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
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    /**
     * A Handler built without a Looper argument binds to the thread that creates it, which here is
     * the thread constructing the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_MONEY:
                    // The null check keeps a late message from failing if the bound view field has
                    // been cleared.
                    if (balanceTv != null) {
                        balanceTv.setText(usableAmount);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void requestAcfreebal() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80303);
        request.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", Long.valueOf(0L)).longValue());
        request.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
        // Only the stored tokens are sent; tokenId falls back to 0 and token to an empty string
        // when they are not stored.
        request(REQUEST_ACFREEBAL, request, httpListener, true, false);
    }
}
