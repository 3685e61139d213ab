/*
 * Loads the service-term list once when the screen is created and shows it in a ListView. initView
 * sets up the title bar and sends the request, and serviceDeadlineListener handles the reply. On
 * code 0 it maps the whole JSON onto ServiceDeadlineEntity with Gson and sets a new
 * ServicePeriodAdapter over its list data. A non-zero code, or any read or parse failure through
 * showLoadError, sends the user to SystemInfoActivity through readyGoThenKill.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calvotra.R;
import com.calvotra.adapter.ServicePeriodAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.ServiceDeadlineEntity;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDeadlineActivity extends BaseActivity {

    private ListView mServiceDeadLineList;
    private CommonTitleBar mTitleBar;
    /**
     * Holds the last parsed reply; it is only read inside the listener.
     */
    private ServiceDeadlineEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_deadline);
        initView();
    }

    private void initView() {
        this.mTitleBar = findViewById(R.id.mTitleBar);
        this.mServiceDeadLineList = findViewById(R.id.mServiceDeadLineList);
        mTitleBar.setTitle("服务期限", R.color.black);
        setBlackTheme(mTitleBar);
        //获取服务期限
        ApiMethods.getServiceDeadline(new ProgressObserver<>(this, serviceDeadlineListener));
    }

    /**
     * Runs once per screen, because the request is sent only from initView and there is no retry.
     */
    private ObserverOnNextListener<ResponseBody> serviceDeadlineListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    Gson json = new Gson();
                    // The already parsed object is turned back into a string so that Gson can map
                    // the full reply, including code and data, onto the entity.
                    entity = json.fromJson(jsonObject.toString(), ServiceDeadlineEntity.class);
                    ServicePeriodAdapter mAdapter = new ServicePeriodAdapter(ServiceDeadlineActivity.this, entity.getData().getListData());
                    mServiceDeadLineList.setAdapter(mAdapter);
                } else {
                    String msg = jsonObject.getString("msg");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", msg);
                    readyGoThenKill(SystemInfoActivity.class, bundle);//回到信息反馈窗口
                }
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
                showLoadError();
            } catch (IOException e) {
                e.printStackTrace();
                showLoadError();
            }
        }
    };

    /**
     * Gives a fixed reason instead of the exception text, so every load failure shows the same
     * message.
     */
    private void showLoadError() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOK", false);
        bundle.putString("msg", "系统提示");
        bundle.putString("reason", "服务期限数据读取失败");
        readyGoThenKill(SystemInfoActivity.class, bundle);
    }
}
