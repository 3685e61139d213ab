/*
 * Lets the user pick a preset amount and start a WeChat payment for it. On create it binds the
 * views, makes the confirm button unclickable and fetches pay info; the four strings in that reply
 * are passed to a PayDialogFragment shown over the screen. A preset button stores its amount in
 * money, highlights itself and makes confirm clickable. Confirm posts a NoHttp request; on success
 * the reply's data fills a PayReq, which the WeChat SDK sends, and the static
 * BaseApplication.wxPayComeFrom is then set to 1. The other-sum button opens OtherMoneyActivity
 * instead.
 */
package com.calvotra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.bean.WeiXinRequestEntity;
import com.calvotra.fragment.dialog.PayDialogFragment;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.money_500_btn)
    Button money500Btn;
    @BindView(R.id.money_1000_btn)
    Button money1000Btn;
    @BindView(R.id.money_1500_btn)
    Button money1500Btn;
    @BindView(R.id.money_3000_btn)
    Button money3000Btn;
    @BindView(R.id.other_sum)
    Button otherSum;
    @BindView(R.id.confirm_pay_btn)
    Button confirmPayBtn;
    /**
     * The amount of the chosen preset; it stays 0 until a preset is tapped and is sent as
     * transamt.
     */
    private double money;
    /**
     * Four pay-info strings stored by getPayInfoListener and read by popWindow to build the
     * dialog's arguments.
     */
    private String actualCost;
    private String activityTitle;
    private String activitycontent;
    private String basicCost;
    /**
     * The what value passed with the pay request, so httpListener can tell its reply apart.
     */
    private static final int REQUEST_PAY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("支付");
        // Must come after ButterKnife.bind: bind sets a click listener, which makes the view
        // clickable again, so this would be undone if run earlier.
        confirmPayBtn.setClickable(false);
        requestBasicCost();
    }

    /**
     * ButterKnife routes all six buttons here, and the switch picks the action by view id.
     */
    @OnClick({R.id.money_500_btn, R.id.money_1000_btn, R.id.money_1500_btn, R.id.money_3000_btn, R.id.other_sum, R.id.confirm_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_500_btn:
                money=500;
                selectBtn(money500Btn);
                break;
            case R.id.money_1000_btn:
                money=1000;
                selectBtn(money1000Btn);
                break;
            case R.id.money_1500_btn:
                money=1500;
                selectBtn(money1500Btn);
                break;
            case R.id.money_3000_btn:
                money=3000;
                selectBtn(money3000Btn);
                break;
            case R.id.other_sum:
                // Leaves money and the highlight unchanged and passes OtherMoneyActivity to
                // readyGo.
                readyGo(OtherMoneyActivity.class);
                break;
            case R.id.confirm_pay_btn:
                requestPay();
                break;
        }
    }

    private void requestPay() {
        // Builds a POST request that expects a JSON object reply; its parameters are added one by
        // one below.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.company.example", RequestMethod.POST);
        request.add("apiCode", 80128);
        // The stored token id and token default to 0 and an empty string when nothing is saved.
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(this, "tokenId", Long.valueOf(0)));
        request.add("token", (String) SharedPreferenceUtils.getValue(this, "token", ""));
        // Sent as a double, so picking the 500 button sends 500.0.
        request.add("transamt", money);
        request(REQUEST_PAY, request, httpListener, false, true);
    }

    private void requestBasicCost() {
        ApiMethods.getPayInfo(new ProgressObserver<ResponseBody>(this, getPayInfoListener));
    }

    /**
     * Handles the pay request's reply only when the HTTP status is 200 and what is REQUEST_PAY;
     * other replies do nothing here.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == REQUEST_PAY) {
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        int code = jsonObject.getInt("code");
                        if(code == 0) {
                            JSONObject result = jsonObject.getJSONObject("data");
                            // The data object is mapped to WeiXinRequestEntity, whose fields are
                            // copied one by one into the SDK's PayReq.
                            WeiXinRequestEntity mWeiXinRequest = JsonUtil.stringToObject(result.toString(), WeiXinRequestEntity.class);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
                            // The app id from the reply is registered with the SDK before sendReq
                            // is called.
                            msgApi.registerApp(mWeiXinRequest.getAppid());
                            PayReq request = new PayReq();
                            request.appId = mWeiXinRequest.getAppid();
                            request.partnerId = mWeiXinRequest.getPartnerid();
                            request.prepayId = mWeiXinRequest.getPrepayid();
                            request.packageValue = mWeiXinRequest.getPackageStr();
                            request.nonceStr = mWeiXinRequest.getNoncestr();
                            request.timeStamp = mWeiXinRequest.getTimestamp();
                            request.sign = mWeiXinRequest.getSign();
                            msgApi.sendReq(request);
                            BaseApplication.wxPayComeFrom=1;
                        }else {
                            // A non-zero code shows the server's msg, and no payment is started.
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.request_failed));
                    }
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

    /**
     * On code 0 it stores the four pay-info strings and opens the dialog. A non-zero code, a parse
     * error or a read error only prints a stack trace, if any, and shows nothing.
     */
    ObserverOnNextListener<ResponseBody> getPayInfoListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code==0) {
                    JSONObject result = jsonObject.getJSONObject("data");
                    basicCost = result.getString("basicCost");
                    activityTitle = result.getString("activityTitle");
                    activitycontent = result.getString("activitycontent");
                    actualCost = result.getString("actualCost");
                    // Called only after all four fields are assigned, since popWindow reads them.
                    popWindow();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Packs the pay-info strings into the fragment's arguments under the same keys. It adds the
     * fragment without a container, tagged popWindow.
     */
    private void popWindow() {

        PayDialogFragment payDialogFragment=new PayDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putString("basicCost",basicCost);
        bundle.putString("activityTitle",activityTitle);
        bundle.putString("activitycontent",activitycontent);
        bundle.putString("actualCost",actualCost);
        payDialogFragment.setArguments(bundle);

        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.add(payDialogFragment,"popWindow");
        // The reply can arrive after the activity has saved its state; commitAllowingStateLoss
        // does not throw in that case, but the commit may be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Resets all four preset buttons to the unpressed look with black text, then highlights the
     * chosen one. Enabling confirm here means a payment can only start after a preset is picked.
     */
    private void selectBtn(Button moneyBtn) {
        money500Btn.setBackgroundResource(R.drawable.item_button_unpressed);
        money1000Btn.setBackgroundResource(R.drawable.item_button_unpressed);
        money1500Btn.setBackgroundResource(R.drawable.item_button_unpressed);
        money3000Btn.setBackgroundResource(R.drawable.item_button_unpressed);
        money500Btn.setTextColor(Color.BLACK);
        money1000Btn.setTextColor(Color.BLACK);
        money1500Btn.setTextColor(Color.BLACK);
        money3000Btn.setTextColor(Color.BLACK);
        moneyBtn.setBackgroundResource(R.drawable.item_button_pressed);
        moneyBtn.setTextColor(ContextCompat.getColor(this, R.color.apply_for_loan_button));
        confirmPayBtn.setClickable(true);
    }


}
