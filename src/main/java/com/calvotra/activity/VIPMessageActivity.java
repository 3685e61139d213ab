/*
 * Shows the member's account status (phone binding, real-name verification and signing) and links
 * to the screens that change each one. The data comes from a POST request carrying the stored
 * tokenId and token. The fetch runs on every onResume, on pull-to-refresh and from the status
 * view's retry button. A reply with HTTP 200 and code 0 is parsed into vipMessageEntity, drawn by
 * updateView, and then the content is revealed; other body codes and failed requests show the
 * error state instead. Both listener callbacks stop the refresh spinner.
 */
package com.calvotra.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.VIPMessageEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPMessageActivity extends BaseActivity {

    private static final int UPDATE_VIEW = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.password_content_tv)
    TextView passwordContentTv;
    @BindView(R.id.phone_num_isok_icon)
    ImageView phoneNumIsokIcon;
    @BindView(R.id.phone_num_isok_tv)
    TextView phoneNumIsokTv;
    @BindView(R.id.phone_num_content_tv)
    TextView phoneNumContentTv;
    @BindView(R.id.real_name_authentication_isok_icon)
    ImageView realNameAuthenticationIsokIcon;
    @BindView(R.id.real_name_authentication_isok_tv)
    TextView realNameAuthenticationIsokTv;
    @BindView(R.id.real_name_authentication_content_tv)
    TextView realNameAuthenticationContentTv;
    @BindView(R.id.signing_certification_isok_icon)
    ImageView signingCertificationIsokIcon;
    @BindView(R.id.signing_certification_isok_tv)
    TextView signingCertificationIsokTv;
    @BindView(R.id.signing_certification_content_tv)
    TextView signingCertificationContentTv;
    @BindView(R.id.service_period_isok_icon)
    ImageView servicePeriodIsokIcon;
    @BindView(R.id.service_period_isok_tv)
    TextView servicePeriodIsokTv;
    @BindView(R.id.change_password_tv)
    TextView changePasswordTv;
    @BindView(R.id.do_real_name_authentication_tv)
    TextView doRealNameAuthenticationTv;
    @BindView(R.id.apply_now_tv)
    TextView applyNowTv;
    @BindView(R.id.view_now_tv)
    TextView viewNowTv;
    @BindView(R.id.view_billing_information_now_tv)
    TextView viewBillingInformationNowTv;
    @BindView(R.id.my_contract_tv)
    TextView myContractTv;
    @BindView(R.id.signing_ll)
    LinearLayout signingLl;
    @BindView(R.id.guestId_content_tv)
    TextView guestIdContentTv;
    @BindView(R.id.guestId_ll)
    LinearLayout guestIdLl;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipmessage);
        // Binding must follow setContentView and come before init, which styles the bound text
        // views.
        ButterKnife.bind(this);
        init();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the status each time the activity comes
        // back to the front, so a change made on a screen opened from here shows on return.
        getVIPMessageRequest();
    }

    private void init(){
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.vip_message));

        srl.setColorSchemeResources(R.color.colorPrimary);

        // setFlags replaces every paint flag with the underline flag alone, which drops
        // anti-aliasing; that is why the next line turns it back on, and the same pair repeats for
        // each link-style text below.
        changePasswordTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changePasswordTv.getPaint().setAntiAlias(true);

        doRealNameAuthenticationTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        doRealNameAuthenticationTv.getPaint().setAntiAlias(true);

        applyNowTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        applyNowTv.getPaint().setAntiAlias(true);

        viewNowTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewNowTv.getPaint().setAntiAlias(true);

        viewBillingInformationNowTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewBillingInformationNowTv.getPaint().setAntiAlias(true);

        myContractTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        myContractTv.getPaint().setAntiAlias(true);
    }

    private void initEvent() {
        // Pull-to-refresh, the retry button and onResume all call the same request, so a refresh
        // while another fetch is pending sends a second request, and each reply reaches the same
        // listener.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVIPMessageRequest();
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVIPMessageRequest();
            }
        });
    }

    @OnClick({R.id.change_password_tv, R.id.do_real_name_authentication_tv, R.id.apply_now_tv, R.id.view_now_tv,
            R.id.view_billing_information_now_tv,R.id.my_contract_tv})
    public void onViewClicked(View view) {
        // Each listed id opens its own screen via readyGo with the target class. Only the ids
        // named in @OnClick reach this method, so there is no default branch.
        switch (view.getId()) {
            case R.id.change_password_tv:
                readyGo(ChangePasswordActivity.class);
                break;
            case R.id.do_real_name_authentication_tv:
                readyGo(RealNameAuthenticationActivity.class);
                break;
            case R.id.apply_now_tv:
                readyGo(SigningCertificationActivity.class);
                break;
            case R.id.view_now_tv:
                readyGo(ServicePeriodActivity.class);
                break;
            case R.id.view_billing_information_now_tv:
                readyGo(InvoiceInfoActivity.class);
                break;
            case R.id.my_contract_tv:
                readyGo(ContractActivity.class);
                break;
        }
    }

    /**
     * Replaced whole on each successful reply and null until the first one; updateView is only
     * called right after it is set.
     */
    private VIPMessageEntity vipMessageEntity;

    private HttpListener<JSONObject> httpListener=new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (response.getHeaders().getResponseCode()==200){
                // what is the VIP_MESSAGE_REQUEST passed in getVIPMessageRequest. Replies with any
                // other HTTP status fall through and only stop the spinner.
                if (what==VIP_MESSAGE_REQUEST){
                    JSONObject result=response.get();
                    Logger.json(result.toString());
                    try {
                        int code=result.getInt("code");
                        if (code==0){
                            JSONObject data=result.getJSONObject("data");
                            // The data object is turned back into a string and mapped onto
                            // VIPMessageEntity by JsonUtil, and the content view is shown only
                            // after updateView has filled the rows.
                            vipMessageEntity= JsonUtil.stringToObject(data.toString(),VIPMessageEntity.class);
                            updateView();
                            multipleStatusView.showContent();
                        }else {
                            // A nonzero body code shows the error view, whose retry button sends
                            // the request again.
                            multipleStatusView.showError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs for every success callback, including non-200 replies and JSON errors; in those
            // cases the status view is left in whatever state it had.
            srl.setRefreshing(false);
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")){
                showMessageDialog(R.string.request_failed,response.getException().getMessage());
            }
            // On a failed request the spinner stops and the error view with its retry button
            // replaces the content.
            srl.setRefreshing(false);
            multipleStatusView.showError();
        }
    };

    private static final int VIP_MESSAGE_REQUEST = 1;

    /**
     * Shows the fetched phone number and states; only the value 1 counts as verified or signed.
     */
    private void updateView() {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both show the not-bound
        // icon and label.
        boolean hasPhone = !TextUtils.isEmpty(vipMessageEntity.getPhoneNum());
        phoneNumContentTv.setText(vipMessageEntity.getPhoneNum());
        phoneNumIsokIcon.setImageResource(hasPhone ? R.drawable.real_name_ok_icon : R.drawable.real_name_no_icon);
        phoneNumIsokTv.setText(hasPhone ? "已绑定" : "未绑定");
        // Any value but 1 counts as not verified; for example, both 0 and 2 show the no icon.
        boolean realName = vipMessageEntity.getIsRealname() == 1;
        realNameAuthenticationIsokIcon.setImageResource(realName ? R.drawable.real_name_ok_icon : R.drawable.real_name_no_icon);
        realNameAuthenticationIsokTv.setText(realName ? "已认证" : "未认证");
        boolean contract = vipMessageEntity.getIsContract() == 1;
        // The signing row uses its own pair of drawables, not the real_name icons used by the
        // phone and real-name rows.
        signingCertificationIsokIcon.setImageResource(contract ? R.drawable.customer_num_ok_icon : R.drawable.customer_no_ok_icon);
        signingCertificationIsokTv.setText(contract ? "已签约" : "未签约");
    }


    /**
     * 获取VIP信息
     */
    private void getVIPMessageRequest() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.ledger.example", RequestMethod.POST);
        //apiCode
        request.add("apiCode", 80101);
        // tokenId is stored as a long and read with a 0L default; if nothing has been stored, the
        // defaults are sent as they are.
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId",0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token",""));
        // VIP_MESSAGE_REQUEST is passed back as what to onSucceed or onFailed;
        // BaseActivity.request handles the two flags.
        request(VIP_MESSAGE_REQUEST, request, httpListener, false, true);
    }

}
