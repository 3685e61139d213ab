/*
 * Shows the member's account page: the phone number, real-name and enterprise-customer
 * verification badges, and rows that open other screens through the hosting HomeActivity's
 * readyGo. Each onResume fetches member info through ApiMethods.userInfo. userInfoListener parses
 * the reply into vipMessageEntity and posts UPDATE_VIEW, and the handler then paints the views
 * from that entity. Views bound by ButterKnife are dispatched in onViewClicked, while the four
 * rows looked up in initView go through onClick. The exit row asks for confirmation, then clears
 * the stored login state and returns to the home screen.
 */
package com.calvotra.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.calvotra.R;
import com.calvotra.activity.AboutUsActivity;
import com.calvotra.activity.ElectronicContractActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.MyEntrepreneurshipServiceActivity;
import com.calvotra.activity.OldInvoiceInfoActivity;
import com.calvotra.activity.PayActivity;
import com.calvotra.activity.RealNameAuthenticationActivity;
import com.calvotra.activity.RecommendCustomerActivity;
import com.calvotra.activity.RevenueAwardActivity;
import com.calvotra.activity.ServicePeriodActivity;
import com.calvotra.activity.SettingActivity;
import com.calvotra.activity.SigningCertificationActivity;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.base.BaseApplication;
import com.calvotra.bean.VIPMessageEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;

