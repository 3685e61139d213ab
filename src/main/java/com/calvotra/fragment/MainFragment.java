/*
 * Runs the home tab of the hosting HomeActivity: an image carousel that advances on its own,
 * shortcut buttons that open other screens or send the user to login, and a panel that switches
 * between logged-out and logged-in views. The carousel Timer, the logout confirmation and the
 * update-check response all post messages to one Handler on the main thread, and that Handler
 * applies the view changes. onCreateView binds the views, then wires the listeners, then starts
 * the loop, shows the login state, runs an optional update check and starts a location lookup
 * whose city becomes a push tag. Login state is read from shared preferences and copied into
 * BaseApplication's flag, which the shortcut buttons check.
 */
package com.calvotra.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.calvotra.R;
import com.calvotra.activity.BusinessAppreciationActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.RegisterActivity;
import com.calvotra.adapter.MyLoopViewPagerAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.base.BaseApplication;
import com.calvotra.utils.LocationService;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.view.CommonWebViewActivity;
import com.calvotra.widget.dialog.UpdateAppDialog;
import com.calvotra.widget.loopviewpager.LoopViewPager;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment {


    @BindView(R.id.loopviewpager)
    LoopViewPager viewPager;
    @BindView(R.id.loopindicator)
    CircleIndicator indicator;
    @BindView(R.id.register_btn)
    ImageButton registerBtn;
    @BindView(R.id.login_btn)
    ImageButton loginBtn;
    @BindView(R.id.csfw_btn)
    ImageButton csfwBtn;
    @BindView(R.id.qfsc_btn)
    ImageButton qfscBtn;
    @BindView(R.id.jrfw_btn)
    ImageButton jrfwBtn;
    @BindView(R.id.call_phone_iv)
    LinearLayout callPhoneIv;
    @BindView(R.id.wangdianfenbu_btn)
    LinearLayout wangdianfenbuBtn;
    @BindView(R.id.unlogined_view_rl)
    RelativeLayout unloginedViewRl;
    @BindView(R.id.logined_view_rl)
    RelativeLayout loginedViewRl;
    @BindView(R.id.my_home_tv)
    TextView myHomeTv;
    @BindView(R.id.quit_tv)
    TextView quitTv;
    @BindView(R.id.welcome_name_tv)
    TextView welcomeNameTv;

    /**
     * Set in onCreateView and released in onDestroyView. Once it is released, every bound view
     * field is null again.
     */
    Unbinder unbinder;

    /**
     * A new Timer is created in startLoop on each onCreateView and cancelled in onDestroyView.
     */
    private Timer timer;
    /**
     * Assigned in onCreate by a cast, so a host that is not a HomeActivity fails there with a
     * ClassCastException.
     */
    private HomeActivity mActivity;
    private int[] imgIdArr;
    private PagerAdapter pagerAdapter;
    /**
     * These are the message "what" codes that handleMessage dispatches on. Only UPDATE_VIEWPAGER
     * uses arg1, which carries the target page index.
     */
    public static final int UPDATE_VIEWPAGER = 1;
    public static final int SHOW_LOGINED_VIEW = 2;
    public static final int QUIT_LOGINED_VIEW = 3;
    public static final int UPDATE_APP = 4;
    /**
     * The update response stores these before it sends UPDATE_APP, and the dialog built in
     * handleMessage reads them.
     */
    private String apk;
    private String description;


    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates the fragment, normally the main thread. That is why handleMessage is the place where
     * the timer's requests touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEWPAGER) {
                // unbind sets viewPager to null, so a page message that arrives after the view is
                // gone is dropped here.
                if (viewPager != null)
                    viewPager.setCurrentItem(msg.arg1, true);
            } else if (msg.what == SHOW_LOGINED_VIEW) {
                // Shows the logged-in panel with the stored phone number and sets the global flag
                // to true. BtnListener then stops redirecting to LoginActivity.
                loginedViewRl.setVisibility(View.VISIBLE);
                unloginedViewRl.setVisibility(View.GONE);
                welcomeNameTv.setText("欢迎您，" + SharedPreferenceUtils.getValue(mActivity,"phoneNum",""));
                BaseApplication.setIsLogined(true);
            } else if (msg.what == QUIT_LOGINED_VIEW) {
                // Switches back to the logged-out panel and clears the global flag. The welcome
                // text is left as it is.
                loginedViewRl.setVisibility(View.GONE);
                unloginedViewRl.setVisibility(View.VISIBLE);
                BaseApplication.setIsLogined(false);
            }else if (msg.what == UPDATE_APP){
                // The dialog body is the stored description. The positive button opens
                // UpdateAppDialog with the stored apk value. The negative button only closes the
                // dialog.
                new AlertDialog.Builder(mActivity)
                        .setTitle("更新")
                        .setMessage(description)
                        .setPositiveButton("下载安装", new DialogInterface.OnClickListener() { // 添加按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) { // 确定按钮的响应事件
                                UpdateAppDialog updateAppDialog = new UpdateAppDialog(mActivity, R.style.MillionDialogStyle, apk, mActivity);
                                updateAppDialog.show();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the greeting on every resume, so a phone number stored while another screen
        // was on top appears on return. With none stored, only the prefix is shown.
        welcomeNameTv.setText("欢迎您，" + SharedPreferenceUtils.getValue(mActivity,"phoneNum",""));
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding has to come before initView, initEvent and init, because all three use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        init();
        return view;
    }

    /**
     * 清楚操作
     */
    @Override
    public void onDestroyView() {
        // The timer is cancelled first so that no new page messages are scheduled. Queued messages
        // are then removed after unbind so none of them reach the cleared views.
        timer.cancel();
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 初始化View
     */
    private void initView() {
        //初始化loopviewpager图片资源
        TypedArray typedArray = getResources().obtainTypedArray(R.array.image_id_arr);
        // Builds one drawable id per entry of the resource array. For example, a three-item array
        // gives three ids, and an entry that is not a resource gives 0.
        imgIdArr = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            imgIdArr[i] = typedArray.getResourceId(i, 0);
        }
        //初始化LoopViewPager
        pagerAdapter = new MyLoopViewPagerAdapter(mActivity, imgIdArr);
        // The indicator is attached after the adapter is set so it can read the page count from
        // the pager.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }

    private void init() {
        //初始化自动循环轮播
        startLoop();
        //自动登录
        if (isAutoLogin()) {
            // Either path reaches showLoggedInView, which still does nothing unless a phone number
            // is stored.
            showLoggedInView();
            //手动点击登录跳转返回刷新登录页面
        } else if (mActivity.isButtonLogin()) {
            showLoggedInView();
        }

        //检查更新
        if (SharedPreferenceUtils.getValue(getActivity(), "isRestartUpdate", false)) {
            checkUpdateRequest();

            SharedPreferenceUtils.putValue(getActivity(), "isRestartUpdate", false);
        }
        //初始化极光推送定位的tag
        initJPushLocationTag();
    }

    private void initEvent() {
        BtnListener listener = new BtnListener();
        registerBtn.setOnClickListener(listener);
        loginBtn.setOnClickListener(listener);
        csfwBtn.setOnClickListener(listener);
        qfscBtn.setOnClickListener(listener);
        jrfwBtn.setOnClickListener(listener);
        callPhoneIv.setOnClickListener(listener);
        wangdianfenbuBtn.setOnClickListener(listener);
        myHomeTv.setOnClickListener(listener);
        quitTv.setOnClickListener(listener);
    }

    private void startLoop() {
        // The task runs on the Timer's own thread, first after 2000 ms and then every 2000 ms. It
        // only posts a message, and the Handler moves the page. For example, current item 3 posts
        // arg1 = 4.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Copying the field to a local means the null check and the read use the same
                // reference, even if unbind clears the field in between.
                LoopViewPager pager = viewPager;
                if (pager == null)
                    return;
                int currentIndex = pager.getCurrentItem();
                Message msg = handler.obtainMessage();
                msg.what = UPDATE_VIEWPAGER;
                msg.arg1 = ++currentIndex;
                handler.sendMessage(msg);
            }
        }, 2000, 2000);
    }

    private void call(String phone) {
        // ACTION_CALL dials directly without showing the dialer, and needs the CALL_PHONE
        // permission; without it the dialer opens instead.
        Intent intent = new Intent(Utils.callAction(mActivity), Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns false when "isAutoLogin" was never stored.
     */
    private boolean isAutoLogin() {
        return SharedPreferenceUtils.getValue(mActivity, "isAutoLogin", false);
    }

    /**
     * An empty or missing phone number sends no message. The panel and the BaseApplication flag
     * then stay as they were.
     */
    private void showLoggedInView() {
        String phoneNum = SharedPreferenceUtils.getValue(mActivity, "phoneNum", "");
        if (!TextUtils.isEmpty(phoneNum))
            handler.sendEmptyMessage(SHOW_LOGINED_VIEW);
    }

    /**
     * One listener serves every button and dispatches on the view id. The jrfw, csfw and qfsc
     * shortcuts check BaseApplication's login flag and open LoginActivity when it is false.
     */
    class BtnListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.login_btn:
                    //登录页面
                    mActivity.readyGoForResult(LoginActivity.class, 1);
                    break;
                case R.id.jrfw_btn:
                    if (BaseApplication.isIsLogined())
                        mActivity.readyGo(BusinessAppreciationActivity.class);
                    else
                        mActivity.readyGo(LoginActivity.class);
                    break;
                case R.id.wangdianfenbu_btn:
                    //联系我们
                    Bundle bundle = new Bundle();
                    // The page title and address travel to CommonWebViewActivity as extras under
                    // the keys "title" and "url".
                    bundle.putString("title", "联系我们");
                    bundle.putString("url", "http://m.company.example/about/contact.php?source=app");
                    mActivity.readyGo(CommonWebViewActivity.class, bundle);
                    break;
                case R.id.register_btn:
                    //注册
                    mActivity.readyGo(RegisterActivity.class);
                    break;
                case R.id.csfw_btn:
                    // When logged in, this shortcut and my_home_tv both switch the host to
                    // position 1.
                    if (BaseApplication.isIsLogined())
                        mActivity.switchPosition(1);
                    else
                        mActivity.readyGo(LoginActivity.class);
                    break;
                case R.id.qfsc_btn:
                    if (BaseApplication.isIsLogined())
                        mActivity.readyGo(InnovationServiceShopActivity.class);
                    else
                        mActivity.readyGo(LoginActivity.class);
                    break;
                case R.id.my_home_tv:
                    //个人中心
                    mActivity.switchPosition(1);
                    break;
                case R.id.quit_tv:
                    //退出会员
                    new AlertDialog.Builder(mActivity).setMessage("确定要退出会员？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 融云登出操作
                                    RongIM.getInstance().logout();
                                    // Logout clears the stored phone number and token, sets
                                    // tokenId to 0 and staffPositions to "0", and deletes the push
                                    // alias with sequence 1. Because phoneNum is now empty,
                                    // showLoggedInView will not restore the logged-in panel later
                                    // even if isAutoLogin is still true.
                                    SharedPreferenceUtils.putValue(mActivity, "phoneNum", "");
                                    SharedPreferenceUtils.putValue(mActivity, "staffPositions", "0");
                                    SharedPreferenceUtils.putValue(mActivity, "token", "");
                                    SharedPreferenceUtils.putValue(mActivity, "tokenId", 0L);
                                    JPushInterface.deleteAlias(mActivity.getApplicationContext(), 1);
                                    handler.sendEmptyMessage(QUIT_LOGINED_VIEW);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                    break;
                case R.id.call_phone_iv:
                    call("4001234567");
                    break;
                default:
                    break;
            }
        }
    }

    private void checkUpdateRequest() {
        // ProgressObserver wraps the shared listener field, so the server response arrives in
        // listener.onNext.
        ApiMethods.checkUpdate(new ProgressObserver<>(mActivity, listener));
    }

    @SuppressWarnings("unchecked")
    ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    int isUpdate = dataObject.getInt("isUpdate");
                    String version = dataObject.getString("version");
                    // apk and description are stored even when no update is offered. Only the
                    // UPDATE_APP branch reads them.
                    apk = dataObject.getString("apk");
                    description = dataObject.getString("description");
                    // Compares numeric parts against the installed version. Only a newer server
                    // version with isUpdate 1 shows the dialog.
                    if (isUpdate == 1 && compareVersion(Utils.getLocalVersionName(mActivity), version) < 0)
                        handler.sendEmptyMessage(UPDATE_APP);
                } else
                    showToast(jsonObject.getString("msg"));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Compares dot-separated versions part by part as integers and returns the difference at the
     * first unequal part, so a negative result means a is older. For example, "1.2.9" against
     * "1.10" gives 1-1=0 and then 2-10=-8, which returns -8. "1.2" against "1.2.0" returns 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = versionPart(x, i) - versionPart(y, i);
            if (d != 0)
                return d;
        }
        return 0;
    }

    /**
     * A position past the end counts as 0, so shorter versions are padded. A part that is not a
     * number also counts as 0: " 3" gives 3, while "3-beta" gives 0.
     */
    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length)
            return 0;
        try {
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Created fresh in initJPushLocationTag each time the view is created, and stopped in onStop.
     */
    private LocationService locationService;

    private void initJPushLocationTag() {
        //获取定位服务
        locationService = new LocationService(mActivity);
        //注册监听
        locationService.registerListener(mListener);
        // The options have to be set before start so the first fix uses them.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }


    /**
     * Skips null fixes and server-error fixes. The first fix with a non-empty city replaces the
     * push tags with that single city and stops location updates. A fix with no city leaves the
     * service running for the next one.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                String city = location.getCity();
                if (!TextUtils.isEmpty(city)) {
                    Set<String> tagsSet = new HashSet<>();
                    tagsSet.add(city);
                    JPushInterface.setTags(mActivity, 1, tagsSet);
                    locationService.stop();
                }
            }
        }
    };

    /**
     * Unregisters the listener and stops location updates, but keeps the LocationService object.
     */
    @Override
    public void onStop() {
        // 注销监听
        locationService.unregisterListener(mListener);
        // 停止动作需要在此方法不销毁LocationService的情况下去停止
        locationService.stop();
        super.onStop();
    }

}
