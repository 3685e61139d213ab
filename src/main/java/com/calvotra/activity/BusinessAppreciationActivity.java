/*
 * Lists business value-added services fetched from the server and lets the user apply for one by
 * tapping it. onCreate sets the title, then requestData posts the query. httpListener checks the
 * HTTP status and reply code, fills list from data.listData and posts UPDATE_VIEW; the handler
 * then builds the adapter and item click. A tap sends the item's id through entrepreneurshipApply,
 * and that reply opens SystemInfoActivity. The status view switches between content and error, and
 * its retry button repeats requestData.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.adapter.BusinessAppreciationAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.BusinessAppreciationEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工商增值列表
 */
public class BusinessAppreciationActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private BusinessAppreciationAdapter adapter;
    private String points;
    private static final int UPDATE_VIEW = 1;
    /**
     * Shared between the reply parser, which replaces it, and the adapter and item click, which
     * read it when the view is built or tapped.
     */
    private List<BusinessAppreciationEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_appreciation);
        ButterKnife.bind(this);
        init();
        initData();
        initEvent();
    }

    private void init() {
        titleBar.setTitle("工商增值", R.color.black);
        titleBar.setLeftClickFinish(this);
        setBlackTheme(titleBar);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so its messages run on
     * that thread's looper. It rebuilds the adapter from the current list each time UPDATE_VIEW
     * arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                adapter = new BusinessAppreciationAdapter(BusinessAppreciationActivity.this, list);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row position indexes list, the same collection the adapter was built
                        // with, and the item's id is what gets submitted.
                        BusinessAppreciationEntity item = list.get(position);
                        entrepreneurshipApply(item.getId());
                    }
                });
            }
        }
    };

    private void initData() {
        requestData();
    }

    private void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * Handles the apply reply. Both codes forward the server's msg as reason to
     * SystemInfoActivity, with isOK true only for code 0; read or parse errors only print a stack
     * trace.
     */
    ObserverOnNextListener<ResponseBody> entrepreneurshipApplyListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());

                int code = jsonObject.getInt("code");
                if (code == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    bundle.putBoolean("isOK", true);
                    readyGo(SystemInfoActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    bundle.putBoolean("isOK", false);
                    readyGo(SystemInfoActivity.class, bundle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void entrepreneurshipApply(int id) {
        ApiMethods.entrepreneurshipApply(new ProgressObserver<ResponseBody>(this, entrepreneurshipApplyListener), id);
    }

    private void requestData() {
        // Clears the previous results first; a successful reply then replaces list with a newly
        // parsed one.
        list.clear();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.loanservice.example", RequestMethod.POST);
        request.add("apiCode", 80117);
        // A missing stored tokenId is sent as 0, and a missing token falls back to an empty
        // string.
        long tokenId = SharedPreferenceUtils.getValue(mContext, "tokenId", Long.valueOf(0));
        request.add("tokenId", tokenId);
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("type", 2);
        request(GET_DATA, request, httpListener, true, true);
    }

    /**
     * Request tag checked in onSucceed. It shares the value 1 with UPDATE_VIEW, but one is used
     * for requests and the other for handler messages, so the two never meet.
     */
    private static final int GET_DATA = 1;

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only an HTTP 200 reply to the GET_DATA request is parsed; any other status or tag
            // leaves the status view as it was.
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == GET_DATA) {
                    JSONObject object = response.get();
                    Logger.json(object.toString());
                    try {
                        int code = object.getInt("code");
                        if (code == 0) {
                            JSONObject dataObject = object.getJSONObject("data");
                            JSONArray listArray = dataObject.getJSONArray("listData");
                            // The field is reassigned to the parsed list, so the adapter built on
                            // UPDATE_VIEW receives this object.
                            list = JsonUtil.stringToList(listArray.toString(), BusinessAppreciationEntity.class);
                            multipleStatusView.showContent();
                            // The adapter is built through the handler, not here. A JSONException
                            // thrown before the reassignment leaves both the list and the status
                            // view unchanged.
                            handler.sendEmptyMessage(UPDATE_VIEW);
                        } else {
                            // 状态请求失败
                            multipleStatusView.showError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
            // Every failure shows the error state, whose retry button repeats requestData.
            multipleStatusView.showError();
        }

    };

}
