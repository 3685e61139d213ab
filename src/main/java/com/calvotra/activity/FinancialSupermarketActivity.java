/*
 * Shows a red-packet banner and a list of financing products built from up to two server sections,
 * and lets the user grab a red packet. onCreate sets up the list and starts the red-packet request
 * and the first-section request at the same time. All responses go to one HttpListener, which
 * branches on the request's what code. It stores parsed values in fields and posts messages to a
 * Handler that updates the banner or refreshes the list adapter. The second section is requested
 * only from the first section's success handling, so it is always appended after the first.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.BuildConfig;
import com.calvotra.R;
import com.calvotra.adapter.FinancingAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.FinancingEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialSupermarketActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.red_package_ll)
    LinearLayout redPackageLl;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.residue_tv)
    TextView residueTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.way_tv)
    TextView wayTv;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Shared with FinancingAdapter; entries are appended and the adapter is told through
     * UPDATE_LIST. Each section adds a title entry followed by its items.
     */
    private List<FinancingEntity> list = new ArrayList<>();
    private FinancingAdapter adapter;

    /**
     * Filled only by a red-packet response with code 0, then read by the UPDATE_REDPACKAGE branch
     * of the handler.
     */
    private String title;
    private String tag;
    private String surplus;
    private String proportion;
    private String arrival;

    /**
     * These message codes share values with the request codes below, but they are handled by the
     * Handler rather than by the listener, so the two sets never mix.
     */
    private final static int UPDATE_REDPACKAGE = 2;
    private final static int HIDE_REDPACKAGE   = 3;
    private final static int UPDATE_LIST = 4;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_REDPACKAGE : // 显示红包信息

                    redPackageLl.setVisibility(View.VISIBLE);

                    typeTv.setText(tag);
                    descriptionTv.setText(title);
                    residueTv.setText(surplus);
                    // proportion arrives as a string and is parsed to an int for the progress bar;
                    // for example "35" gives a progress of 35.
                    int proNum = Integer.valueOf(proportion);
                    progressBar.setProgress(proNum);
                    wayTv.setText(arrival);
                    break;

                case HIDE_REDPACKAGE : // 隐藏红包信息

                    redPackageLl.setVisibility(View.GONE);
                    break;

                case UPDATE_LIST :  // 更新数据集合

                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * what codes passed to request(); onSucceed and onFailed receive them back and dispatch on
     * them.
     */
    private final static int REQUIRE_RED_PACKAGE_DETAIL = 1;   // 请求红包信息
    private final static int GET_ONE_DATA_REQUEST = 2;
    private final static int GET_TWO_DATA_REQUEST = 3;
    private final static int GRAB_RED_PACKAGE_REQUEST = 4;
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 responses are handled; any other status leaves the screen as it is,
            // with no toast or dialog.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUIRE_RED_PACKAGE_DETAIL:

                        JSONObject jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            // code 0 fills the banner fields, code 1 hides the banner, and any
                            // other code shows the server's msg as a toast.
                            if (code == 0) { // 操作成功 有红包信息

                                JSONObject data = jsonObject.getJSONObject("data");
                                title = data.getString("title");
                                tag = data.getString("tag");
                                surplus = data.getString("surplus"); // 剩余获取人次
                                proportion = data.getString("proportion"); // 比例
                                arrival = data.getString("arrival");  // 到账方式

                                handler.sendEmptyMessage(UPDATE_REDPACKAGE);

                            } else if (code == 1) { // 没有红包信息
                                handler.sendEmptyMessage(HIDE_REDPACKAGE);

                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case GET_ONE_DATA_REQUEST:

                        JSONObject jsonObject1 = response.get();
                        Logger.json(jsonObject1.toString());
                        try {
                            int code = jsonObject1.getInt("code");
                            if (code == 0) {
                                String itemData = jsonObject1.getJSONObject("data").getJSONArray("itemData").toString();
                                JSONArray jsonArray = new JSONArray(itemData);
                                // An empty first section adds nothing and goes straight to the
                                // second request. A nonzero code or a JSONException here stops the
                                // chain, so the second section is never fetched.
                                if (jsonArray.length() == 0) {  // 银行特供区数据为空

                                    getTwoDataRequest();

                                } else {
                                    List<FinancingEntity> listData = JsonUtil.stringToList(itemData, FinancingEntity.class);
                                    // A TITLE entry is inserted at index 0 so the section heading
                                    // appears above its items in the list.
                                    FinancingEntity entity0 = new FinancingEntity();
                                    entity0.setType(FinancingEntity.TITLE);
                                    entity0.setItemTitle("银行特供区");
                                    listData.add(0, entity0);

                                    list.addAll(listData);
                                    handler.sendEmptyMessage(UPDATE_LIST);

                                    getTwoDataRequest();
                                }

                            } else {
                                showToast(jsonObject1.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case GET_TWO_DATA_REQUEST:
                        JSONObject jsonObject2 = response.get();
                        Logger.json(jsonObject2.toString());
                        try {
                            int code = jsonObject2.getInt("code");
                            if (code == 0) {

                                String itemData = jsonObject2.getJSONObject("data").getJSONArray("itemData").toString();
                                JSONArray jsonArray = new JSONArray(itemData);

                                // An empty second section adds nothing, not even its heading.
                                if (jsonArray.length() == 0) {
                                    // 稳健收益区数据为空
                                } else {
                                    List<FinancingEntity> listData = JsonUtil.stringToList(itemData, FinancingEntity.class);
                                    // Items in the second section are tagged with region type TWO;
                                    // first-section items keep whatever region type they were
                                    // parsed with.
                                    for (int i = 0; i < listData.size(); i++) {
                                        FinancingEntity entity = listData.get(i);
                                        entity.setRegionType(FinancingEntity.TWO);
                                    }
                                    FinancingEntity entity0 = new FinancingEntity();
                                    entity0.setType(FinancingEntity.TITLE);
                                    entity0.setItemTitle("稳健收益区");
                                    listData.add(0, entity0);

                                    list.addAll(listData);
                                    handler.sendEmptyMessage(UPDATE_LIST);
                                }
                            } else {
                                showToast(jsonObject2.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case GRAB_RED_PACKAGE_REQUEST:

                        JSONObject jsonObject3 = response.get();
                        Logger.json(jsonObject3.toString());

                        try {
                            int code = jsonObject3.getInt("code");
                            String msg = jsonObject3.getString("msg");
                            // Both outcomes open FinancialSystemInfoActivity with the same keys:
                            // msg holds a success or failure label, reason holds the server's msg,
                            // and isOK tells the two apart.
                            Bundle bundle = new Bundle();

                            if (code == 0) {
                                bundle.putString("msg", "操作成功");
                                bundle.putString("reason", msg);
                                bundle.putBoolean("isOK", true);
                                readyGo(FinancialSystemInfoActivity.class, bundle);
                            } else {
                                bundle.putString("msg", "操作失败");
                                bundle.putString("reason", msg);
                                bundle.putBoolean("isOK", false);
                                readyGo(FinancialSystemInfoActivity.class, bundle);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Failures show a dialog only in debug builds; in other builds a failed request passes
            // silently.
            if ("debug".equals(BuildConfig.BUILD_TYPE)) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_supermarket);

        ButterKnife.bind(this);

        init();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("创业加油站");
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));

        // Keeps the list from taking focus. The adapter is created over the shared list field, so
        // later appends only need notifyDataSetChanged.
        listview.setFocusable(false);
        adapter = new FinancingAdapter(this, list);
        listview.setAdapter(adapter);

    }

    /**
     * The red-packet request and the first-section request run independently; the list does not
     * wait for the banner.
     */
    private void initData() {
        // 请求红包信息
        requireRedPackageDetail();

        // 请求数据
        getOneDataRequest();
    }

    private void requireRedPackageDetail () {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance-app.example", RequestMethod.POST);
        request.add("apiCode", 80311);
        // The session token id and token are read from shared preferences, with defaults used when
        // nothing is stored.
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(this, "tokenId", (long) 0));
        request.add("token", (String) SharedPreferenceUtils.getValue(this, "token", ""));

        request(REQUIRE_RED_PACKAGE_DETAIL, request, httpListener, true, false);
    }

    private void getOneDataRequest() {
        // Clears the list before asking for the first section, so a reload rebuilds both sections
        // from scratch rather than adding to old entries.
        list.clear();

        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance-app.example", RequestMethod.POST);
        request.add("apiCode", 80328);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(this, "tokenId", (long) 0));
        request.add("token", (String) SharedPreferenceUtils.getValue(this, "token", ""));

        request(GET_ONE_DATA_REQUEST, request, httpListener, true, false);
    }

    private void getTwoDataRequest() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance-app.example", RequestMethod.POST);
        // Unlike the other requests, this one sends no session fields, only the api code and a
        // type of 1.
        request.add("apiCode", 80321);
        request.add("type", 1);

        request(GET_TWO_DATA_REQUEST, request, httpListener, true, false);
    }

    /**
     * 抢红包
     */
    private void grabRedPackageRequest () {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance-app.example", RequestMethod.POST);
        request.add("apiCode", 80312);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(this, "tokenId", (long) 0));
        request.add("token", (String) SharedPreferenceUtils.getValue(this, "token", ""));

        request(GRAB_RED_PACKAGE_REQUEST, request, httpListener, true, false);
    }

    /**
     * Sends the grab request; its result is handled in the GRAB_RED_PACKAGE_REQUEST branch of
     * httpListener.
     */
    @OnClick(2131296595)
    public void onViewClicked() {
        grabRedPackageRequest();
    }
}
