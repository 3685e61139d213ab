/*
 * Shows the user's dedicated legal contact and lets them register interest or pay for the service.
 * Each onResume reloads the contact info: a code 0 reply stores name, position, mobile and photo
 * and switches to the paid layout, any other code to the unpaid one, with the switch done through
 * the handler. The three clickable views dial the contact, send an intention request that opens
 * SystemInfoActivity on success, or send an order request whose reply becomes a payment request
 * sent through IWXAPI. Each request wraps a listener in a ProgressObserver subclass that also
 * updates multipleStatusView.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.bean.WeiXinRequestEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的专属法务
 */
public class MyInhouseLegal extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.paid_layout)
    LinearLayout paidLayout;
    @BindView(R.id.unpaid_layout)
    RelativeLayout unpaidLayout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;


    //请求数据
    private String name;
    /**
     * These fields are set only by a code 0 reply to loanMsg and read by the PAID_VIEW branch and
     * the call button; before such a reply they are null.
     */
    private String position;
    private String mobile;
    private String photo;

    /**
     * Handler message codes that choose which of the two layouts is visible.
     */
    private static final int UNPAID_VIEW = 0x00001;
    private static final int PAID_VIEW = 0x00002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inhouse_legal);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Loading here instead of only in onCreate refreshes the paid or unpaid state each time the
     * activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void init(){
        titleBar.setTitle("我的专属法务");
        titleBar.setLeftClickFinish(this);
    }

    private void initData(){
        loanMsg();
    }

    /**
     * One method serves all three ids and dispatches on the clicked view's id; contact_loan_tv
     * dials whatever mobile holds from the latest successful info load.
     */
    @OnClick({R.id.contact_loan_tv, R.id.commit_btn, R.id.intention_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.intention_btn:
                myLoanIntention();
                break;
            case R.id.commit_btn:
                myLoanCommitOrder();
                break;
            case R.id.contact_loan_tv:
                Utils.call(this, mobile);
                break;
        }
    }

    /**
     * Created on the main thread, so the visibility and text changes run on the UI thread.
     * UNPAID_VIEW hides paidLayout and shows unpaidLayout; PAID_VIEW does the reverse and fills
     * the views from the fields stored just before the message was sent.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UNPAID_VIEW:
                    //未购买
                    paidLayout.setVisibility(View.GONE);
                    unpaidLayout.setVisibility(View.VISIBLE);
                    break;
                case PAID_VIEW:
                    //已经购买
                    paidLayout.setVisibility(View.VISIBLE);
                    unpaidLayout.setVisibility(View.GONE);
                    positionTv.setText(position);
                    nameTv.setText(name);
                    mobileTv.setText(mobile);
                    // The head icon shows until the photo loads, and dontAnimate turns off Glide's
                    // transition for this load.
                    Glide.with(MyInhouseLegal.this).load(photo).placeholder(R.drawable.mine_head_icon).dontAnimate().into(profileImage);
                    break;
                default:break;
            }
        }
    };

    /**
     * 获取专属法务信息
     */
    ObserverOnNextListener<ResponseBody> loanMsgListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() consumes the body, so it is read once here; read or parse failures are
                // only printed, so neither layout is switched and the screen keeps its previous
                // state.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // Any non-zero code, whatever it means, leads to the unpaid layout.
                if (code == 0) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    name = json.getString("name");
                    position = json.getString("position");
                    mobile = json.getString("mobile");
                    photo = json.getString("photo");
                    handler.sendEmptyMessage(PAID_VIEW);
                } else{
                    handler.sendEmptyMessage(UNPAID_VIEW);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 获取专属法务信息
     */
    private void loanMsg() {
        // After the base class handles each event, the status view shows content on any reply and
        // the error state on failure, whatever code the reply carries.
        ProgressObserver observer = new ProgressObserver(this, loanMsgListener) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                multipleStatusView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multipleStatusView.showError();
            }
        };
        ApiMethods.loanMsg(observer);
    }

    /**
     * 提交专属法务意向
     */
    ObserverOnNextListener<ResponseBody> myLoanIntentionListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // On code 0 the server's msg becomes the reason shown on SystemInfoActivity,
                // marked isOK; other codes only toast that msg.
                if (code == 0) {
                    //跳转到系统提示页
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    bundle.putBoolean("isOK", true);
                    readyGo(SystemInfoActivity.class, bundle);
                }else{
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
     * 提交专属法务意向
     */
    private void myLoanIntention() {
        // Same observer pattern as loanMsg, reporting only whether the request itself completed.
        ProgressObserver observer = new ProgressObserver(this, myLoanIntentionListener) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                multipleStatusView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multipleStatusView.showError();
            }
        };
        ApiMethods.myLoanIntention(observer);
    }

    /**
     * 专属法务微信支付
     */
    ObserverOnNextListener<ResponseBody> myLoanCommitOrderListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // data is turned back into a string so JsonUtil can map it onto
                    // WeiXinRequestEntity, whose getters supply every PayReq value.
                    WeiXinRequestEntity weiXinRequestEntity = JsonUtil.stringToObject(data.toString(), WeiXinRequestEntity.class);

                    //支付微信
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(MyInhouseLegal.this, null);
                    // 将该app注册到微信
                    msgApi.registerApp(weiXinRequestEntity.getAppid());
                    // The app is registered under the appid from the reply before sending; the
                    // PayReq fields are copied one by one from the same entity, with packageValue
                    // taken from getPackageStr.
                    PayReq request = new PayReq();
                    request.appId = weiXinRequestEntity.getAppid();
                    request.partnerId = weiXinRequestEntity.getPartnerid();
                    request.prepayId = weiXinRequestEntity.getPrepayid();
                    request.packageValue = weiXinRequestEntity.getPackageStr();
                    request.nonceStr = weiXinRequestEntity.getNoncestr();
                    request.timeStamp = weiXinRequestEntity.getTimestamp();
                    request.sign = weiXinRequestEntity.getSign();
                    // wxPayComeFrom is a static field on BaseApplication; this screen writes 1 to
                    // it right after the request is sent.
                    msgApi.sendReq(request);
                    //支付来源
                    BaseApplication.wxPayComeFrom = 1;
                }else{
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
     * 专属法务微信支付
     */
    private void myLoanCommitOrder() {
        // Same observer pattern again; the status view reflects the request's outcome, not the
        // code in the reply.
        ProgressObserver observer = new ProgressObserver(this, myLoanCommitOrderListener) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                multipleStatusView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multipleStatusView.showError();
            }
        };
        ApiMethods.myLoanCommitOrder(observer);
    }
}
