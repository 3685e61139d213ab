/*
 * Shows a list of shop products fetched from the server and lets a caller request a service. Each
 * onResume, and each retry tap on the status view, calls requestData. Its listener parses the JSON
 * with Gson into the shared list and posts UPDATE_VIEW to the handler, which builds a fresh
 * adapter over that list. iNeed sends a service id and shows the server's msg as a toast.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.calvotra.R;
import com.calvotra.adapter.InnovationServiceShopAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.InnovationServiceShopEntity;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InnovationServiceShopActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    private InnovationServiceShopAdapter adapter;
    /**
     * On success this is replaced by the parsed list instead of being filled, so the adapter is
     * rebuilt each time to pick up the new reference.
     */
    private List<InnovationServiceShopEntity.DataBean> list = new ArrayList<>();
    private String points;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.block_container)
    PercentRelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innovation_service_shop);
        ButterKnife.bind(this);
        init();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void init() {
        titleBar.setTitle("工商增值", R.color.black);
        titleBar.setLeftClickFinish(this);
        setBlackTheme(titleBar);

    }

    private void initData() {
        requestData();
    }

    private void initEvent() {
        // Retry on the error view repeats the same request that onResume makes.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData() {
        // Empties the shared list before every request; only a successful response assigns it
        // again.
        list.clear();
        ApiMethods.shopProductsList(new ProgressObserver<>(this, shopProductsListListener));
    }

    ObserverOnNextListener<ResponseBody> shopProductsListListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody body) {
            try {
                JSONObject jsonObject = new JSONObject(body.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // Only code 0 shows the content. Any other code, or a read or parse failure,
                // switches the status view to its error state, from which retry calls requestData.
                if (code == 0) {
                    list.clear();
                    Gson g = new Gson();
                    // Gson maps the whole response onto InnovationServiceShopEntity, and its data
                    // list becomes the new list.
                    InnovationServiceShopEntity data = g.fromJson(jsonObject.toString(), InnovationServiceShopEntity.class);
                    list = data.getData();
                    multipleStatusView.showContent();
                    handler.sendEmptyMessage(UPDATE_VIEW);
                } else {
                    multipleStatusView.showError();
                }
            } catch (IOException e) {
                e.printStackTrace();
                multipleStatusView.showError();
            } catch (JSONException e) {
                e.printStackTrace();
                multipleStatusView.showError();
            }
        }
    };

    private static final int GET_DATA = 1;
    private static final int REQUEST_INTEGRAL = 2;
    private static final int UPDATE_VIEW = 1;
    private static final int UPDATE_GRADE = 2;
    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is the main
     * thread, so the adapter is set there. Only UPDATE_VIEW is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    adapter = new InnovationServiceShopAdapter(InnovationServiceShopActivity.this, list);
                    listview.setAdapter(adapter);
                    break;
            }
        }
    };

    private float TRANSLATION_Y_DISTANCE = -100;

    /**
     * Sends serviceId through addValueGS; needListener shows the response's msg whatever its code.
     */
    public void iNeed(String serviceId) {
        ApiMethods.addValueGS(new ProgressObserver<>(this, needListener), serviceId);
    }

    private ObserverOnNextListener<ResponseBody> needListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                // A missing msg key throws JSONException, which is printed, and no toast is shown.
                showToast(jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
}
