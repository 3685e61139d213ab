/*
 * Collects a name and an ID card number and checks that both are non-empty. It then sends them
 * through ApiMethods.realnameVerify, wrapped in a ProgressObserver. realnameVerifyListener parses
 * the raw response body as JSON. On a zero code it opens SystemInfoActivity with the server
 * message; on any other code it shows that message as a toast.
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
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthenticationActivity extends BaseActivity {

    /**
     * Request id matched in httpListener.onSucceed.
     */
    private static final int REQUEST_AUTHENTICATION = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.card_num_et)
    EditText cardNumEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("实名认证", R.color.black);
        setBlackTheme(titleBar);
    }

    /**
     * Validation runs first, so the network call only goes out when both fields hold non-blank
     * text.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        if (verify()) {
            requestAuthentication();
        }
    }

    /**
     * Checks the fields in order and stops at the first blank one, so only one toast shows per
     * tap. Text is trimmed, so spaces alone count as empty.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            showToast("请输入您的姓名！");
            return false;
        }
        if (TextUtils.isEmpty(cardNumEt.getText().toString().trim())) {
            showToast("请输入您的身份证号！");
            return false;
        }
        return true;
    }

    /**
     * Handles NoHttp responses by request id. Only an HTTP 200 with id REQUEST_AUTHENTICATION is
     * read, and its code decides between the success screen and a toast.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUEST_AUTHENTICATION:
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            if(code == 0) {
                                // The bundle carries a title, the server's msg as the reason and
                                // isOK set to true, and is passed to readyGoThenKill along with
                                // SystemInfoActivity.
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", "系统提示");
                                bundle.putString("reason", object.getString("msg"));
                                bundle.putBoolean("isOK", true);
                                readyGoThenKill(SystemInfoActivity.class, bundle);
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

    private void requestAuthentication() {
        // Both values are trimmed again here, so the server receives the same text that verify
        // checked.
        ApiMethods.realnameVerify(new ProgressObserver<>(this, realnameVerifyListener),
                nameEt.getText().toString().trim(),
                cardNumEt.getText().toString().trim());
    }

    /**
     * Receives the body from the observer's onNext. Unlike httpListener, it has no HTTP status
     * check of its own and reads the body text itself.
     */
    ObserverOnNextListener<ResponseBody> realnameVerifyListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body. Its IOException and any JSON error are printed
                // and a request-failed toast is shown in either case.
                JSONObject object = new JSONObject(responseBody.string().trim());
                Logger.json(object.toString());
                int code = object.getInt("code");
                // Same branch as httpListener: code 0 goes to SystemInfoActivity with the server's
                // msg, and anything else toasts that msg.
                if(code == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", object.getString("msg"));
                    bundle.putBoolean("isOK", true);
                    readyGoThenKill(SystemInfoActivity.class, bundle);
                } else {
                    showToast(object.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast(getString(R.string.request_failed));
            } catch (JSONException e) {
                e.printStackTrace();
                showToast(getString(R.string.request_failed));
            }
        }
    };
}
