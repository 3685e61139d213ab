/*
 * Loads a list of StartUpPetrolStationEntity records for the item id passed in the launching
 * Intent and shows them in a ListView. onCreate binds the views, then init styles the title bar
 * and reads itemId, and only after that does requireData post itemId with an API code through
 * BaseActivity's request helper. httpListener parses the response and, when code is 0, stores the
 * records in the list field and posts UPDATE_VIEW to the handler. The handler then builds an
 * adapter from the list and itemId fields. A non-zero code shows the server's msg as a toast
 * instead.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.adapter.StartUpPetrolStationAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.StartUpPetrolStationEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创业加油站活动
 */
public class StartUpPetrolStationActivity extends BaseActivity {
    
    private static final int UPDATE_VIEW = 1;

    /**
     * Request tag that comes back as what in httpListener; it shares the value 1 with UPDATE_VIEW,
     * but one is a request id and the other a Handler message code, so the two never meet.
     */
    private static final int REQUEST_DATA = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.listview)
    ListView listView;
    
    /**
     * Null until the first successful response; each later success replaces it whole rather than
     * appending.
     */
    private List<StartUpPetrolStationEntity> list;

    /**
     * Sent as a request parameter, so it must be read in init before requireData runs; it stays
     * null if the Intent has no itemId extra.
     */
    private String itemId;

    private StartUpPetrolStationAdapter adapter;
    
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * UPDATE_VIEW messages run the adapter swap there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                // A new adapter is built on every update rather than refreshing the old one, so
                // each response fully replaces what the list shows.
                adapter = new StartUpPetrolStationAdapter(StartUpPetrolStationActivity.this,list,itemId);
                listView.setAdapter(adapter);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up_petrol_station);
        ButterKnife.bind(this);
        // Order matters: init sets itemId, which initData's request reads.
        init();
        initData();
    }

    private void init() {
        titleBar.setTitle("创业加油站");
        titleBar.setLeftClickFinish(this);
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));

        itemId = getIntent().getStringExtra("itemId");
    }

    private void initData() {
        requireData();
    }

    private void requireData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.startup-service.example", RequestMethod.POST);
        request.add("apiCode", 80327);
        request.add("itemId", itemId);
        // Goes through BaseActivity's request helper; the result comes back to httpListener with
        // what equal to REQUEST_DATA.
        request(REQUEST_DATA, request, httpListener, true, true);
    }
    
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            int responseCode = response.getHeaders().getResponseCode();

            // Responses with any other HTTP status or request tag are ignored, with no toast and
            // no change to the list.
            if(responseCode == 200 && what == REQUEST_DATA){
                JSONObject result = response.get();
                Logger.json(result.toString());
                try {
                    int code = result.getInt("code");
                    if(code == 0){
                        JSONObject data = result.getJSONObject("data");
                        // activityData is read as a string and handed to JsonUtil to be turned
                        // into entities.
                        list = JsonUtil.stringToList(data.getString("activityData"), StartUpPetrolStationEntity.class);
                        handler.sendEmptyMessage(UPDATE_VIEW);
                    }else{
                        showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed; the list and screen keep their previous
                    // state and the user sees nothing.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };
    
}
