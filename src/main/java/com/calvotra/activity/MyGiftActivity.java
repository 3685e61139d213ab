/*
 * Shows the user's gift list: onCreate styles the title bar and status bar red, then posts one
 * JSON request carrying the stored token pair. A 200 reply with code 0 has its listData parsed
 * into a new list, and an UPDATE_LIST message makes the handler wrap it in a new adapter. Any
 * other code shows the server's msg as a toast. Parse errors are only printed, leaving the
 * ListView as it was.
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
import com.calvotra.adapter.MyGiftAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.MyGiftEntity;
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
 * 我的礼品
 *
 */
public class MyGiftActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    private List<MyGiftEntity> list = new ArrayList<>();
    private MyGiftAdapter adapter;
    /**
     * REQUIRE_DATA tags the network request so onSucceed can recognise its reply; UPDATE_LIST is
     * the handler message that applies the parsed list.
     */
    private static final int REQUIRE_DATA = 0x00000;
    private static final int UPDATE_LIST = 0x00001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        ButterKnife.bind(this);

        init();
        initData();
    }

    private void initData() {
        requireData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("我的礼品");

        titleBar.setRootBg(Utils.getColor(MyGiftActivity.this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(MyGiftActivity.this, Utils.getColor(MyGiftActivity.this, R.color.financing_red));
    }

    private void requireData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.lending.example", RequestMethod.POST);
        request.add("apiCode", 80384);
        // Stored values come back as Object, so these casts assume tokenId was saved as a long and
        // token as a String; any other stored type throws ClassCastException here.
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(REQUIRE_DATA, request, httpListener, true, true);
    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread whichever thread sent the message.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //更新数据
                case UPDATE_LIST:
                    // A new adapter is made each time because onSucceed assigns a new list object
                    // to the field; an adapter kept from before would still hold the old list.
                    adapter = new MyGiftAdapter(MyGiftActivity.this,list);
                    listview.setAdapter(adapter);
                    break;
                default:break;
            }
        }
    };

    /**
     * 回调
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with any HTTP status other than 200 are dropped with no message to the user.
            if(response.getHeaders().getResponseCode() == 200){
                if(what == REQUIRE_DATA){
                    JSONObject jsonObject = response.get();
                    Logger.json(jsonObject.toString());
                    try {
                        int code = jsonObject.getInt("code");
                        if(code == 0){
                            JSONObject json = jsonObject.getJSONObject("data");
                            list = JsonUtil.stringToList(json.getString("listData"), MyGiftEntity.class);
                            handler.sendEmptyMessage(UPDATE_LIST);
                        }else {
                            // Non-zero code: the server's msg is toasted and the list and adapter
                            // stay unchanged.
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if("debug".equals("release")){
                showMessageDialog(R.string.request_failed,response.getException().getMessage());
            }
        }
    };
}
