/*
 * Runs an SMS verification step for a transaction. As soon as the screen opens it asks the server
 * to send a code, shows the masked phone number from the reply and starts a 60-second resend
 * countdown. It then submits the typed code together with the amount and the smsId the server
 * returned. The transaction type and amount arrive as Intent extras, and the type picks the
 * apiCode the commit uses. Both requests report to the shared httpListener, which tells them apart
 * by their what codes; on a successful commit the result text is handed on to SystemInfoActivity.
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

/**
 * 短信验证页面
 */
public class VerificationActivity extends BaseActivity {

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

    /**
     * Read from the Intent with default 0. It is sent with the code request, decides the commit
     * apiCode and decides the success reason text.
     */
    private int transType;  //交易类型  800003:提款
    private double transamt;
    /**
     * 0 when the extra is absent. A value of 0 sets isBackHome; any other value makes the commit
     * send staffId, and also type when it is 1 or 2.
     */
    private int type;
    private String staffId;
    /**
     * Stays 0 until a successful code reply is parsed; the commit sends whatever value it holds at
     * that moment.
     */
    private long smsId; //验证码编号
    private boolean isBackHome; //点击完成是否返回首页  true:返回首页 false:不返回首页
    private String verificationCode;    //验证码
    private String phoneNum;

    /**
     * Passed as the what argument of request so httpListener can tell the two replies apart.
     */
    private static final int ACQUIRE_CODE_REQUEST = 1;  // 获取验证码
    private static final int COMMIT_REQUEST = 2;    //提交


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Missing extras give 0 or null, so isBackHome is true unless a nonzero type was passed.
     */
    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.commit_verification));

        Intent intent = getIntent();
        transType = intent.getIntExtra("transType", 0);
        transamt = intent.getDoubleExtra("transamt", 0);

        type = intent.getIntExtra("type", 0);
        staffId = intent.getStringExtra("staffId");
        if(type == 0) {
            isBackHome = true;
        }

        // Goes through the bound click listener as if tapped, so a code is requested the moment
        // the screen opens.
        acquireVerificationCodeBtn.performClick();
    }

    @OnClick({R.id.acquire_verification_code_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acquire_verification_code_btn:
                // Hides the number row until the new reply arrives, so an old number is not shown
                // while the request runs.
                phoneNumLl.setVisibility(View.INVISIBLE);
                acquireCode();
                break;
            case R.id.commit_btn:
                commit();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void acquireCode() {
        acquireCodeRequest();
    }

    /**
     * 提交
     */
    private void commit() {
        // Trimming first means input made only of spaces counts as empty, and no request is sent.
        verificationCode = verificationCodeEt.getText().toString().trim();
        if(TextUtils.isEmpty(verificationCode)) {
            showToast("请输入验证码");
        } else {
            commitRequest();
        }
    }


    /**
     * 获取验证码请求
     */
    private void acquireCodeRequest() {
        Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest("https://api.moneyapp.example", RequestMethod.POST);
        jsonRequest.add("apiCode", 80201);
        jsonRequest.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L).longValue());
        jsonRequest.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        jsonRequest.add("transType", transType);
        request(ACQUIRE_CODE_REQUEST, jsonRequest, httpListener, true, true);
    }

    /**
     * 提交验证请求
     */
    private void commitRequest() {
        // Any transType other than the three listed leaves apiCode at 0, and the request is still
        // sent with that value.
        long apiCode = 0;
        if (transType == 800003) {  //提款
            apiCode = 80205L;
        } else if (transType == 800002) {
            apiCode = 80204L;
        } else if (transType == 800100) {
            apiCode = 80207L;
        }
        Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest("https://api.moneyapp.example", RequestMethod.POST);
        jsonRequest.add("apiCode", apiCode);
        jsonRequest.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L).longValue());
        jsonRequest.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        jsonRequest.add("transamt", transamt);
        jsonRequest.add("smsId", smsId);
        jsonRequest.add("validateMsg", verificationCode);
        // For example, type 1 sends type=1 and staffId, type 3 sends staffId with no type, and
        // type 0 sends neither.
        if(type != 0) {
            if(type == 1) {
                jsonRequest.add("type", 1);
            } else if (type == 2) {
                jsonRequest.add("type", 2);
            }
            jsonRequest.add("staffId", staffId);
        }
        request(COMMIT_REQUEST, jsonRequest, httpListener, true, true);
    }


    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 replies are parsed; any other status is dropped with no message.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case ACQUIRE_CODE_REQUEST:
                        JSONObject jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            // A nonzero business code shows the server msg and changes no state.
                            if(code != 0) {
                                showToast(jsonObject.getString("msg"));
                            } else {
                                // The countdown starts before data is read. If data or its fields
                                // are missing, the JSONException is only printed, the button still
                                // locks for 60 seconds and smsId keeps its old value.
                                startTimer();

                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                smsId = dataObj.getLong("smsId");
                                phoneNum = dataObj.getString("phoneNum");
                                // The handler shows the masked number on the looper it was
                                // created on.
                                handler.sendEmptyMessage(UPDATE_PHONE_NUM);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case COMMIT_REQUEST:
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            if(code != 0) {
                                showToast(object.getString("msg"));
                            } else {
                                // msg is the same on every path. reason becomes the server msg for
                                // the three known transType values and keeps the default
                                // otherwise.
                                String msg = "操作成功";
                                String reason = "操作成功";
                                if (transType == 800003) {  //提款
                                    msg = "操作成功";
                                    reason = object.getString("msg");
                                } else if(transType == 800002) {
                                    msg = "操作成功";
                                    reason = object.getString("msg");
                                } else if(transType == 800100) {
                                    msg = "操作成功";
                                    reason = object.getString("msg");
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString("msg", msg);
                                bundle.putString("reason", reason);
                                // Passed on unchanged; it is true only when the screen was opened
                                // with type 0.
                                bundle.putBoolean("isBackHome", isBackHome);
                                readyGoThenKill(SystemInfoActivity.class, bundle);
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


    /**
     * Handles only UPDATE_PHONE_NUM. It shows the row hidden when the code was requested and fills
     * it with phoneNum run through Utils.hideMobile.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATE_PHONE_NUM) {
                phoneNumLl.setVisibility(View.VISIBLE);
                phoneNumTv.setText(Utils.hideMobile(phoneNum));
            }
        }
    };
    private static final int UPDATE_PHONE_NUM = 1;


    private TimeCount timer;

    /**
     * 开始倒计时
     */
    private void startTimer() {
        // Runs 60000 ms with 1000 ms ticks. The label counts down about 60 seconds before onFinish
        // re-enables the button.
        timer = new TimeCount(60000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep updating the button after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick sets the disabled look again, so the button stays unclickable for the
            // whole countdown. Integer division drops the fraction, so 42500 ms left shows 42s.
            acquireVerificationCodeBtn.setClickable(false);
            acquireVerificationCodeBtn.setText("已发送(" +( millisUntilFinished / 1000) + "s)");
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.light_common_text_color));
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_btn_unclickable_bg);
        }

        @Override
        public void onFinish() {  //计时完毕时触发
            // Restores clickability and the normal colors so the user can ask for a new code.
            acquireVerificationCodeBtn.setText("重新验证");
            acquireVerificationCodeBtn.setClickable(true);
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.colorPrimary));
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_btn_bg);
        }

    }
}
