/*
 * Drives the home screen: when the view is created it restores the login flag, may check for an
 * app update, starts a location lookup whose city becomes a push tag, fills the company name, and
 * shows the news list from cache or network. Network replies arrive through the
 * ObserverOnNextListener fields, each of which parses a JSON body where a "code" of 0 means
 * success. Tile clicks go through onClick, which sends users who are not logged in to
 * LoginActivity and otherwise opens a feature screen, in some cases only after a server check. The
 * host must be a HomeActivity, cached in onCreate, because listeners and clicks call its readyGo,
 * isContract and switchPosition.
 */
package com.calvotra.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.calvotra.R;
import com.calvotra.activity.ApplyForLoanActivity;
import com.calvotra.activity.BusinessSupportActivity;
import com.calvotra.activity.CommonWebViewActivity;
import com.calvotra.activity.FinancialStatementsActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.OutputTaxActivity;
import com.calvotra.activity.PayrollActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.TaxActivity;
import com.calvotra.activity.TaxOptimizeActivity;
import com.calvotra.adapter.HomeNewsAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.MyObserver;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.base.MyApplication;
import com.calvotra.entity.HomeNewsEntity;
import com.calvotra.utils.LocationService;
import com.calvotra.utils.SharedPreferenceUtils;
import com.calvotra.widget.PhoneCallDialog;
import com.calvotra.widget.dialog.UpdateAppDialog;
import com.calvotra.widget.pinnedheader.FixedListView;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：首页功能
 */

