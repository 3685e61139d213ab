/*
 * Shows the service-period list with pull-to-refresh. onCreate binds the views, sets up the title
 * bar and refresh layout, and attaches one adapter over list before requesting the data; each
 * swipe repeats the request. servicePeriodListener refills list in place and notifies the adapter,
 * so the adapter from initView stays valid across refreshes. A non-zero code forwards the server
 * message to SystemInfoActivity, and read or parse failures stop the spinner and show a dialog.
 * httpListener handles the same reply shape for NoHttp responses tagged ACQUIRE_DATA_LIST_REQUEST.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.adapter.ServicePeriodAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.ServicePeriodEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务期限
 */
public class ServicePeriodActivity extends BaseActivity {

    /**
     * The what tag that httpListener checks before parsing a response.
     */
    private static final int ACQUIRE_DATA_LIST_REQUEST = 1;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    ListView listview;
    private ServicePeriodAdapter adapter;
    /**
     * Never reassigned, only cleared and refilled, because the adapter keeps this exact list
     * object.
     */
    private List<ServicePeriodEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_period);
        ButterKnife.bind(this);
        init();
        // initView must run before initData, because the response handlers call
        // adapter.notifyDataSetChanged.
        initView();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.service_period_query));

        srl.setColorSchemeResources(R.color.colorPrimary);
        // Each pull sends a new request through the same listener; the spinner stays on until a
        // handler calls setRefreshing(false).
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                acquireDataListRequest();
            }
        });
    }

    private void initView() {
        adapter = new ServicePeriodAdapter(mContext, list);
        listview.setAdapter(adapter);
    }

    private void initData() {
        acquireDataListRequest();
    }

    private void acquireDataListRequest() {
        // A new observer is made per request, while the listener is shared by all of them.
        ProgressObserver<ResponseBody> observer = new ProgressObserver<>(ServicePeriodActivity.this, servicePeriodListener);
        ApiMethods.servicePeriod(observer);
    }

    ObserverOnNextListener<ResponseBody> servicePeriodListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // Trimming strips surrounding whitespace before parsing, which JSONObject would
                // otherwise have to skip.
                final JSONObject obj = new JSONObject(responseBody.string().trim());
                Logger.json(obj.toString());
                if (obj.getInt("code") == 0) {
                    JSONObject data = obj.getJSONObject("data");
                    // Clearing and refilling in one step means one notify redraws the full new
                    // set, for example 8 old rows replaced by 5 new ones.
                    list.clear();
                    list.addAll(JsonUtil.stringToList(data.getJSONArray("listData").toString(), ServicePeriodEntity.class));
                    adapter.notifyDataSetChanged();
                    // Of the two branches only this one stops the refresh indicator; the other
                    // finishes the screen.
                    srl.setRefreshing(false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBackHome", false);
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", obj.getString("msg"));
                    // Screen is replaced without stopping the spinner, unlike the other branches.
                    readyGoThenKill(SystemInfoActivity.class, bundle);//回到信息反馈窗口
                }
            } catch (IOException e) {
                // A failed body read and bad JSON both stop the spinner and show the exception
                // text in a dialog.
                e.printStackTrace();
                srl.setRefreshing(false);
                showMessageDialog(R.string.request_failed, e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                srl.setRefreshing(false);
                showMessageDialog(R.string.request_failed, e.getMessage());
            }
        }
    };

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 is parsed; any other status just reaches the final
            // setRefreshing(false).
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == ACQUIRE_DATA_LIST_REQUEST) {
                    final JSONObject obj = response.get();
                    Logger.json(obj.toString());
                    try {
                        int code = obj.getInt("code");
                        if (code == 0) {
                            JSONObject data = obj.getJSONObject("data");
                            // Same in-place refill as servicePeriodListener, so both paths keep
                            // the initView adapter valid.
                            list.clear();
                            list.addAll(JsonUtil.stringToList(data.getJSONArray("listData").toString(), ServicePeriodEntity.class));
                            adapter.notifyDataSetChanged();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBackHome", false);
                            bundle.putBoolean("isOK", false);
                            bundle.putString("msg", "系统提示");
                            bundle.putString("reason", obj.getString("msg"));
                            readyGoThenKill(SystemInfoActivity.class, bundle);//回到信息反馈窗口
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after every success callback, whatever the status or code.
            srl.setRefreshing(false);
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
            // Each failure stops the spinner so the user can pull again.
            srl.setRefreshing(false);
        }
    };
}
