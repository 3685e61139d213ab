/*
 * Lists the user's value-added service orders under two tabs, unpaid and paid, and shows the
 * user's points. onCreate binds views through ButterKnife, then initData sends two POST requests
 * that share one listener. The listener tells the replies apart by their what code, parses the
 * JSON and posts a message to handler, which is the only place the views are updated from replies.
 * The type field carries the chosen tab into both the list request and the adapter, and tab clicks
 * change type and re-send only the list request.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.BuildConfig;
import com.calvotra.R;
import com.calvotra.adapter.MyEntrepreneurshipServiceAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.MyEntrepreneurshipServiceEntity;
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

/**
 * 我的创业服务
 *
 */
public class MyEntrepreneurshipServiceActivity extends BaseActivity {

    /**
     * Handler message codes and request what codes are separate number spaces, so UPDATE_VIEW and
     * GET_DATA both being 1, or NODATA and REQUEST_INTEGRAL both being 2, do not collide. The
     * first set is read only in handleMessage, the second only in onSucceed.
     */
    private static final int UPDATE_VIEW = 1;
    private static final int GET_DATA = 1;
    private static final int REQUEST_INTEGRAL = 2;
    private List<MyEntrepreneurshipServiceEntity> list = new ArrayList<>();
    private MyEntrepreneurshipServiceAdapter adapter;
    private int type = 1;//1未付款，2已付款
    private static final int NODATA = 2;
    private String userIntegral;
    private static final int UPDATE_GRADE = 3;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.unpaid_tv)
    TextView unpaidTv;
    @BindView(R.id.paid_tv)
    TextView paidTv;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_layout)
    ConstraintLayout nodataLayout;
    @BindView(R.id.lv_ll)
    LinearLayout lvLl;
    @BindView(R.id.grade_tv)
    TextView gradeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_entrepreneurship_service);
        // Binding must come before init, which calls methods on titleBar.
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        titleBar.setTitle("我的增值服务");
        titleBar.setLeftClickFinish(this);
    }

    private void initData() {
        requestData();
        // Both requests go out together and their replies may arrive in either order; each reply
        // updates only its own views.
        requestIntegral();
    }

    @OnClick({R.id.paid_tv, R.id.unpaid_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paid_tv:
                // Clicking the tab that is already selected does nothing, so no duplicate request
                // is sent. Otherwise the tab colours swap, the list area is shown again in case an
                // earlier empty reply hid it, and the list is re-requested with the new type.
                if (type != 2) {
                    type = 2;
                    paidTv.setTextColor(android.graphics.Color.WHITE);
                    unpaidTv.setTextColor(android.graphics.Color.BLACK);
                    paidTv.setBackgroundColor(Utils.getColor(this, R.color.colorPrimary));
                    unpaidTv.setBackgroundColor(Utils.getColor(this, R.color.white));
                    lvLl.setVisibility(View.VISIBLE);
                    nodataLayout.setVisibility(View.GONE);
                    requestData();
                }
                break;
            case R.id.unpaid_tv:
                if (type != 1) {
                    type = 1;
                    unpaidTv.setTextColor(android.graphics.Color.WHITE);
                    paidTv.setTextColor(android.graphics.Color.BLACK);
                    unpaidTv.setBackgroundColor(Utils.getColor(this, R.color.colorPrimary));
                    paidTv.setBackgroundColor(Utils.getColor(this, R.color.white));
                    lvLl.setVisibility(View.VISIBLE);
                    nodataLayout.setVisibility(View.GONE);
                    requestData();
                }
                break;
        }
    }

    /**
     * The handler is created as a field while the activity is constructed, so it uses that
     * thread's looper and runs its messages on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    // A new adapter is built on each update, using the type current at that moment
                    // and the list the reply just assigned.
                    adapter = new MyEntrepreneurshipServiceAdapter(MyEntrepreneurshipServiceActivity.this, list, type);
                    listview.setAdapter(adapter);
                    break;
                case NODATA:
                    // Hides the list container and shows the empty layout; onViewClicked reverses
                    // this before the next load.
                    lvLl.setVisibility(View.GONE);
                    nodataLayout.setVisibility(View.VISIBLE);
                    break;
                case UPDATE_GRADE:
                    // Concatenating with an empty string means setText always receives a String,
                    // even when userIntegral is null.
                    gradeTv.setText(userIntegral + "");
                    break;
            }
        }
    };

    private void requestData() {
        // This starts a fresh list and leaves the one the current adapter may still hold untouched.
        // The reply then assigns a new list rather than refilling this one.
        list = new ArrayList<>();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80119);
        // The login token pair is read from shared preferences, defaulting to 0 and an empty
        // string when absent.
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", (long) 0));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        // 1 asks for unpaid orders and 2 for paid ones; the value follows the selected tab.
        request.add("type", type);

        request(GET_DATA, request, httpListener, true, true);
    }

    private void requestIntegral() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80127);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", (long) 0));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));

        request(REQUEST_INTEGRAL, request, httpListener, true, false);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A reply with any status other than 200 is dropped without feedback.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case GET_DATA:
                        JSONObject jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray array = data.getJSONArray("listData");
                                list = JsonUtil.stringToList(array.toString(), MyEntrepreneurshipServiceEntity.class);
                                // A null or empty result, for example listData being [], switches
                                // to the empty-state view and leaves the current adapter in place.
                                // The break leaves the switch before UPDATE_VIEW is posted.
                                if (list == null || list.size() == 0) {
                                    handler.sendEmptyMessage(NODATA);
                                    break;
                                }
                                handler.sendEmptyMessage(UPDATE_VIEW);

                            } else {
                                // A non-zero code shows the server's msg text as a toast and
                                // leaves the views unchanged.
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped key ends up here; the exception is only
                            // printed, so the screen keeps its previous contents.
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_INTEGRAL:
                        JSONObject jsonObj = response.get();
                        Logger.json(jsonObj.toString());
                        try {
                            int code = jsonObj.getInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObj.getJSONObject("data");
                                // points is read with getString, so a numeric value is shown in
                                // its text form.
                                userIntegral = data.getString("points");
                                handler.sendEmptyMessage(UPDATE_GRADE);
                            } else {
                                showToast(jsonObj.getString("msg"));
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
            // The failure dialog appears only in debug builds; in other builds a failed request
            // leaves the screen unchanged.
            if ("debug".equals(BuildConfig.BUILD_TYPE)) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };
}
