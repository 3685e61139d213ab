/*
 * Phone-and-password sign-in screen. init restores the "isAutoLogin" preference into the checkbox
 * and saves it again on every toggle. The login button runs verifyAll, which reads and trims both
 * fields into num and password, and only then sends the request. loginListener stores the returned
 * token data and phone number in shared preferences, sets the push alias to the user id and opens
 * HomeActivity at position 0. The other two links open password recovery or registration.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.calvotra.utils.SharedPreferenceUtils;
import com.calvotra.utils.Utils;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:登录
 */
public class LoginActivity extends BaseActivity {

    private static final int LOGIN_REQUEST = 1;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.enter_password_et)
    EditText enterPasswordEt;
    @BindView(R.id.remember_password_cb)
    CheckBox rememberPasswordCb;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.no_account_tv)
    TextView noAccountTv;

    /**
     * Set by verifyAll from the trimmed input and read by loginRequest, so verifyAll must run
     * first.
     */
    private String password;
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //返回键 标题
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.login));
        titleBar.setLeftClickFinish(this);
        // Defaults to true when never saved; writing it back stores that default so later reads
        // find an explicit value.
        boolean isAutoLogin = SharedPreferenceUtils.getValue(mContext, "isAutoLogin", true);
        //更新下值
        SharedPreferenceUtils.putValue(mContext, "isAutoLogin", isAutoLogin);
        rememberPasswordCb.setChecked(isAutoLogin);
        // Saves on every change, not only after a successful login.
        rememberPasswordCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtils.putValue(mContext, "isAutoLogin", isChecked);
            }
        });
    }

    @OnClick({R.id.forget_password_tv, R.id.login_btn, R.id.no_account_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password_tv:
                //忘记密码
                readyGo(VerificationLoginActivity.class);
                break;

            case R.id.login_btn:
                //登录
                login();
                break;

            case R.id.no_account_tv:
                //暂无账号
                readyGoThenKill(RegisterActivity.class);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // A failed check has already shown its own toast, so no request is sent.
        if (verifyAll()) {
            loginRequest();
        }
    }

    /**
     * 登录请求
     */
    private void loginRequest() {
        ApiMethods.login(new ProgressObserver<>(this, loginListener), num, password);
    }

    private ObserverOnNextListener<ResponseBody> loginListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // Reads code and msg, and on code 0 reads data.userID, tokenID, token and
                // expireTime. A missing field throws JSONException, which is only printed; any
                // values saved before that point stay saved.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    //登录成功
                    JSONObject data = jsonObject.getJSONObject("data");
                    String userId = data.getString("userID");
                    long tokenId = data.getLong("tokenID");
                    String token = data.getString("token");
                    long expireTime = data.getLong("expireTime");

                    // tokenId and expireTime are stored as long, token and phone number as
                    // strings.
                    SharedPreferenceUtils.putValue(mContext, "tokenId", tokenId);
                    SharedPreferenceUtils.putValue(mContext, "token", token);
                    SharedPreferenceUtils.putValue(mContext, "expireTime", expireTime);
                    SharedPreferenceUtils.putValue(mContext, "phoneNum", num);

                    // Binds the JPush alias to the server user id so pushes can target this
                    // account; the int argument is JPush's sequence number for matching the result
                    // callback.
                    JPushInterface.setAlias(getApplicationContext(), 1, userId);

                    showToast(jsonObject.getString("msg"));

                    Bundle bundle = new Bundle();
                    // HomeActivity receives position 0 and isButtonLogin true.
                    bundle.putInt("position", 0);
                    bundle.putBoolean("isButtonLogin", true);
                    readyGoThenKill(HomeActivity.class, bundle);
                } else {
                    //登录失败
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
     * 校验手机号
     */
    private boolean verifyPhoneNum(String num) {
        // Empty input is reported before the format check, so each failure shows exactly one
        // toast.
        if (TextUtils.isEmpty(num)) {
            showToast("请输入手机号");
            return false;
        } else if (!Utils.isMobileNum(num)) {
            showToast("手机号输入不正确");
            return false;
        }
        return true;
    }

    /**
     * 密码等判断
     */
    private boolean verifyAll() {
        // The password is read only after the phone number passes, so an invalid number leaves
        // password holding its previous value.
        num = phoneNumEt.getText().toString().trim();
        if (verifyPhoneNum(num)) {
            password = enterPasswordEt.getText().toString().trim();
            if (!TextUtils.isEmpty(password)) {
                return true;
            } else {
                showToast("请输入密码");
            }
        }
        return false;
    }
}
