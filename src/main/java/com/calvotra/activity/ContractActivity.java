/*
 * Shows the signed-in user's contracts in a list, or a no-data layout when there are none.
 * onCreate binds the views, sets up the title bar and sends one POST request carrying the stored
 * token id and token. The listener parses the reply into the list and posts UPDATE_VIEW to the
 * handler, which switches visibility and attaches a new adapter. A non-zero result code instead
 * opens SystemInfoActivity with the server's message through readyGoThenKill.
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

import com.calvotra.R;
import com.calvotra.adapter.ContractAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.ContractEntity;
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

public class ContractActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.no_data_layout)
    ConstraintLayout noDataLayout;

    /**
     * The listener replaces this list rather than filling it, and the handler reads it afterwards,
     * so the adapter is always built from the latest parsed reply.
     */
    private List<ContractEntity> list = new ArrayList<>();
    private ContractAdapter adapter;
    /**
     * GET_CONTRACT is matched only against the listener's what argument and UPDATE_VIEW only
     * against handler messages, so the shared value 1 never collides.
     */
    private static final int GET_CONTRACT = 1;
    private static final int UPDATE_VIEW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        // Binding has to come before init because init calls into titleBar, which stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        titleBar.setTitle("我的合同");
        titleBar.setLeftClickFinish(this);
    }

    private void initData() {
        getContract();
    }

    /**
     * The no-argument Handler takes the looper of the thread that builds the activity, so the view
     * changes below run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                // An empty listData hides the list and shows the no-data layout. Otherwise a fresh
                // adapter is created each time this message arrives, rather than an old one being
                // refreshed.
                if (list.size() != 0) {
                    noDataLayout.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    adapter = new ContractAdapter(ContractActivity.this, list);
                    listview.setAdapter(adapter);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
            }
        }
    };

    private void getContract() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.lending.example",
                RequestMethod.POST);
        request.add("apiCode", 80122);
        // The token id is read as a long with default 0 and the token as a string with default "",
        // so both fields are sent even when nothing is stored.
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(GET_CONTRACT, request, httpListener, false, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with any status other than 200 are dropped without a view change, so the
            // screen keeps its initial layout.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case GET_CONTRACT:
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            if (code == 0) {
                                JSONObject data = object.getJSONObject("data");
                                // listData is turned back into text because JsonUtil.stringToList
                                // parses from a string.
                                list = JsonUtil.stringToList(data.getJSONArray("listData").toString(),
                                        ContractEntity.class);
                                handler.sendEmptyMessage(UPDATE_VIEW);
                            } else {
                                // SystemInfoActivity receives a fixed title under "msg", the
                                // server's own msg field under "reason", and isOK set to false.
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", "系统提示");
                                bundle.putString("reason", object.getString("msg"));
                                bundle.putBoolean("isOK", false);
                                readyGoThenKill(SystemInfoActivity.class, bundle);
                            }

                        } catch (JSONException e) {
                            // A missing code, data or listData field ends up here. Only the stack
                            // trace is printed and the view is left unchanged.
                            e.printStackTrace();
                        }

                        break;
                }
            }

        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException()
                        .getMessage());
            }
        }
    };
}
