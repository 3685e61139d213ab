/*
 * Shows the user's transaction records in a ListView through TransactionRecordsAdapter, which is
 * given list. onCreate builds one NoHttp JSON POST with the stored tokenId, token and page 1, and
 * sends it through the inherited request method tagged REQUEST_RECORDS. httpListener gets the
 * result, appends the parsed records to list and then tells the adapter to refresh.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.calvotra.R;
import com.calvotra.adapter.TransactionRecordsAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.TransactionRecordsEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录: the account's money records (80383, first page).
 */
public class TransactionRecordsActivity extends BaseActivity {

    /**
     * The what tag for the records request; httpListener does not check it, because this is the
     * only request sent.
     */
    private static final int REQUEST_RECORDS = 1;

    /**
     * The same list instance passed to the adapter, so records added here are what
     * notifyDataSetChanged shows.
     */
    private List<TransactionRecordsEntity> list = new ArrayList<>();
    private TransactionRecordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_records);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("交易记录");
        adapter = new TransactionRecordsAdapter(this, list);
        ((ListView) findViewById(R.id.records_lv)).setAdapter(adapter);
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example", RequestMethod.POST);
        request.add("apiCode", 80383);
        // Missing stored values fall back to the defaults given here, and the request is still
        // sent.
        request.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", 0L).longValue());
        request.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
        // Only the first page is requested; nothing here asks for later pages.
        request.add("page", 1);
        request(REQUEST_RECORDS, request, httpListener, true, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with an HTTP status other than 200 are dropped without any message.
            if (response.getHeaders().getResponseCode() == 200) {
                JSONObject jsonObject = response.get();
                try {
                    if (jsonObject.getInt("code") == 0) {
                        // data.listData arrives as a string and is parsed into records, which are
                        // added to the current rows rather than replacing them.
                        list.addAll(JsonUtil.stringToList(jsonObject.getJSONObject("data").getString("listData"), TransactionRecordsEntity.class));
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code shows the server's msg and leaves the list as it is.
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Network or request failures show the generic request_failed text.
            showToast(getString(R.string.request_failed));
        }
    };
}
