/*
 * Runs a text-message code check for one financial operation. It asks the server to send a code,
 * shows the masked phone number and a 60-second resend countdown, then submits the code the user
 * types. The extras read in init choose the operation: funType picks which submit request runs,
 * and transType goes with the code request and picks the apiCode of the funType 1 submit. All four
 * requests go through the inherited request method with the shared httpListener, which tells them
 * apart by the what constant. The code request should succeed first, because its reply supplies
 * the smsId that every submit sends with the typed code. On a success reply,
 * FinancialSystemInfoActivity replaces this screen and shows the server's message.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.BuildConfig;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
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

public class FinancialVerificationActivity extends BaseActivity {

    /**
     * These what values tag each request so that the single listener can send each reply to the
     * right case; they must stay distinct.
     */
    private static final int ACQUIRE_CODE_REQUEST = 1;
    private static final int COMMIT_REQUEST = 2;
    private static final int ACCREDIT_REQUEST = 3;
    private static final int OPEN_ACCOUNT_REQUEST = 4;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.phone_num_ll)
    LinearLayout phoneNumLl;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.acquire_verification_code_btn)
    Button acquireVerificationCodeBtn;
    private int transType;
    /**
     * Falls back to 0.00 when no "transamt" extra is passed; it is sent only by commitRequest.
     */
    private double transamt;
    /**
     * Stays 0 until a code reply with code 0 arrives, so a submit made before then sends 0.
     */
    private long smsId;
    private String phoneNum;
    private String verificationCode;
    private boolean isBackHome;
    private int funType;

    /**
     * This is a message id for the handler only; it shares its value with ACQUIRE_CODE_REQUEST,
     * but the two are read by different dispatchers.
     */
    private static final int UPDATE_PHONE_NUM = 1;
    /**
     * Created on the main thread, so the phone row is updated there. The row stays hidden until a
     * successful code reply posts UPDATE_PHONE_NUM.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_PHONE_NUM) {
                phoneNumLl.setVisibility(View.VISIBLE);
                phoneNumTv.setText(Utils.hideMobile(phoneNum));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_verification);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.commit_verification));
        titleBar.setRootBg(Utils.getColor(this,R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this,Utils.getColor(this,R.color.financing_red));
        Intent intent = getIntent();
        transType = intent.getIntExtra("transType", 0);
        transamt = intent.getDoubleExtra("transamt", 0.00);
        isBackHome = intent.getBooleanExtra("isBackHome", false);
        funType = intent.getIntExtra("funType", 1);
        // Simulates a tap so that a code is requested as soon as the screen opens, without waiting
        // for the user.
        acquireVerificationCodeBtn.performClick();
    }

    @OnClick({R.id.acquire_verification_code_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acquire_verification_code_btn:
                // Hides the old phone number while a new code is requested; it shows again only
                // after a code 0 reply.
                phoneNumLl.setVisibility(View.INVISIBLE);
                acquireCode();
                break;
            case R.id.commit_btn:
                // The text is trimmed, so a code made only of spaces counts as empty and stops
                // here with a toast.
                verificationCode = verificationCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(verificationCode)) {
                    showToast("请输入验证码");
                    return;
                }
                // funType 1 runs commitRequest, 2 runs accreditRequest and 3 runs
                // openAccountRequest; any other value sends nothing.
                if (funType == 1) {
                    commitRequest();
                } else if (funType == 2) {
                    accreditRequest();
                } else if (funType == 3) {
                    openAccountRequest();
                }
                break;
        }
    }

    private void acquireCode() {
        acquireCodeRequest();
    }

    //请求网络
    private void acquireCodeRequest() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance.example", RequestMethod.POST);
        request.add("apiCode", 80301);
        // tokenId and token come from shared preferences, with 0 and an empty string when they are
        // absent; each cast must match the stored type.
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("transType", transType);
        request(ACQUIRE_CODE_REQUEST, request, httpListener, true, true);
    }

    private void commitRequest() {
        // transType 800003 maps to apiCode 80305 and 800002 maps to 80304; any other transType
        // leaves apiCode at 0.
        long apiCode = 0L;
        if (transType == 800003) {
            apiCode = 80305L;
        } else if (transType == 800002) {
            apiCode = 80304L;
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance.example", RequestMethod.POST);
        request.add("apiCode", apiCode);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("transamt", transamt);
        // smsId ties the typed code to the message sent by the last successful code request.
        request.add("smsId", smsId);
        request.add("validateMsg", verificationCode);
        request(COMMIT_REQUEST, request, httpListener, true, true);
    }

    private void accreditRequest() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance.example", RequestMethod.POST);
        request.add("apiCode", 80325);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("smsId", smsId);
        request.add("validateMsg", verificationCode);
        request(ACCREDIT_REQUEST, request, httpListener, true, true);
    }

    private void openAccountRequest() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance.example", RequestMethod.POST);
        request.add("apiCode", 80302);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("smsId", smsId);
        request.add("validateMsg", verificationCode);
        request.add("errorCode", 2);
        request(OPEN_ACCOUNT_REQUEST, request, httpListener, true, true);
    }

    /**
     * Shared by all four requests. The what argument selects the case, and each case reads the
     * integer "code" field of the JSON reply.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            int responseCode = response.getHeaders().getResponseCode();
            // Only an HTTP 200 status is handled; any other status is ignored and shows nothing.
            if (responseCode == 200) {
                switch (what) {
                    case ACQUIRE_CODE_REQUEST:
                        JSONObject jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    // The countdown starts before data is read. If the reply lacks
                                    // smsId or phoneNum, the button is still locked for 60 seconds
                                    // and the JSONException is only printed.
                                    startTimer();
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    smsId = data.getLong("smsId");
                                    phoneNum = data.getString("phoneNum");
                                    handler.sendEmptyMessage(UPDATE_PHONE_NUM);
                                    break;
                                // Any nonzero code shows the server's msg as a toast and leaves
                                // smsId unchanged.
                                default:
                                    showToast(jsonObject.getString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case COMMIT_REQUEST:
                        JSONObject jsonObject1 = response.get();
                        Logger.json(jsonObject1.toString());
                        try {
                            int code = jsonObject1.getInt("code");
                            switch (code) {
                                case 0:
                                    String msg = "操作成功";
                                    String reason = "操作成功";
                                    // For transType 800003, 800002 and 800100, the reason becomes
                                    // the server's msg; any other transType keeps the default text
                                    // as both message and reason.
                                    if (transType == 800003) {
                                        msg = "操作成功";
                                        reason = jsonObject1.getString("msg");
                                    } else if (transType == 800002) {
                                        msg = "操作成功";
                                        reason = jsonObject1.getString("msg");
                                    } else if (transType == 800100) {
                                        msg = "操作成功";
                                        reason = jsonObject1.getString("msg");
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("msg", msg);
                                    bundle.putString("reason", reason);
                                    bundle.putBoolean("isBackHome", isBackHome);
                                    // Replaces this screen with the result screen. No funType is
                                    // passed, so that screen uses its default of 1, and its button
                                    // goes home or back depending on isBackHome.
                                    readyGoThenKill(FinancialSystemInfoActivity.class, bundle);
                                    break;
                                default:
                                    showToast(jsonObject1.getString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ACCREDIT_REQUEST:
                        JSONObject jsonObject2 = response.get();
                        Logger.json(jsonObject2.toString());
                        try {
                            int code = jsonObject2.getInt("code");
                            switch (code) {
                                case 0:
                                    Bundle bundle = new Bundle();
                                    bundle.putString("msg", "操作成功");
                                    bundle.putString("reason", jsonObject2.getString("msg"));
                                    bundle.putBoolean("isBackHome", isBackHome);
                                    readyGoThenKill(FinancialSystemInfoActivity.class, bundle);
                                    break;
                                default:
                                    showToast(jsonObject2.getString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case OPEN_ACCOUNT_REQUEST:
                        JSONObject jsonObject3 = response.get();
                        Logger.json(jsonObject3.toString());
                        try {
                            int code = jsonObject3.getInt("code");
                            switch (code) {
                                case 0:
                                    Bundle bundle = new Bundle();
                                    // Code 0 and code 2 both lead to the result screen, with isOK
                                    // choosing the positive or the negative icon; any other code
                                    // only shows a toast.
                                    bundle.putBoolean("isOK", true);
                                    bundle.putString("msg", "操作成功");
                                    bundle.putString("reason", jsonObject3.getString("msg"));
                                    bundle.putBoolean("isBackHome", isBackHome);
                                    readyGoThenKill(FinancialSystemInfoActivity.class, bundle);
                                    break;
                                case 2:
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putBoolean("isOK", false);
                                    bundle2.putString("msg", "操作失败");
                                    bundle2.putString("reason", jsonObject3.getString("msg"));
                                    bundle2.putBoolean("isBackHome", isBackHome);
                                    readyGoThenKill(FinancialSystemInfoActivity.class, bundle2);
                                    break;
                                default:
                                    showToast(jsonObject3.getString("msg"));
                                    break;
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
            // The failure dialog appears only when the build type is "release"; other builds show
            // nothing on failure.
            if (BuildConfig.BUILD_TYPE.equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    /**
     * Holds the running countdown so that onDestroy can cancel it; it is null until the first code
     * 0 reply.
     */
    private TimeCount time;

    private void startTimer() {
        // Ticks once per second for 60000 ms. Because millisUntilFinished / 1000 drops the
        // fraction, the label counts whole seconds down from about 59.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from changing the button after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable for the whole countdown, so no new code can be
            // requested until onFinish.
            acquireVerificationCodeBtn.setClickable(false);
            acquireVerificationCodeBtn.setText("已发送(" + millisUntilFinished / 1000 + "s)");
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.light_common_text_color));
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_btn_unclickable_bg);
        }

        @Override
        public void onFinish() {
            // Restores the button so another code can be requested; smsId changes only when that
            // new request gets a code 0 reply.
            acquireVerificationCodeBtn.setText("重新验证");
            acquireVerificationCodeBtn.setClickable(true);
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.financing_red));
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_red_btn_bg);
        }
    }
}
