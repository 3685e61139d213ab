/*
 * Lets the user pick one of six fixed amounts for a staff member named in the launching intent,
 * then asks the server for a payment order and hands the returned fields to the WeChat open SDK as
 * a PayReq. init reads name, staffId and identityType from the intent extras and picks the title
 * from the type. The amount buttons set moneyStr and, through selectBtn, restyle the row and
 * enable the pay button. requestWeiXinPay posts the chosen amount with the stored login tokens,
 * and httpListener builds the pay request on a zero code, records the pay origin on
 * BaseApplication and closes the screen.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.bean.WeiXinRequestEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayTourActivity extends BaseActivity {

    /**
     * Request id passed to request(); onSucceed switches on it as what, so the two must match.
     */
    private static final int REQUEST_PAY = 1;

    @BindView(R.id.one_btn)
    Button oneBtn;
    @BindView(R.id.two_btn)
    Button twoBtn;
    @BindView(R.id.three_btn)
    Button threeBtn;
    @BindView(R.id.four_btn)
    Button fourBtn;
    @BindView(R.id.five_btn)
    Button fiveBtn;
    @BindView(R.id.six_btn)
    Button sixBtn;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.play_tour_btn)
    Button playTourBtn;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    private String name;
    private String staffId;
    /**
     * Amount text of the last picked button, such as "50". It stays null until a button is picked,
     * which is why the pay button starts unclickable.
     */
    private String moneyStr;

    /**
     * Value of the identityType extra. 2 and 1 choose different titles, and any other value leaves
     * the title unset. It is also sent as the request's type field.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_tour);
        ButterKnife.bind(this);
        // init must run before initView, because initView displays name, which init reads from the
        // extras.
        init();
        initView();
    }

    private void init() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding name, staffId and identityType; a missing identityType reads as 0.
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        staffId = bundle.getString("staffId");
        type = bundle.getInt("identityType");
        if(type == 2) {
            titleBar.setTitle(getString(R.string.play_tour_counselor));
        } else if(type == 1) {
            titleBar.setTitle(getString(R.string.play_tour_accountant));
        }
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftClickFinish(this);

        // Pay stays disabled until an amount is picked, because requestWeiXinPay parses moneyStr
        // and Double.valueOf throws on null.
        playTourBtn.setClickable(false);
    }

    private void initView() {
        nameTv.setText(name);
    }

    @OnClick({R.id.five_btn, R.id.four_btn, R.id.one_btn,
            R.id.play_tour_btn, R.id.six_btn, R.id.three_btn, R.id.two_btn})
    public void onViewClicked(View view) {
        // Each amount button stores its amount as text and highlights itself, and the pay button
        // sends the last stored amount. Example: tapping three_btn sets moneyStr to "10", and a
        // later pay tap posts transamt 10.0.
        switch (view.getId()) {
            case R.id.one_btn:
                moneyStr = "2";
                selectBtn(oneBtn);
                break;
            case R.id.two_btn:
                moneyStr = "5";
                selectBtn(twoBtn);
                break;
            case R.id.three_btn:
                moneyStr = "10";
                selectBtn(threeBtn);
                break;
            case R.id.four_btn:
                moneyStr = "50";
                selectBtn(fourBtn);
                break;
            case R.id.five_btn:
                moneyStr = "100";
                selectBtn(fiveBtn);
                break;
            case R.id.six_btn:
                moneyStr = "1000";
                selectBtn(sixBtn);
                break;
            case R.id.play_tour_btn:
                requestWeiXinPay();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all six buttons to the unchecked background and red text, then marks only the given
     * one checked in white, so exactly one stays highlighted whatever was chosen before. It also
     * enables the pay button, since an amount now exists.
     */
    private void selectBtn(Button button) {
        oneBtn.setBackgroundResource(R.drawable.play_tour_button_unchecked);
        twoBtn.setBackgroundResource(R.drawable.play_tour_button_unchecked);
        threeBtn.setBackgroundResource(R.drawable.play_tour_button_unchecked);
        fourBtn.setBackgroundResource(R.drawable.play_tour_button_unchecked);
        fiveBtn.setBackgroundResource(R.drawable.play_tour_button_unchecked);
        sixBtn.setBackgroundResource(R.drawable.play_tour_button_unchecked);

        oneBtn.setTextColor(Utils.getColor(mContext, R.color.common_red_button));
        twoBtn.setTextColor(Utils.getColor(mContext, R.color.common_red_button));
        threeBtn.setTextColor(Utils.getColor(mContext, R.color.common_red_button));
        fourBtn.setTextColor(Utils.getColor(mContext, R.color.common_red_button));
        fiveBtn.setTextColor(Utils.getColor(mContext, R.color.common_red_button));
        sixBtn.setTextColor(Utils.getColor(mContext, R.color.common_red_button));

        button.setBackgroundResource(R.drawable.play_tour_button_checked);
        button.setTextColor(Utils.getColor(mContext, R.color.white));
        playTourBtn.setClickable(true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only an HTTP 200 is handled; any other status is dropped with no message.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUEST_PAY:
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            // A code of 0 means the server returned an order. Any other code shows
                            // its msg as a toast.
                            if(code == 0) {
                                JSONObject data = object.getJSONObject("data");
                                // The data object is mapped onto WeiXinRequestEntity, whose fields
                                // are then copied one by one into the SDK's PayReq.
                                WeiXinRequestEntity weiXinRequestEntity = (WeiXinRequestEntity)JsonUtil.stringToObject(data.toString(),
                                        WeiXinRequestEntity.class);
                                // The SDK instance is registered with the app id taken from the
                                // response before sendReq is called, so the id comes from the
                                // server reply.
                                IWXAPI api = WXAPIFactory.createWXAPI(PlayTourActivity.this, null);
                                api.registerApp(weiXinRequestEntity.getAppid());
                                PayReq request = new PayReq();
                                request.appId = weiXinRequestEntity.getAppid();
                                request.partnerId = weiXinRequestEntity.getPartnerid();
                                request.prepayId= weiXinRequestEntity.getPrepayid();
                                request.packageValue = weiXinRequestEntity.getPackageStr();
                                request.nonceStr= weiXinRequestEntity.getNoncestr();
                                request.timeStamp= weiXinRequestEntity.getTimestamp();
                                request.sign= weiXinRequestEntity.getSign();
                                api.sendReq(request);
                                // Stores 1 in the shared BaseApplication.wxPayComeFrom field after
                                // sending. The screen then finishes without waiting for any
                                // payment result.
                                BaseApplication.wxPayComeFrom = 1;
                                finish();
                            } else {
                                showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped key only prints the stack trace; the user sees
                            // nothing.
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

    /**
     * Posts the order request with the stored tokenId and token (0 and an empty string when not
     * stored), the identity type, the staff id and the amount as a double.
     */
    private void requestWeiXinPay() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80129);
        request.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", Long.valueOf(0L)).longValue());
        request.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
        request.add("type", type);
        request.add("staffId", staffId);
        // playTourBtn is made clickable only in selectBtn, so by the time this runs moneyStr holds
        // one of the six fixed values and the parse cannot fail.
        request.add("transamt", Double.valueOf(moneyStr).doubleValue());
        request(REQUEST_PAY, request, httpListener, false, true);
    }

}
