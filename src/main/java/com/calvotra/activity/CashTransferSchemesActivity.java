/*
 * Lists repayment schedule entries in a paged list with three filter tabs (all, amortized and
 * unamortized), kept as currentState values 0, 1 and 2. requireData posts the current state and
 * page to the server, and httpListener appends each returned page to the shared list that the
 * adapter shows. Pull to refresh and each tab click reset page to 1 and clear the list before
 * requesting; load more increments page, and a failed request steps it back. After a response,
 * view changes go through handler as UPDATE_VIEW, which redraws the tab highlight and the list, or
 * NODATA, which swaps the list for an empty placeholder.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.adapter.CashTransferSchemesAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.CashTransferSchemesEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashTransferSchemesActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.unamortized_tv)
    TextView unamortizedTv;
    @BindView(R.id.amortized_tv)
    TextView amortizedTv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nodata_layout)
    ConstraintLayout nodataLayout;

    /**
     * Request tag checked in onSucceed, so only responses sent by requireData are handled.
     */
    private static final int REQUIRE_DATA = 0x00;

    /**
     * Shared by reference with the adapter, so every add or clear here must be followed by
     * notifyDataSetChanged before it shows on screen.
     */
    private List<CashTransferSchemesEntity> list = new ArrayList<>();
    private CashTransferSchemesAdapter adapter;
    //默认当前是第一页
    private int page = 1;
    //默认当前显示状态为全部
    private int currentState = 0;

    private final static int UPDATE_VIEW = 0x01;
    private final static int NODATA = 0x02;
    /**
     * Bound to the looper of the thread that creates the activity, so both message types make
     * their view changes there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    // The tab highlight follows currentState only after data arrives, so a tapped
                    // tab changes its look when its response comes back.
                    updateTabState();
                    adapter.notifyDataSetChanged();
                    break;
                case NODATA:
                    // Hides the pull layout, so refresh and load more are not available until a
                    // tab click makes it visible again.
                    swipeToLoadLayout.setVisibility(View.GONE);
                    nodataLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_transfer_schemes);
        ButterKnife.bind(this);
        // init must run before initData because it creates the adapter that responses notify.
        init();
        initData();
    }

    private void init() {
        titleBar.setTitle("回款计划");
        titleBar.setLeftClickFinish(this);
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
        // The adapter is given this same list instance, so the rows it shows are whatever list
        // holds.
        adapter = new CashTransferSchemesAdapter(this, list);
        listview.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page and empties the rows before the request, so old entries
                // for this state are not kept.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                requireData(currentState);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with page 2 loaded this asks for page 3 of the current state;
                // onFailed brings it back to 2 if the request fails.
                page++;
                requireData(currentState);
            }
        });

    }

    private void initData() {
        // The first load always asks for state 0, which matches the default currentState.
        requireData(0);
    }

    private void updateTabState() {
        // All three tabs are first reset to the unselected look, then only the one matching
        // currentState is highlighted; a state outside 0 to 2 leaves none highlighted.
        allTv.setBackgroundResource(R.drawable.tab_bg_unselected_left);
        allTv.setTextColor(Utils.getColor(this, R.color.light_common_text_color));
        unamortizedTv.setBackgroundResource(R.color.white);
        unamortizedTv.setTextColor(Utils.getColor(this, R.color.light_common_text_color));
        amortizedTv.setBackgroundResource(R.drawable.tab_bg_unselected_right);
        amortizedTv.setTextColor(Utils.getColor(this, R.color.light_common_text_color));
        switch (currentState) {
            case 0:
                allTv.setBackgroundResource(R.drawable.tab_bg_selected_red_left);
                allTv.setTextColor(Utils.getColor(this, R.color.white));
                break;
            case 1:
                amortizedTv.setBackgroundResource(R.drawable.tab_bg_selected_red_right);
                amortizedTv.setTextColor(Utils.getColor(this, R.color.white));
                break;
            case 2:
                unamortizedTv.setBackgroundResource(R.color.financing_red);
                unamortizedTv.setTextColor(Utils.getColor(this, R.color.white));
                break;
        }
    }

    @OnClick({R.id.unamortized_tv, R.id.amortized_tv, R.id.all_tv})
    public void onViewClicked(View view) {
        // Each tab sets its state, starts again at page 1, clears the rows and makes the list
        // visible again in case NODATA hid it, then requests data.
        switch (view.getId()) {
            case R.id.unamortized_tv:
                currentState = 2;
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                swipeToLoadLayout.setVisibility(View.VISIBLE);
                nodataLayout.setVisibility(View.GONE);
                requireData(currentState);
                break;
            case R.id.amortized_tv:
                currentState = 1;
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                swipeToLoadLayout.setVisibility(View.VISIBLE);
                nodataLayout.setVisibility(View.GONE);
                requireData(currentState);
                break;
            case R.id.all_tv:
                currentState = 0;
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                swipeToLoadLayout.setVisibility(View.VISIBLE);
                nodataLayout.setVisibility(View.GONE);
                requireData(currentState);
                break;
        }
    }

    /**
     * 请求数据
     */
    private void requireData(int state) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example", RequestMethod.POST);
        // Sends the fixed apiCode with the stored tokenId and token, which default to 0 and an
        // empty string when nothing is saved.
        request.add("apiCode", 80382);
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("state", state);
        // page is read when the request is built, so callers change it before calling this method.
        request.add("page", page);
        request(REQUIRE_DATA, request, httpListener, true, false);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Both spinners stop on every successful callback, even one that the check below
            // ignores.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // 响应头
            Headers headers = response.getHeaders();
            // 响应码
            int responseCode = headers.getResponseCode();
            if (responseCode == 200 && what == REQUIRE_DATA) {
                // 响应信息，成功请求后返回的result
                JSONObject result = response.get();
                Logger.json(result.toString());
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        // Rows come from data.listData; a missing data or listData throws
                        // JSONException, which is only printed.
                        List<CashTransferSchemesEntity> list1 = JsonUtil.stringToList(result.getJSONObject("data").getString("listData"), CashTransferSchemesEntity.class);
                        // Rows are appended rather than replaced, so pages build up until a
                        // refresh or a tab click clears list.
                        list.addAll(list1);
                        handler.sendEmptyMessage(UPDATE_VIEW);
                        // Checked after appending. For example, with 20 rows shown and an empty
                        // page returned, size is 20 and list1 is empty, so the no more data toast
                        // shows. With nothing shown and an empty page, size is 0 and NODATA shows
                        // the placeholder.
                        if (list.size() != 0 && list1.size() == 0) {
                            showToast("没有更多数据了");
                        } else if (list.size() == 0) {
                            handler.sendEmptyMessage(NODATA);//无数据占位图
                        }
                    } else {
                        showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // After a failed load more, page steps back, so the next load more asks for the same
            // page again.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // page never drops below 1, so a failed first page or refresh leaves it at 1.
            if (page > 1) {
                page--;
            }
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

}
