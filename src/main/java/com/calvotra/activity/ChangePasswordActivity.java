/*
 * Lets the user set a new password by entering it twice and tapping the change button.
 * onViewClicked runs verify, which reads both inputs into pwd and pwd2 and stops with a toast if
 * either is empty; changePasswordRequest then sends those two values through
 * ApiMethods.userEditPwd. userEditPwdListener parses the reply: code 0 shows the server message
 * and leaves the screen, any other code shows the message and stays, and a read or parse error
 * shows the request failed text. httpListener handles a NoHttp JSON reply in the same way for the
 * CHANGE_PASSWORD_REQUEST tag.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Tag that httpListener requires before it acts on a response.
     */
    private static final int CHANGE_PASSWORD_REQUEST = 0x01;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.pwd2_et)
    EditText pwd2Et;
    /**
     * Filled by verify and read by changePasswordRequest, so verify must run first.
     */
    private String pwd;
    private String pwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.change_password));
    }

    @OnClick(R.id.change_password_btn)
    public void onViewClicked() {
        changePassword();
    }

    private void changePassword() {
        if (verify()) {
            changePasswordRequest();
        }
    }

    private boolean verify() {
        // Inputs are trimmed, so a value made only of spaces counts as empty.
        pwd = pwdEt.getText().toString().trim();
        pwd2 = pwd2Et.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(pwd2)) {
            showToast("请输入确认密码");
            return false;
        }
        return true;
    }

    private void changePasswordRequest() {
        // Sends the trimmed values stored by the most recent verify call.
        ApiMethods.userEditPwd(new ProgressObserver<>(this, userEditPwdListener), pwd, pwd2);
    }

    ObserverOnNextListener<ResponseBody> userEditPwdListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody o) {
            try {
                JSONObject result = new JSONObject(o.string().trim());
                Logger.json(result.toString());
                int code = result.getInt("code");
                if (code == 0) {
                    showToast(result.getString("msg"));
                    // The screen is closed only when code is 0.
                    onBackPressed();
                } else {
                    showToast(result.getString("msg"));
                }
            } catch (IOException e) {
                // Read or parse failures are logged and reported; the user stays on the screen.
                e.printStackTrace();
                showToast(getString(R.string.request_failed));
            } catch (JSONException e) {
                e.printStackTrace();
                showToast(getString(R.string.request_failed));
            }
        }
    };

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Headers headers = response.getHeaders();
            int responseCode = headers.getResponseCode();
            // Only a 200 response carrying this tag is parsed; others are dropped without a
            // message.
            if (responseCode == 200 && what == CHANGE_PASSWORD_REQUEST) {
                JSONObject result = response.get();
                Logger.json(result.toString());
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        showToast(result.getString("msg"));
                        onBackPressed();
                    } else {
                        showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
}
