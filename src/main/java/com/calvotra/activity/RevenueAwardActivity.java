/*
 * Shows a list of tax reward entries fetched from the server each time the screen resumes.
 * onResume calls requestData, which sends the request through a ProgressObserver that switches the
 * status view and then passes the body to revenueAwardListener. On code 0 the listener replaces
 * mList and posts GET_DATA, so the handler builds a new adapter and scrolls back to the row saved
 * in onPause. A non-zero code hands the server message to SystemInfoActivity through
 * readyGoThenKill. A failed read or parse shows the error view, and its retry button repeats the
 * request.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.adapter.RevenueAwardAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.RevenueAwardEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 税收奖励
 */
public class RevenueAwardActivity extends BaseActivity {
    private ListView mListView;
    private CommonTitleBar title_bar;
    private List<RevenueAwardEntity> mList = new ArrayList<>();
    private RevenueAwardAdapter adapter;
    /**
     * Holds the first visible row, saved in onPause and reapplied after each reload; for example,
     * if row 12 was at the top when the user left, it is at the top again after the list is
     * rebuilt.
     */
    private int listPosition = 0;//listview显示的第一项
    private final static int GET_DATA = 1;
    private MultipleStatusView multiple_status_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_award);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Captured before leaving, because onResume reloads and rebuilds the adapter, which would
        // otherwise reset the scroll position to row 0.
        listPosition = mListView.getFirstVisiblePosition();
    }

    private void initView() {
        this.mListView = findViewById(R.id.list_view);
        this.title_bar = findViewById(R.id.title_bar);
        this.multiple_status_view = findViewById(R.id.multiple_status_view);
        title_bar.setTitle("税收奖励");
        title_bar.setLeftClickFinish(this);
        // Retry runs the same path as onResume, so a failed load can be repeated without leaving
        // the screen.
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        requestData();
    }

    /**
     * Created during construction on the main thread with its looper, so the adapter swap posted
     * from the listener runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DATA) {
                // A new adapter is built over the current mList object, because the listener
                // replaces mList rather than filling the old list.
                adapter = new RevenueAwardAdapter(RevenueAwardActivity.this, mList);
                mListView.setAdapter(adapter);
                mListView.setSelection(listPosition);//设置第一个显示的item
            }
        }
    };

    /**
     * 获取税收奖励数据
     */
    private void requestData() {
        // Switches the status view to the error view on failure or on an unreadable response, and
        // to the content view on any other response, even one with a non-zero code.
        ProgressObserver<ResponseBody> mProgressObserver = new ProgressObserver<ResponseBody>(this, revenueAwardListener) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multiple_status_view.showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                multiple_status_view.showContent();
                super.onNext(responseBody);
            }
        };
        // The observer's onNext switches to the content view before forwarding the body, so the
        // list area is visible even when the listener later finds an error code.
        ApiMethods.revenueAward(mProgressObserver);
    }

    ObserverOnNextListener<ResponseBody> revenueAwardListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                String result = responseBody.string().trim();
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                if (code == 0) {
                    JSONArray jsonArray = obj.getJSONObject("data").getJSONArray("listData");
                    // Clearing and notifying first empties the rows on screen. The next line then
                    // points mList at a new list, so the old adapter keeps the cleared list until
                    // GET_DATA installs a new one.
                    mList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    mList = JsonUtil.stringToList(jsonArray.toString(), RevenueAwardEntity.class);
                    handler.sendEmptyMessage(GET_DATA);
                } else {
                    // SystemInfoActivity reads msg as the title, reason as the server text and
                    // isOK=false as the failure flag.
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", obj.getString("msg"));
                    bundle.putBoolean("isOK", false);
                    readyGoThenKill(SystemInfoActivity.class, bundle);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                multiple_status_view.showError();
            }
        }
    };
}
