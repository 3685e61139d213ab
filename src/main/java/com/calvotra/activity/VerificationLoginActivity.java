/*
 * Logs a user in with a phone number and an SMS code. A tap on the acquire button checks the
 * number and requests a code; a successful reply stores smsId and locks that button for 60
 * seconds. A tap on login checks both fields and sends number, smsId and code. The fields num and
 * code are set by verifyAll and read by loginRequest, so login only runs after validation passes.
 * On success the session values go into SharedPreferenceUtils, the push alias is set to the user
 * ID and HomeActivity replaces this screen.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.MyObserver;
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

public class VerificationLoginActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.acquire_verification_code_btn)
    Button acquireVerificationCodeBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Parsed from the smsID field of the code reply. It stays 0 if login is tried before any code
     * was received.
     */
    private int smsId;
    /**
     * Set only in verifyAll. acquireCode uses a local variable of the same name, so requesting a
     * code does not change this field.
     */
    private String num;
    private String code;
    private TimeCount timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_login);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not touch the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.verification_login));
        titleBar.setLeftClickFinish(this);
    }

    @OnClick({R.id.acquire_verification_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acquire_verification_code_btn:
                acquireCode();
                break;
            case R.id.login_btn:
                if(verifyAll()) {
                    loginRequest();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void acquireCode() {
        String num = phoneNumEt.getText().toString().trim();
        if(verifyPhoneNum(num)) {
            acquireCodeRequest(num);
        }
    }

    //验证手机号是否填写正确
    private boolean verifyPhoneNum(String num) {
        // An empty number is caught before the format check, so each case gets its own message.
        // Utils.isMobileNum decides what counts as a valid number.
        if(TextUtils.isEmpty(num)) {
            showToast("请输入手机号");
            return false;
        } else if(!Utils.isMobileNum(num)) {
            showToast("手机号输入不正确");
            return false;
        }
        return true;
    }

    //验证是否都输入正确
    private boolean verifyAll() {
        // Stops at the first failure and shows a single toast; code is read only once the number
        // passes.
        num = phoneNumEt.getText().toString().trim();
        if(verifyPhoneNum(num)) {
            code = verificationCodeEt.getText().toString().trim();
            if(TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取验证码 方法（无登录）
     */
    private void acquireCodeRequest(String num) {
        ApiMethods.getSmsCode(new MyObserver<ResponseBody>(this, smsCodeListener), num);
    }
    private ObserverOnNextListener<ResponseBody> smsCodeListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body and can throw IOException. Trimming removes
                // surrounding whitespace before the JSON parse.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                if (code == 0) {    //获取成功
                    // The countdown starts before data is parsed. A reply missing data or smsID
                    // still locks the button while smsId stays unchanged.
                    startTimer();

                    JSONObject data = jsonObject.getJSONObject("data");
                    smsId = data.getInt("smsID");
                    // The server msg is shown on both success and failure.
                    showToast(jsonObject.getString("msg"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 登录 方法（无登录）
     */
    private void loginRequest() {
        // Sends the num, smsId and code captured by the last verifyAll call.
        ApiMethods.smscodeLogin(new ProgressObserver<>(this, loginListener), num, smsId, code);
    }
    ObserverOnNextListener<ResponseBody> loginListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());

                int code = jsonObject.getInt("code");
                // A nonzero code shows the server msg and leaves any stored session data
                // untouched.
                if(code != 0) {
                    showToast(jsonObject.getString("msg"));
                } else {
                    JSONObject object = jsonObject.getJSONObject("data");
                    String userId = object.getString("userID");
                    long tokenId = object.getLong("tokenID"); //登录TokenID
                    String token = object.getString("token");
                    long expireTime = object.getLong("expireTime");
                    // These are the tokenId and token keys that the request builders in the other
                    // screens read to authenticate their calls.
                    SharedPreferenceUtils.putValue(mContext, "tokenId", tokenId);
                    SharedPreferenceUtils.putValue(mContext, "token", token);
                    SharedPreferenceUtils.putValue(mContext, "expireTime", expireTime);
                    SharedPreferenceUtils.putValue(mContext, "phoneNum", num);
                    SharedPreferenceUtils.putValue(mContext, "isAutoLogin", true);
                    BaseApplication.setIsLogined(true);

                    // Registers the userId string as the push alias; 1 is the sequence number
                    // passed to JPushInterface.setAlias.
                    JPushInterface.setAlias(getApplicationContext(), 1, userId);

                    showToast("登录成功");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLogin", true);
                    readyGoThenKill(HomeActivity.class, bundle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 开始倒计时
     */
    private void startTimer() {
        // Uses the same 60 s countdown with 1 s ticks as the code screen.
        timer = new TimeCount(60000, 1000);
        timer.start();
    }
    /**
     * 倒计时
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            acquireVerificationCodeBtn.setClickable(false);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.button_pressed);    //修改样式
            // Shows the remaining whole seconds. For example, 15800 ms left gives 已发送(15s).
            acquireVerificationCodeBtn.setText(Utils.stringAdd("已发送(", String.valueOf(millisUntilFinished / 1000), "s)"));
        }

        @Override
        public void onFinish() {  //计时完毕时触发
            // Resets the label and makes the button clickable again so a new code can be
            // requested.
            acquireVerificationCodeBtn.setText("重新验证");
            acquireVerificationCodeBtn.setClickable(true);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.button_unpressed);    //还原样式
        }

    }

}
