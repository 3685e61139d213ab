/*
 * Paged list of fund records with pull-to-refresh and load-more. Each request posts the stored
 * token pair and the current page through the base request helper. httpListener parses the
 * "listData" array, appends it to the shared list the adapter already holds, and posts a Handler
 * message to redraw or to swap in the empty-state layout. Refresh resets page to 1 and clears the
 * list before requesting, and load-more increments page. A failed or unparsable load-more steps
 * page back, so the same page is retried next time.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.adapter.MoneyRecordAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.MoneyRecordEntity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 资金记录
 */
public class MoneyRecordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nodata_layout)
    ConstraintLayout nodataLayout;

    private MoneyRecordAdapter adapter;

    /**
     * The adapter holds this same instance, so it is only cleared and appended to, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<MoneyRecordEntity> list = new ArrayList<>();

    /**
     * One-based page number sent with each request.
     */
    private int page = 1;

    //请求数据
    private final static int REQUIRE_DATA = 0;
    //更新界面
    private final static int UPDATE_VIEW = 1;
    //没有记录
    private static final int NODATA = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        //返回键 标题 红色底色
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("资金记录");
        titleBar.setRootBg(Utils.getColor(this,R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this,R.color.financing_red));
        adapter = new MoneyRecordAdapter(this, list);
        listview.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing and notifying before the request blanks the list at once; the response
                // then appends page 1 to an empty list.
                list.clear();
                adapter.notifyDataSetChanged();
                requireData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onFailed or a JSON error undoes it. For example,
                // if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
                page++;
                requireData();
            }
        });
    }

    private void initData() {
        requireData();
    }

    private void requireData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80383);
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L).longValue());
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("page", page);
        // Tagged with REQUIRE_DATA, which comes back as what in httpListener and selects the
        // parsing branch.
        request(REQUIRE_DATA, request, httpListener, true, false);
    }

    /**
     * Adapter refreshes and the empty-state switch go through this Handler, created on the UI
     * thread; the message ids match the constants above.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    adapter.notifyDataSetChanged();
                    break;
                case NODATA:
                    swipeToLoadLayout.setVisibility(View.GONE);
                    nodataLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            //结束刷新或加载
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            /*加载状态码为200*/
            if (response.getHeaders().getResponseCode() == 200) {
                /*请求数据的结果*/
                if (what == REQUIRE_DATA) {
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            //成功
                            JSONObject data = jsonObject.getJSONObject("data");
                            //数组
                            String listData = data.getString("listData");
                            // Appended rather than replaced, so each page adds to what is already
                            // shown.
                            List<MoneyRecordEntity> tempList = JsonUtil.stringToList(listData, MoneyRecordEntity.class);
                            list.addAll(tempList);
                            handler.sendEmptyMessage(UPDATE_VIEW);
                            //是否无数据
                            if (list.size() != 0 && tempList.size() == 0) {
                                showToast("没有更多数据了");
                            } else if (list.size() == 0) {
                                handler.sendEmptyMessage(NODATA);
                            }

                        } else {
                            //返回错误code
                            String msg = jsonObject.getString("msg");
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        // The guard keeps page from going below 1.
                        if (page > 1) page--;
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (page > 1) page--;
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed,response.getException().getMessage());
            }
        }
    };
}
