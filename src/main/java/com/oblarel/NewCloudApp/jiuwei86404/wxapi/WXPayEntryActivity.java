/*
 * Receives WeChat Pay results from the WeChat Open SDK and routes the user to a follow-up screen.
 * onCreate and onNewIntent pass the incoming intent to IWXAPI.handleIntent, which calls back
 * onResp. For payment responses the target depends on BaseApplication.wxPayComeFrom: 0 stores the
 * outcome in BaseApplication.isPaid and goes to HomeActivity, 2 opens SystemInfoActivity with a
 * jump code, and any other value opens SystemInfoActivity without one. errCode 0 counts as
 * success; every other code counts as failure. The bound views and the operation button are not
 * used by any shown logic.
 */
package com.oblarel.NewCloudApp.jiuwei86404.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.enums.SystemInfoJumpEnum;
import com.calvotra.widget.CommonTitleBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    @BindView(R.id.title_bar)
    public CommonTitleBar titleBar;
    @BindView(R.id.isok_icon_iv)
    public ImageView isokIconIv;
    @BindView(R.id.msg_tv)
    public TextView msgTv;
    @BindView(R.id.reason_tv)
    public TextView reasonTv;
    @BindView(R.id.content_ll)
    public LinearLayout contentLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses to commands other than payment are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (BaseApplication.wxPayComeFrom == 0) {
                BaseApplication.isPaid = baseResp.errCode == 0;
                readyGoThenKill(HomeActivity.class);
            } else if (BaseApplication.wxPayComeFrom == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", "系统提示");
                bundle.putString("reason", baseResp.errCode == 0 ? "支付成功" : "支付失败");
                bundle.putBoolean("isOK", baseResp.errCode == 0);
                // Only this branch adds "jumpTo", telling SystemInfoActivity where to go next.
                bundle.putInt("jumpTo", SystemInfoJumpEnum.MY_ENTREPRENEURSHIP_SERVICE.getCode());
                readyGoThenKill(SystemInfoActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("msg", "系统提示");
                bundle.putString("reason", baseResp.errCode == 0 ? "支付成功" : "支付失败");
                bundle.putBoolean("isOK", baseResp.errCode == 0);
                readyGoThenKill(SystemInfoActivity.class, bundle);
            }
        }
    }

    /**
     * Bound to operation_btn, but clicking it does nothing.
     */
    @OnClick(R.id.operation_btn)
    public void onViewClicked() {

    }
}
