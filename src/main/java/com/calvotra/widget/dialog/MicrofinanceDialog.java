/*
 * Dialog offering loan products, where each product button posts a loan application and then
 * closes the dialog. onViewClicked maps a button to a numeric type and calls loanRequest, which
 * builds a JSON POST and hands it to the hosting BaseActivity's request method. httpListener
 * receives the reply and opens SystemInfoActivity with a success or failure message. The stored
 * context is cast to BaseActivity both when sending and when handling the reply, so the dialog
 * must be built from a BaseActivity.
 */
package com.calvotra.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.BuildConfig;
import com.calvotra.R;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.util.SharedPreferenceUtils;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微金融
 *
 */
public class MicrofinanceDialog extends Dialog {

    /**
     * Kept after dismiss because the reply arrives later and still needs the activity to open the
     * result screen or show an error.
     */
    private Context context;//上下文

    /**
     * 请求码 - 贷款申请
     */
    private static final int LOAN_REQUEST = 1;


    public MicrofinanceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.infaule_microfinance_dialog);
        // Binding has to come after setContentView so the five clickable ids exist in the inflated
        // layout.
        ButterKnife.bind(this);

    }


    /**
     * Mortgage and one-key application send type 2, while tax payment and personal security send
     * type 1; every branch except close sends a request before dismissing.
     */
    @OnClick({R.id.close_btn, R.id.mortgage_btn, R.id.tax_payment_btn, R.id.personal_security_btn, R.id.a_key_application_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.mortgage_btn:     //抵押贷
                loanRequest(2);
                dismiss();
                break;
            case R.id.tax_payment_btn:  //纳税贷
                loanRequest(1);
                dismiss();
                break;
            case R.id.personal_security_btn:    //个人担保贷
                loanRequest(1);
                dismiss();
                break;
            case R.id.a_key_application_btn:    //一键申请提额
                loanRequest(2);
                dismiss();
                break;
        }
    }

    /**
     * 贷款申请
     *
     * @param type 贷款类型
     */
    private void loanRequest(int type) {

        // The request carries a fixed apiCode plus the stored session; the call below tags it with
        // LOAN_REQUEST, which the listener checks before handling the reply.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80114);
        // With no saved session the defaults 0L and an empty string are sent instead.
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(getContext(), "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(getContext(), "token", ""));
        request.add("type", type);
        ((BaseActivity) context).request(LOAN_REQUEST, request, httpListener, true, false);
    }


    /**
     * Replies other than HTTP 200, or tagged with a code other than LOAN_REQUEST, are ignored
     * without any message.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == LOAN_REQUEST) {
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        // A body without "code" or "msg" throws JSONException, which is only
                        // printed, so no result screen opens.
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");

                        // code 0 means accepted; the success bundle leaves out "isOK", while the
                        // failure bundle sets it to false, and both pass the server's msg as
                        // "reason".
                        if (code == 0) {        //申请成功
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", "贷款申请成功");
                            bundle.putString("reason", msg);
                            ((BaseActivity) context).readyGo(SystemInfoActivity.class, bundle);
                        } else {        //申请失败
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", "贷款申请失败");
                            bundle.putString("reason", msg);
                            bundle.putBoolean("isOK", false);
                            ((BaseActivity) context).readyGo(SystemInfoActivity.class, bundle);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // The error dialog appears only in release builds; other build types fail silently.
            if (BuildConfig.BUILD_TYPE.equals("release"))
                ((BaseActivity) context).showMessageDialog(R.string.request_failed, response.getException().getMessage());
        }
    };
}
