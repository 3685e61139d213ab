/*
 * Shows the member's points on the account page and links to the loan, top-up, transaction and
 * points screens. onCreateView binds the views and immediately requests points through the hosting
 * HomeActivity's request method, with httpListener as the callback; the status view's retry button
 * repeats that request. httpListener switches the status view to content or error, parses a
 * successful points reply into the points field, and posts UPDATE_INTEGRAL so the handler writes
 * the value to integralTv. Requests carry the token and tokenId kept in shared preferences.
 */
package com.calvotra.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.calvotra.BuildConfig;
import com.calvotra.R;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.MyIntegralActivity;
import com.calvotra.activity.MyLoanActivity;
import com.calvotra.activity.PayActivity;
import com.calvotra.activity.TransactionRecordsActivity;
import com.calvotra.base.BaseFragment;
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
 * @describe 我的账户
 */

public class MyAccountFragment extends BaseFragment {
    private static final int UPDATE_VIEW = 1;
    /**
     * 积分UI
     */
    private static final int UPDATE_INTEGRAL = 2;
    Unbinder unbinder;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private HomeActivity homeActivity;
    /**
     * Carries the parsed points from the network callback to the view through the message queue;
     * it reads the points field, so that field must be set before UPDATE_INTEGRAL is sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_INTEGRAL) {
                // integralTv is null once onDestroyView has unbound the views, so a late message
                // is dropped.
                if (integralTv != null) {
                    integralTv.setText(points);
                }
            }

        }
    };
    /**
     * 查询账户积分
     */
    private static final int REQUEST_INTEGRAL = 2;
    /**
     * 查询可用余额
     */
    private static final int REQUEST_ACFREEBAL = 1;
    private String usableAmount;
    private String points;
    /**
     * The what argument identifies which request a reply belongs to, as passed to
     * homeActivity.request.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (multipleStatusView != null) {
                // The content view is shown as soon as any reply arrives, before the HTTP status
                // or the body code is checked.
                multipleStatusView.showContent();
            }
            // Only an HTTP 200 reply tagged REQUEST_INTEGRAL is parsed; a reply with any other
            // status or tag causes nothing further.
            if ((response.getHeaders().getResponseCode()) == 200) {
                if (what == REQUEST_INTEGRAL) {
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        int code = jsonObject.getInt("code");
                        // A code of 0 means the points value is in data; any other code shows the
                        // server's msg. A missing field throws JSONException and leaves the old
                        // text in place.
                        if (0 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            points = data.getString("points");
                            handler.sendEmptyMessage(UPDATE_INTEGRAL);
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // The failure details appear in a dialog only in debug builds; every build switches
            // the status view to error, which offers the retry button.
            if ("debug".equals(BuildConfig.BUILD_TYPE)) {
                homeActivity.showMessageDialog(R.string.request_failed, response.getException().getMessage());

            }
            if (multipleStatusView != null) {
                multipleStatusView.showError();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires HomeActivity as the host, because the cast fails for any other activity; the
        // reference is used to send requests and to navigate.
        this.homeActivity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_account_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initEvent needs the bound status view, so both calls come after binding.
        initData();
        initEvent();
        return rootView;
    }

    private void initData() {
        requestIntegral();
    }

    private void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Drops any queued UPDATE_INTEGRAL after the views are unbound.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.borrow_rl, R.id.pay_rl, R.id.check_btn, R.id.get_integral_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.borrow_rl:
                //账户借款
                homeActivity.readyGo(MyLoanActivity.class);
                break;
            case R.id.pay_rl:
                //账户充值
                homeActivity.readyGo(PayActivity.class);
                break;
            case R.id.check_btn:
                homeActivity.readyGo(TransactionRecordsActivity.class);
                break;
            case R.id.get_integral_btn:
                homeActivity.readyGo(MyIntegralActivity.class);
                break;
        }
    }

    private void requestAcfreebal() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest
                ("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80203);
        request.add("tokenId", SharedPreferenceUtils.getValue(getContext(),
                "tokenId", 0l));
        request.add("token", SharedPreferenceUtils.getValue(getContext(),
                "token", ""));
        homeActivity.request(REQUEST_ACFREEBAL, request, httpListener, true, false);
    }

    /**
     * Sends a POST with the API code and the stored tokenId and token. If none are stored, the
     * defaults 0 and an empty string are sent, which are also the values that logging out in
     * MineFragment writes.
     */
    private void requestIntegral() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest
                ("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80127);
        request.add("tokenId", SharedPreferenceUtils.getValue(getContext(),
                "tokenId", 0l));
        request.add("token", SharedPreferenceUtils.getValue(getContext(),
                "token", ""));
        homeActivity.request(REQUEST_INTEGRAL, request, httpListener, true, false);
    }
}
