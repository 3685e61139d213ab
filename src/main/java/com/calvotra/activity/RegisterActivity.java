/*
 * Lets a user register with a phone number, an SMS code and a password entered twice. Pressing the
 * code button validates the number and requests a code; a success reply starts a 60-second
 * countdown that locks the button and records smsId, which the later registration request carries.
 * Pressing register runs verifyAll, which copies the inputs into fields, then sends them with
 * smsId. A success reply saves the token data in shared preferences, marks the app logged in, sets
 * the push alias to the user id and calls readyGoThenKill with HomeActivity. Server replies are
 * JSON objects where code 0 means success, and msg is shown in both branches.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.acquire_verification_code_btn)
    Button acquireVerificationCodeBtn;
    @BindView(R.id.enter_password_et)
    EditText enterPasswordEt;
    @BindView(R.id.confirm_password_et)
    EditText confirmPasswordEt;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.has_account_tv)
    TextView hasAccountTv;
    /**
     * Filled by verifyAll and read by registerRequest and registerListener, so these hold the
     * values from the latest register tap, not the live field contents.
     */
    private String num;
    private String code;
    private String password;
    private String password2;
    /**
     * Set only from a successful code reply; if the user registers without requesting a code, it
     * is still 0 when sent.
     */
    private int smsId;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.register));
        titleBar.setLeftClickFinish(this);
    }


    @OnClick({R.id.acquire_verification_code_btn, R.id.has_account_tv, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acquire_verification_code_btn:
                acquireCode();
                break;
            case R.id.has_account_tv:
                readyGoThenKill(LoginActivity.class);
                break;
            case R.id.register_btn:
                register();
                break;
        }
    }

    /**
     * On code 0 the countdown starts before smsId is read, so a reply missing data.smsID still
     * locks the button but leaves smsId unchanged. Read or parse failures are only printed, with
     * no toast.
     */
    ObserverOnNextListener<ResponseBody> acquireCodeListener =
            new ObserverOnNextListener<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                        Logger.json(jsonObject.toString());
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            startTimer();
                            smsId = jsonObject.getJSONObject("data").getInt("smsID");
                            showToast(jsonObject.getString("msg"));
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

    private void acquireCode() {

        // A local copy; the num field is not touched here and changes only when register is
        // pressed.
        String num = phoneNumEt.getText().toString().trim();
        if (verifyPhoneNum(num)) {
            acquireCodeRequest(num);
        }
    }

    private void startTimer() {
        // Cancelling any running timer first keeps two countdowns from writing to the button at
        // once.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        timeCount.start();//开始计时
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick does not touch the button after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    /**
     * Drives the code button while a code is pending: each tick keeps it unclickable and shows the
     * whole seconds left, and finish restores it.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            acquireVerificationCodeBtn.setClickable(false);//防止重复点击
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.button_pressed);
            // Integer division floors the remainder, so 42300 ms left shows 42.
            acquireVerificationCodeBtn.setText(Utils.stringAdd("已发送(", String.valueOf(millisUntilFinished / 1000), "s)"));//设置倒计时时间
        }

        @Override
        public void onFinish() {//计时完毕时触发
            acquireVerificationCodeBtn.setText("重新验证");
            acquireVerificationCodeBtn.setClickable(true);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.button_unpressed);
        }
    }

    /**
     * Empty input and input rejected by Utils.isMobileNum each get their own toast; only a number
     * passing both checks returns true.
     */
    private boolean verifyPhoneNum(String num) {
        if (TextUtils.isEmpty(num)) {
            showToast("请输入手机号");
            return false;
        }
        if (!Utils.isMobileNum(num)) {
            showToast("手机号输入不正确");
            return false;
        }
        return true;
    }

    /**
     * On code 0, every field read from data must be present, or a JSONException skips the rest,
     * including the saves. phoneNum comes from the num field captured by verifyAll.
     */
    ObserverOnNextListener<ResponseBody> registerListener =
            new ObserverOnNextListener<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String userId = data.getString("userID");
                            long tokenId = data.getLong("tokenID");
                            String token = data.getString("token");
                            long expireTime = data.getLong("expireTime");
                            SharedPreferenceUtils.putValue(mContext, "tokenId", tokenId);
                            SharedPreferenceUtils.putValue(mContext, "token", token);
                            SharedPreferenceUtils.putValue(mContext, "expireTime", expireTime);
                            SharedPreferenceUtils.putValue(mContext, "phoneNum", num);
                            SharedPreferenceUtils.putValue(mContext, "isAutoLogin", true);
                            BaseApplication.setIsLogined(true);
                            // The 1 is the sequence number passed to JPush with the alias request.
                            JPushInterface.setAlias(getApplicationContext(), 1, userId);
                            showToast(jsonObject.getString("msg"));
                            readyGoThenKill(HomeActivity.class);
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: code,
     * password, confirmation, a length of at least 6, then equality. For example, "12345" entered
     * twice fails the length test and never reaches the equality test.
     */
    private boolean verifyAll() {
        num = phoneNumEt.getText().toString().trim();
        if (verifyPhoneNum(num)) {
            code = verificationCodeEt.getText().toString().trim();
            password = enterPasswordEt.getText().toString().trim();
            password2 = confirmPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
            } else if (TextUtils.isEmpty(password2)) {
                showToast("请输入验证密码");
            } else if (password.length() < 6) {
                showToast("密码长度不能小于6位");
            } else if (!password.equals(password2)) {
                showToast("两次密码输入不一致");
            } else {
                return true;
            }
        }
        return false;
    }

    private void acquireCodeRequest(String num) {
        ApiMethods.getSmscode(new ProgressObserver<>(this, acquireCodeListener), num);
    }

    private void registerRequest() {
        // Sends both password entries; verifyAll has already checked that they match.
        ApiMethods.reg(new ProgressObserver<>(this, registerListener), num, smsId, code, password, password2);
    }

    private void register() {
        if (verifyAll()) {
            registerRequest();
        }
    }


}