import io.rong.imkit.RongIM;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 我的页面
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message code the handler checks before repainting from vipMessageEntity.
     */
    private static final int UPDATE_VIEW = 1;
    private static final int VIP_MESSAGE_REQUEST = 1;
    Unbinder unbinder;
    private HomeActivity activity;
    /**
     * Assigned just before UPDATE_VIEW is sent; the handler relies on that order and reads it
     * without a null check.
     */
    private VIPMessageEntity vipMessageEntity;
    private RelativeLayout mAboutUsRL;
    private ImageView mExitIV;
    private RelativeLayout mMyAccountRL;
    private RelativeLayout shuishoujiangli_rl;

    /**
     * Defers the view refresh through the message queue of the thread that created the fragment;
     * messages other than UPDATE_VIEW are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                // Unbind in onDestroyView nulls the views, so a reply that lands after the view is
                // gone exits here; the other bound views are cleared together with this one, so
                // one check covers them all.
                if (phoneNumTv == null) {
                    return;
                }
                // A null or empty phone number shows a masked placeholder instead of a blank line.
                if (!TextUtils.isEmpty(vipMessageEntity.getPhoneNum())) {
                    phoneNumTv.setText(vipMessageEntity.getPhoneNum());
                } else {
                    phoneNumTv.setText("***********");
                }
                // Only the value 1 counts as verified; any other value, such as 0, shows the
                // unverified style and keeps the row tappable.
                if (vipMessageEntity.getIsRealname() == 1) {
                    realNameIv.setImageResource(R.drawable.real_name_ok_icon);
                    realNameBtn.setBackgroundResource(R.drawable.button_frame_corner_pressed);
                    realNameBtn.setTextColor(Utils.getColor(activity, R.color.hint_grey));
                    realNameBtn.setText("已认证");
                    // With clicking turned off, a tap on an already verified row no longer reaches
                    // onViewClicked, so the verification screen cannot be reopened from here.
                    realNameLl.setClickable(false);
                } else {
                    realNameIv.setImageResource(R.drawable.real_name_no_icon);
                    realNameBtn.setBackgroundResource(R.drawable.button_frame_corner_unpressed);
                    realNameBtn.setTextColor(Utils.getColor(activity, R.color.colorPrimary));
                    realNameBtn.setText("未认证");
                    realNameLl.setClickable(true);
                }
                // Same pattern as the real-name block, driven by the contract flag and the
                // enterprise-customer row.
                if (vipMessageEntity.getIsContract() == 1) {
                    customerNumIv.setImageResource(R.drawable.customer_num_ok_icon);
                    customerNumBtn.setBackgroundResource(R.drawable.button_frame_corner_pressed);
                    customerNumBtn.setTextColor(Utils.getColor(activity, R.color.hint_grey));
                    customerNumBtn.setText("已认证");
                    customerNumLl.setClickable(false);
                } else {
                    customerNumIv.setImageResource(R.drawable.customer_no_ok_icon);
                    customerNumBtn.setBackgroundResource(R.drawable.button_frame_corner_unpressed);
                    customerNumBtn.setTextColor(Utils.getColor(activity, R.color.colorPrimary));
                    customerNumBtn.setText("未认证");
                    customerNumLl.setClickable(true);
                }
            }
        }
    };
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    @BindView(R.id.real_name_iv)
    ImageView realNameIv;
    @BindView(R.id.real_name_btn)
    Button realNameBtn;
    @BindView(R.id.real_name_ll)
    LinearLayout realNameLl;
    @BindView(R.id.customer_num_iv)
    ImageView customerNumIv;
    @BindView(R.id.customer_num_btn)
    Button customerNumBtn;
    @BindView(R.id.customer_num_ll)
    LinearLayout customerNumLl;
    /**
     * 查询VIP信息回调
     */
    private ObserverOnNextListener<ResponseBody> userInfoListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody t) {
            try {
                // string() reads the response body once. The trimmed text must be a JSON object
                // with an integer code; otherwise JSONException is thrown, only a stack trace is
                // printed, and the view keeps its last state.
                JSONObject jsonObject = new JSONObject(t.string().trim());
                int code = jsonObject.getInt("code");
                // A code of 0 means success, with the member fields under data; any other code
                // shows the server's msg as a toast and leaves vipMessageEntity unchanged.
                if (0 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    vipMessageEntity = JsonUtil.stringToObject(data.toString(), VIPMessageEntity.class);
                    // The repaint is posted rather than done inline, so it runs on the handler's
                    // thread after this callback returns.
                    handler.sendEmptyMessage(UPDATE_VIEW);
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to be HomeActivity, because any other host fails this cast; the
        // reference is kept for readyGo and as the context for colors and the exit dialog.
        this.activity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        // Binding must come before anything reads the annotated view fields; the Unbinder is kept
        // for onDestroyView.
        this.unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    /**
     * These four rows are not ButterKnife-bound, so the fragment itself is set as their listener
     * and onClick dispatches on their ids.
     */
    private void initView(View rootView) {
        shuishoujiangli_rl = rootView.findViewById(R.id.shuishoujiangli_rl);
        mAboutUsRL = rootView.findViewById(R.id.mAboutUsRL);
        mExitIV = rootView.findViewById(R.id.mExitIV);
        mMyAccountRL = rootView.findViewById(R.id.mMyAccountRL);
        shuishoujiangli_rl.setOnClickListener(this);
        mAboutUsRL.setOnClickListener(this);
        mExitIV.setOnClickListener(this);
        mMyAccountRL.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the refresh runs on every resume rather than once at creation, returning from a
        // verification screen picks up the new status.
        getVIPMessageRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and removing all messages drops any queued UPDATE_VIEW,
        // so no repaint targets a destroyed view; a reply arriving later is caught by the null
        // check in the handler.
        this.unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.real_name_ll, R.id.service_period_rl, R.id.zengzhifuwu_rl, R.id.invoice_info_rl, R.id.customer_num_ll, R.id.mine_contract_rl, R.id.recommend_rl, R.id.setting_rl
    })
    public void onViewClicked(View view) {
        // Each listed id opens its own screen through the host activity; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.real_name_ll:
                //实名认证
                activity.readyGo(RealNameAuthenticationActivity.class);
                break;
            case R.id.service_period_rl:
                //续费服务期限
                activity.readyGo(ServicePeriodActivity.class);
                break;
            case R.id.zengzhifuwu_rl:
                activity.readyGo(MyEntrepreneurshipServiceActivity.class);
                break;
            case R.id.invoice_info_rl:
                activity.readyGo(OldInvoiceInfoActivity.class);
                break;
            case R.id.customer_num_ll:
                //企业客户号
                activity.readyGo(SigningCertificationActivity.class);
                break;
            case R.id.mine_contract_rl:
                //我的合同
                activity.readyGo(ElectronicContractActivity.class);
                break;
            case R.id.recommend_rl:
                //推荐客户
                activity.readyGo(RecommendCustomerActivity.class);
                break;
            case R.id.setting_rl:
                activity.readyGo(SettingActivity.class);
                break;
        }
    }

    /**
     * @describe 获取会员信息
     */
    private void getVIPMessageRequest() {
        ApiMethods.userInfo(new
                ProgressObserver<ResponseBody>(getContext(), userInfoListener));
    }

    @Override
    public void onClick(View v) {
        // Dispatch for the rows wired in initView; the exit image opens a confirmation dialog
        // instead of navigating.
        switch (v.getId()) {
            case R.id.shuishoujiangli_rl:
                activity.readyGo(RevenueAwardActivity.class);
                break;
            case R.id.mAboutUsRL:
                activity.readyGo(AboutUsActivity.class);
                break;
            case R.id.mExitIV:
                userExit();
                break;
            case R.id.mMyAccountRL:
                activity.readyGo(PayActivity.class);
                break;
        }

    }

    private void userExit() {
        // Nothing is cleared until the positive button is pressed; the negative button does
        // nothing beyond letting the dialog close.
        new AlertDialog.Builder(activity).setMessage("确定要退出会员？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出登录后同时退出融云
                RongIM.getInstance().logout();
                //清除用户相关信息
                SharedPreferenceUtils.putValue(activity, "phoneNum", "");
                // The stored values are overwritten with defaults rather than removed: an empty
                // phone and token, a position of "0" and a tokenId of 0, which are the same
                // defaults MyAccountFragment uses when it reads token and tokenId back.
                SharedPreferenceUtils.putValue(activity, "staffPositions", "0");
                SharedPreferenceUtils.putValue(activity, "token", "");
                SharedPreferenceUtils.putValue(activity, "tokenId", 0L);
                // Removes the push alias and switches off the app-wide login flag before the home
                // screen is opened.
                JPushInterface.deleteAlias(activity.getApplicationContext(), 1);
                BaseApplication.setIsLogined(false);
                //回到首页
                activity.readyGo(HomeActivity.class);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
