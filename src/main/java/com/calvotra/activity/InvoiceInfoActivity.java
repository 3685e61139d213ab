/*
 * Loads the signed-in user's invoice list and shows it, or the server's message when there is
 * nothing to show. requestInvoiceList empties lists and posts the stored tokenId and token; on a
 * reply with code 0 the listener replaces lists with the parsed entries, and for any parsed reply
 * it sends the server's msg to the handler, which calls initView. initView picks the list panel or
 * the no-data panel from the size of lists alone. Pull to refresh and a new intent both repeat the
 * request, and every reply or failure stops the refresh spinner.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.adapter.InvoiceAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.InvoiceEntity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.has_data_ll)
    LinearLayout hasDataLl;
    @BindView(R.id.operation_btn)
    Button operationBtn;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.invoice_info_lv)
    ListView invoiceInfoLv;
    /**
     * Emptied at the start of each request and replaced only on code 0, so any other code leaves
     * it empty and leads to the no-data panel.
     */
    private List<InvoiceEntity> lists = new ArrayList<>();
    private InvoiceAdapter adapter;
    private long tokenId;
    private String token;
    private static final int GET_INVOICE_LIST_REQUEST = 1;
    /**
     * Handler message code; its obj carries the server's msg string.
     */
    private static final int REFRESH_UI = 16;

    /**
     * Runs initView on the activity's thread after the listener has stored the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_UI) {
                String info = (String) msg.obj;
                initView(info);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        ButterKnife.bind(this);

        // initData starts the request before init; this works because requestInvoiceList reads
        // tokenId and token from preferences itself rather than from the fields init sets.
        initData();
        initEvent();
        init();
    }

    private void initData() {
        requestInvoiceList();
    }

    /**
     * Example: code 0 with three entries shows the list through a new adapter; code 0 with an
     * empty listData, or a non-zero code, shows the no-data panel with info as the reason.
     */
    private void initView(String info) {
        if (lists.size() > 0) {
            hasDataLl.setVisibility(View.VISIBLE);
            noDataLl.setVisibility(View.GONE);
            adapter = new InvoiceAdapter(this, lists);
            invoiceInfoLv.setAdapter(adapter);
        } else {
            hasDataLl.setVisibility(View.GONE);
            noDataLl.setVisibility(View.VISIBLE);
            msgTv.setText("系统提示");
            reasonTv.setText(info);
        }
    }

    private void init() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.billing_information));
        srl.setColorSchemeResources(R.color.colorPrimary);
        // The defaults 0 and an empty string apply when nothing is stored.
        tokenId = (Long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L);
        token = (String) SharedPreferenceUtils.getValue(mContext, "token", "");
    }

    private void initEvent() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestInvoiceList();
            }
        });
        operationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-data panel's button acts as back.
                onBackPressed();
            }
        });
    }

    private void requestInvoiceList() {
        // Cleared before sending, so the list is empty while the request is in flight.
        lists.clear();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.lendingapp.example", RequestMethod.POST);
        request.add("apiCode", 80106);
        // Credentials are read from preferences on each call; if none are stored, 0 and an empty
        // token are sent.
        request.add("tokenId", (Long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(GET_INVOICE_LIST_REQUEST, request, httpListener, true, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Non-200 replies skip parsing and leave the current panel; only the spinner is
            // stopped below.
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == GET_INVOICE_LIST_REQUEST) {
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray listData = data.getJSONArray("listData");
                            lists = JsonUtil.stringToList(listData.toString(), InvoiceEntity.class);
                        }
                        // Sent for every parsed code, so a non-zero code still reaches initView
                        // with the server's explanation.
                        Message msg = handler.obtainMessage();
                        msg.obj = jsonObject.getString("msg");
                        msg.what = REFRESH_UI;
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            srl.setRefreshing(false);
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
            srl.setRefreshing(false);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestInvoiceList();
    }
}
