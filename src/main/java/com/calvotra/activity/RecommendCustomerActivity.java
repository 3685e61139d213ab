/*
 * Lets the user submit a referred customer's name, phone and city. onViewClicked validates the
 * three fields, and if all are filled, requireData posts them with the stored login tokens.
 * httpListener reads the reply. On code 0 it opens SystemInfoActivity with the server's message;
 * otherwise it shows that message as a toast.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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

public class RecommendCustomerActivity extends BaseActivity {

    /**
     * Request id passed to request() and matched in httpListener.onSucceed.
     */
    private static final int REQUEST_COMMIT = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.city_et)
    EditText cityEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_customer);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTitle("推荐客户");
        titleBar.setLeftClickFinish(this);
    }

    @OnClick(R.id.recommend_btn)
    public void onViewClicked() {
        if (verify()) {
            requireData();
        }
    }

    /**
     * Checks name, phone and city in that order and returns at the first blank one, so the toast
     * names only the first missing field. No format check is made on the phone text.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            showToast("请输入客户姓名！");
            return false;
        }
        if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
            showToast("请输入联系电话！");
            return false;
        }
        if (TextUtils.isEmpty(cityEt.getText().toString().trim())) {
            showToast("请输入所在城市！");
            return false;
        }
        return true;
    }

    /**
     * The fields are read and trimmed again at send time, matching what verify tested, so the
     * values sent are those on screen when the button was tapped.
     */
    private void requireData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80133);
        // mContext is used here to read the preferences; tokenId falls back to 0 and token to an
        // empty string when they are absent.
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", Long.valueOf(0L)).longValue());
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("nickname", nameEt.getText().toString().trim());
        request.add("phone", phoneEt.getText().toString().trim());
        request.add("city", cityEt.getText().toString().trim());
        request(REQUEST_COMMIT, request, httpListener, false, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Responses with a status other than 200 are ignored without any message.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUEST_COMMIT:
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            if(code == 0) {
                                // The bundle holds a title, the server's msg as the reason and
                                // isOK set to true, and is passed to readyGoThenKill with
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
                            // A missing code or msg key only prints the stack trace; the user sees
                            // no feedback.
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
}
