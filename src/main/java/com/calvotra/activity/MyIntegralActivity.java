/*
 * Shows the user's points balance above a paged list of point records, with pull-to-refresh and
 * load-more. onCreate binds the views and attaches an adapter to the shared list. It then sends
 * two POST requests, one for the balance and one for the first page of records. Both replies reach
 * the single httpListener and are told apart by their what code. The listener stores the parsed
 * data in fields and posts a message to handler, which updates the views. The page counter and the
 * list are shared between the swipe callbacks and the listener.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvotra.R;
import com.calvotra.adapter.MyIntegralAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.MyIntegralEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.grade_tv)
    TextView gradeTv;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private MyIntegralAdapter adapter;
    /**
     * Backing list of the adapter. The listener appends to it and a refresh clears it, so the
     * adapter shows whatever is held here.
     */
    private List<MyIntegralEntity> list = new ArrayList<>();

    private final static int REQUEST_DATA = 0;
    private final static int REQUEST_INTEGRAL = 1;
    /**
     * UPDATE_VIEW has the same value as REQUEST_INTEGRAL, but one is a handler message code and
     * the other a request code, so they never meet in the same switch.
     */
    private final static int UPDATE_VIEW = 1;
    private final static int NODATA = 2;
    private final static int UPDATE_INTEGRAL = 3;
    /**
     * Written by the listener just before UPDATE_INTEGRAL is posted, and then read by the handler.
     */
    private String points;//积分值
    /**
     * Page number sent with each record request, starting at 1. Load-more raises it and a failed
     * request lowers it again.
     */
    private int page = 1;

    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, which here
     * is the thread constructing the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    adapter.notifyDataSetChanged();
                    break;

                case UPDATE_INTEGRAL://更新积分值
                    gradeTv.setText(points);
                    break;

                // Reached only when a successful reply adds nothing and the list is still empty.
                case NODATA://没有数据了
                    swipeToLoadLayout.setVisibility(View.GONE);
                    nodataLayout.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        // init must run first, because the adapter has to exist before any reply calls
        // notifyDataSetChanged.
        init();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("积分");

        adapter = new MyIntegralAdapter(this, list);
        listview.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and empties the list before requesting, so the
                // reply replaces the old rows instead of adding to them.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                requireData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request is sent; onFailed lowers it again if
                // the request fails.
                page++;
                requireData();
            }
        });
    }


    private void initData() {
        // Both requests are sent at once. Each reply is handled on its own, according to its what
        // code.
        requestIntegral();
        requireData();
    }

    @OnClick({R.id.tuijian, R.id.qiandao, R.id.dashang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuijian:
                readyGo(RecommendCustomerActivity.class);
                break;

            case R.id.qiandao:
                showToast("对不起，该功能暂未开放！");
                break;

            case R.id.dashang:
                Bundle data = new Bundle();
                data.putInt("identityType",1);
                readyGo(ContactActivity.class, data);
                break;
        }
    }

    /**
     * 请求积分
     */
    private void requestIntegral() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.backend.example", RequestMethod.POST);
        // Both requests use the same URL, and only the apiCode value tells the two operations
        // apart.
        request.add("apiCode", 80127);
        // The credentials come from shared preferences, and a default is used for each one when
        // nothing is stored.
        request.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", Long.valueOf(0L)).longValue());
        request.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
        // The reply reaches httpListener with what set to REQUEST_INTEGRAL.
        request(REQUEST_INTEGRAL, request, httpListener, true, false);

    }

    /**
     * 请求数据
     */
    private void requireData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.backend.example", RequestMethod.POST);
        request.add("apiCode", 80132);
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", Long.valueOf(0L)).longValue());
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        // The current page is included so the server returns only that slice of records.
        request.add("page", page);
        request(REQUEST_DATA, request, httpListener, false, false);
    }


    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only an HTTP 200 reply is processed. Any other status leaves the data as it was.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUEST_INTEGRAL:
                        JSONObject object1 = response.get();
                        Logger.json(object1.toString());
                        try {
                            int code = object1.getInt("code");
                            // A code of 0 means success. Any other code shows the server's msg as
                            // a toast and leaves the balance as it was.
                            if (code == 0) {
                                JSONObject jsonObject = object1.getJSONObject("data");
                                points = jsonObject.getString("points");
                                handler.sendEmptyMessage(UPDATE_INTEGRAL);
                            } else {
                                showToast(object1.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;


                    case REQUEST_DATA:
                        // Both indicators are stopped, whichever gesture started the request.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            if (code == 0) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                List<MyIntegralEntity> tempList = JsonUtil.stringToList(jsonObject.getString("listData"), MyIntegralEntity.class);

                                // The new rows are appended before the checks below, so
                                // list.size() already counts them.
                                list.addAll(tempList);

                                // Example: if page 3 returns 0 rows while 20 are shown, the user
                                // gets the "no more data" toast. If the first load returns 0 rows
                                // and the list is empty, NODATA swaps in the empty-state layout.
                                if (tempList.size() != 0) {
                                    handler.sendEmptyMessage(UPDATE_VIEW);
                                } else {
                                    if (list.size() != 0 && tempList.size() == 0) {
                                        showToast("没有更多数据了");
                                    } else if (list.size() == 0) {
                                        handler.sendEmptyMessage(NODATA);
                                    }
                                }
                            } else {
                                showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else if (what == REQUEST_DATA) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // The page is rolled back so the next load-more asks for the same page again. For
            // example, if page 3 fails, the counter returns to 2 and the next swipe requests 3.
            if (what == REQUEST_DATA && page > 1) {
                page--;
            }
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };


}