public class HomePageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreate by casting getActivity(), so hosting this fragment in any other
     * activity throws ClassCastException there; every listener and click handler below
     * dereferences it.
     */
    private HomeActivity mActivity;
    private Spinner mHomeSpinner;
    private TextView mCompanyNameTV;
    private ImageView mHomeFloat;
    private LinearLayout icon_financial_statement;
    private LinearLayout icon_tax_statements;
    private LinearLayout icon_salary_statements;
    private LinearLayout icon_value_added;
    private LinearLayout icon_value_added_gs;
    private LinearLayout icon_apply_loan;
    private LinearLayout icon_business_support;
    private LinearLayout icon_more_service;
    private FixedListView newsListLV;
    private HomeNewsAdapter mAdapter;
    private PhoneCallDialog dialog;
    /**
     * Carries the update dialog and the delayed fade-in of the floating button; its pending
     * callbacks are dropped in onDestroyView, so neither runs against a torn-down view.
     */
    private Handler handler = new Handler();
    private Handler mHandler = new Handler();
    /**
     * Filled by the update-check listener just before updateRunnable is posted, and read later
     * when that runnable builds the dialog.
     */
    private String description;
    private String apk;
    private ScrollView mScrollView;
    private HomeNewsEntity newsData;
    /**
     * Millisecond timestamp of the last successful news fetch, also persisted under
     * "home_news_time"; init compares it against a ten-minute window.
     */
    private long newsTime;
    private LocationService locationService;
    /**
     * Only ever appended to, one entry per company-name reply; with one entry the plain label is
     * used, with two or more the spinner takes over.
     */
    private List<String> companyList = new ArrayList<>();
    /**
     * Handles the update-check reply started from init; on success it stores the download link and
     * text and schedules the dialog, otherwise it shows the server message; IO and JSON errors are
     * only printed.
     */
    private ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {

                // string() consumes the whole OkHttp body and can only be read once, so the parsed
                // object is kept for every later lookup.
                JSONObject jObject = new JSONObject(responseBody.string().trim());
                Logger.json(jObject.toString());
                int code = jObject.getInt("code");
                if (code == 0) {
                    JSONObject dataObject = jObject.getJSONObject("data");
                    int isUpdate = dataObject.getInt("isUpdate");
                    String version = dataObject.getString("version");
                    apk = dataObject.getString("apk");
                    description = dataObject.getString("description");
                    // Version strings are compared number by number, so "4.0.1", "4.1" and
                    // "10.0.0" count as newer than 4.0.0. Both isUpdate == 1 and a newer version
                    // are required.
                    if (isUpdate == 1 && compareVersion("4.0.0", version) < 0) {

                        // The dialog is shown by posting to handler rather than directly, so it
                        // runs on that handler's looper and is cancelled along with other
                        // callbacks in onDestroyView.
                        handler.post(updateRunnable);
                    }
                } else {
                    showToast(jObject.getString("msg"));
                }


            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Shows the server-provided description; the positive button hands the stored apk value to
     * UpdateAppDialog, while the negative button only lets the dialog close.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {

            new AlertDialog.Builder(mActivity).setTitle("更新").setMessage(description).setPositiveButton("下载安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new UpdateAppDialog(mActivity, R.style.MillionDialogStyle, apk, mActivity).show();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    };
    /**
     * Ignores null results, server errors and fixes without a city; the first fix that has a city
     * is sent as a one-element tag set to JPush and the location service is stopped, so later
     * fixes are not processed.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            String city = bdLocation.getCity();
            if (TextUtils.isEmpty(city)) {
                return;
            }
            Set<String> tagSet = new HashSet<>();
            tagSet.add(city);
            JPushInterface.setTags(mActivity, 1, tagSet);
            locationService.stop();
        }
    };
    /**
     * Reply to the loan-info request sent from the loan tile: code 0 opens the loan application,
     * any other code opens SystemInfoActivity with isOK false, a title and the server message as
     * the reason.
     */
    private ObserverOnNextListener<ResponseBody> userInfoListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jObject = new JSONObject(responseBody.string().trim());
                Logger.json(jObject.toString());
                int code = jObject.getInt("code");
                if (code == 0) {
                    mActivity.readyGo(ApplyForLoanActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jObject.getString("msg"));
                    mActivity.readyGo(SystemInfoActivity.class, bundle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Fades the floating button from fully transparent to opaque over 500 ms and makes it visible;
     * posted 600 ms after the phone dialog is dismissed.
     */
    private Runnable floatActionRunnable = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation mAlphaAnimation = new AlphaAnimation(0, 1);
            mAlphaAnimation.setDuration(500);
            mHomeFloat.setAnimation(mAlphaAnimation);
            mHomeFloat.setVisibility(View.VISIBLE);
        }
    };
    /**
     * On success the raw JSON and the fetch time are cached first, then Gson parses the same text
     * into newsData and a new adapter is bound; a non-zero code falls back to the cached copy
     * instead. newsData must be set here because list item clicks read it.
     */
    private ObserverOnNextListener<ResponseBody> newsListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jObject = new JSONObject(responseBody.string().trim());
                int code = jObject.getInt("code");
                if (code == 0) {
                    SharedPreferenceUtils.putValue(mActivity, "home_news_json", jObject.toString());
                    newsTime = System.currentTimeMillis();
                    SharedPreferenceUtils.putValue(mActivity, "home_news_time", newsTime);
                    Gson mGson = new Gson();
                    newsData = mGson.fromJson(jObject.toString(), HomeNewsEntity.class);
                    mAdapter = new HomeNewsAdapter(mActivity, newsData);
                    newsListLV.setAdapter(mAdapter);
                } else {
                    loadOldNews();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * A success adds the server's "data" string; otherwise the stored phone number is added in its
     * place, which is an empty string if none is stored.
     */
    private ObserverOnNextListener<ResponseBody> companyNameListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jObject = new JSONObject(responseBody.string().trim());
                int code = jObject.getInt("code");
                if (code == 0) {
                    companyList.add(jObject.getString("data"));
                } else {
                    companyList.add(SharedPreferenceUtils.getValue(mActivity, "phoneNum", ""));
                }
                // Both branches above add an entry, so the list is never empty here and get(0)
                // always has an element.
                if (companyList.size() <= 1) {
                    mHomeSpinner.setVisibility(View.GONE);
                    mCompanyNameTV.setVisibility(View.VISIBLE);
                    mCompanyNameTV.setText(companyList.get(0));
                } else {
                    initSpanner();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Same reply handling as userInfoListener, but success opens BusinessSupportActivity; it is
     * fed by canJumpBusinessSupport.
     */
    private ObserverOnNextListener<ResponseBody> jumpBusinessSupportListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jObject = new JSONObject(responseBody.string().trim());
                int code = jObject.getInt("code");
                if (code == 0) {
                    mActivity.readyGo(BusinessSupportActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jObject.getString("msg"));
                    mActivity.readyGo(SystemInfoActivity.class, bundle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_layout, container, false);
        // initView must run before init, because init and the replies it triggers write to the
        // views found there.
        initView(view);
        init();
        return view;
    }

    /**
     * Order matters: the login flag is settled first because the company-name branch and every
     * later login check read MyApplication.isIsLogined().
     */
    private void init() {
        /**
         * 初始化登录状态
         */
        boolean isLogined = SharedPreferenceUtils.getValue(mActivity, "isAutoLogin", false);
        // Logged in only when auto-login is stored or the activity reports a button login, and a
        // phone number is also stored; if not, the global flag is left as it was rather than set
        // to false.
        if ((isLogined || mActivity.isButtonLogin()) && !TextUtils.isEmpty(
                SharedPreferenceUtils.getValue(mActivity, "phoneNum", ""))) {
            MyApplication.setIsLogined(true);
        }
        /**
         * 检测更新
         */
        if (SharedPreferenceUtils.getValue(mActivity, "isRestartUpdate", false)) {
            // The check runs only while "isRestartUpdate" is true, and the flag is cleared right
            // after the request is issued, whatever the reply turns out to be.
            ApiMethods.checkUpdate(new ProgressObserver<>(mActivity, listener));
            SharedPreferenceUtils.putValue(mActivity, "isRestartUpdate", false);
        }
        /**
         * 获取推送标签(市)
         */
        locationService = new LocationService(mActivity);
        // The listener is registered before start so the first fix reaches it; the service is
        // stopped either by that listener or in onStop.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
        /**
         * 获取公司名称
         */
        if (MyApplication.isIsLogined()) {
            ApiMethods.getCompanyName(new MyObserver<>(mActivity, companyNameListener));
        } else {
            // Without a login the label doubles as a link to the login screen, and the spinner is
            // left untouched.
            mCompanyNameTV.setText("请登录");
            mCompanyNameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.readyGo(LoginActivity.class);
                }
            });
        }
        /**
         * 如果10分钟内请求过，则读取老数据
         */
        loadOldNews();
        long currentTime = System.currentTimeMillis();
        // A missing timestamp reads as 0, so on first run currentTime minus 0 always exceeds the
        // window and a fetch happens.
        newsTime = (long) SharedPreferenceUtils.getValue(mActivity, "home_news_time", (long) 0);
        long intervalTime = 10 * 60 * 1000;
        // The window is 600,000 ms: last fetch at T and now T + 599,999 reuses the cache; at T +
        // 600,000 or later a new request is sent.
        if ((currentTime - newsTime) >= intervalTime) {
            // onError is overridden so a failed request reloads the cached list instead of leaving
            // the screen as it was.
            ApiMethods.getNews(new MyObserver<ResponseBody>(mActivity, newsListener) {
                @Override
                public void onError(Throwable e) {
                    loadOldNews();
                }
            });
        } else {
            loadOldNews();
        }
    }

    /**
     * Shows the spinner in place of the label; the adapter is built directly over companyList,
     * with one layout for the selected item and another for the drop-down rows.
     */
    private void initSpanner() {
        mHomeSpinner.setVisibility(View.VISIBLE);
        mCompanyNameTV.setVisibility(View.GONE);
        //创建ArrayAdapter对象
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                mActivity, R.layout.item_spinner_text_head, companyList);
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_text);
        mHomeSpinner.setAdapter(arrayAdapter);
        mHomeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending update dialog or float fade-in so they cannot run after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        // Location updates end here whether or not a city was already found; the listener is
        // registered again only when init runs.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewId.mHomeFloat:
                // The button is hidden while the phone dialog is up; the dismiss listener brings
                // it back 600 ms later through floatActionRunnable.
                mHomeFloat.setVisibility(View.GONE);
                dialog = new PhoneCallDialog(mActivity);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handler.postDelayed(floatActionRunnable, 600);
                    }
                });
                break;
            case R.ViewId.icon_financial_statement:
                checkToJump(FinancialStatementsActivity.class);
                break;
            case R.ViewId.icon_tax_statements:
                // Tax and output-tax tiles need both a login and a signed contract; logged-in
                // users without a contract only get a toast and stay on this screen.
                if (MyApplication.isIsLogined()) {
                    if (mActivity.isContract()) {
                        mActivity.readyGo(TaxActivity.class);
                    } else {
                        Toast.makeText(mActivity, "您还未进行签约认证!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mActivity.readyGo(LoginActivity.class);
                }
                break;
            case R.ViewId.icon_salary_statements:
                checkToJump(PayrollActivity.class);
                break;
            case R.ViewId.icon_value_added:
                if (MyApplication.isIsLogined()) {
                    if (mActivity.isContract()) {
                        mActivity.readyGo(OutputTaxActivity.class);
                    } else {
                        Toast.makeText(mActivity, "您还未进行签约认证!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mActivity.readyGo(LoginActivity.class);
                }
                break;
            case R.ViewId.icon_value_added_gs:
                checkToJump(InnovationServiceShopActivity.class);
                break;
            case R.ViewId.icon_apply_loan:
                if (MyApplication.isIsLogined()) {
                    // The loan tile does not navigate directly: the server check runs first and
                    // userInfoListener decides between the loan form and the system-info screen.
                    ApiMethods.fengyedaiInfo(new MyObserver<>(mActivity, userInfoListener));

                } else {
                    mActivity.readyGo(LoginActivity.class);
                }
                break;
            case R.ViewId.icon_business_support:
                if (MyApplication.isIsLogined()) {
                    // This tile needs only a login and opens TaxOptimizeActivity directly, with no
                    // server check.
                    mActivity.readyGo(TaxOptimizeActivity.class);

                } else {
                    mActivity.readyGo(LoginActivity.class);
                }
                break;
            case R.ViewId.icon_more_service:
                // Opens no screen; it delegates to the host activity with position 1.
                mActivity.switchPosition(1);
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view field and wires click handling; all tiles share this fragment's onClick,
     * which dispatches on the view id.
     */
    private void initView(View view) {
        mHomeSpinner = (Spinner) view.findViewById(R.ViewId.mHomeSpinner);
        mCompanyNameTV = (TextView) view.findViewById(R.ViewId.mCompanyNameTV);
        mHomeFloat = (ImageView) view.findViewById(R.ViewId.mHomeFloat);
        icon_financial_statement = (LinearLayout) view.findViewById(R.ViewId.icon_financial_statement);
        icon_tax_statements = (LinearLayout) view.findViewById(R.ViewId.icon_tax_statements);
        icon_salary_statements = (LinearLayout) view.findViewById(R.ViewId.icon_salary_statements);
        icon_value_added = (LinearLayout) view.findViewById(R.ViewId.icon_value_added);
        icon_value_added_gs = (LinearLayout) view.findViewById(R.ViewId.icon_value_added_gs);
        icon_apply_loan = (LinearLayout) view.findViewById(R.ViewId.icon_apply_loan);
        icon_business_support = (LinearLayout) view.findViewById(R.ViewId.icon_business_support);
        icon_more_service = (LinearLayout) view.findViewById(R.ViewId.icon_more_service);
        newsListLV = (FixedListView) view.findViewById(R.ViewId.mNewsListView);
        mScrollView = (ScrollView) view.findViewById(R.ViewId.mScrollView);
        /**
         * 点击事件
         */
        mHomeFloat.setOnClickListener(this);
        icon_financial_statement.setOnClickListener(this);
        icon_tax_statements.setOnClickListener(this);
        icon_salary_statements.setOnClickListener(this);
        icon_value_added.setOnClickListener(this);
        icon_value_added_gs.setOnClickListener(this);
        icon_apply_loan.setOnClickListener(this);
        icon_business_support.setOnClickListener(this);
        icon_more_service.setOnClickListener(this);
        /**
         * 点击监听
         */
        newsListLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(mActivity, CommonWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "NEWS");
                // The row index i is used directly into newsData's articles, so it relies on
                // newsData being the same object the current adapter was built from, which both
                // newsListener and loadOldNews keep true.
                bundle.putString("url", newsData.getData().getArticles().get(i).getUrl());
                mIntent.putExtras(bundle);
                mActivity.startActivity(mIntent);
            }
        });
    }

    /**
     * 检查登录状态跳转
     */
    private void checkToJump(Class<?> clazz) {
        // Used by tiles that need only a login, unlike the tax tiles, which also check the
        // contract.
        if (MyApplication.isIsLogined()) {
            mActivity.readyGo(clazz);
        } else {
            mActivity.readyGo(LoginActivity.class);
        }
    }

    /**
     * Rebuilds the list from the JSON cached by newsListener; with no cached text it does nothing
     * and any adapter already set stays in place.
     */
    private void loadOldNews() {
        Gson mGson = new Gson();
        String json = SharedPreferenceUtils.getValue(mActivity, "home_news_json", "");
        if (json != null && !"".equals(json)) {
            newsData = mGson.fromJson(json, HomeNewsEntity.class);
            HomeNewsAdapter mAdapter = new HomeNewsAdapter(mActivity, newsData);
            newsListLV.setAdapter(mAdapter);
        }
    }

    /**
     * Splits both strings on dots and compares part by part as integers, padding the shorter one
     * with zeros: "4.1" vs "4.1.0" gives 0, and "4.0.0" vs "4.0.2" stops at the third part with 0
     * < 2 and returns -1.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
                int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
                int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
                if (x != y) {
                    return x < y ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            // Any part that is not a plain integer, such as "4.0.0-rc", makes the whole comparison
            // fall back to lexicographic order, whose result can be any int, so callers should
            // read only its sign.
            return a.compareTo(b);
        }
    }

    private void canJumpBusinessSupport() {
        // The reply is delivered to jumpBusinessSupportListener; the request goes through a
        // ProgressObserver built with getActivity().
        ApiMethods.canJumpBusinessSupport(new ProgressObserver<>(getActivity(), jumpBusinessSupportListener));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears callbacks on mHandler when the fragment itself is destroyed, which is later than
        // the handler cleanup in onDestroyView.
        mHandler.removeCallbacksAndMessages(null);
    }
}
