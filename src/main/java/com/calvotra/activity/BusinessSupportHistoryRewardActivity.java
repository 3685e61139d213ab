/*
 * Shows the history of business support rewards in a list. initView binds the empty-state view,
 * starts the reward request and sets the title. The listener maps the reply into
 * BusinessSupportHistoryRewardEntity and hands it to the adapter, or shows the empty state when
 * the reply fails.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.calvotra.R;
import com.calvotra.adapter.BusinessSupportHistoryRewardsAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.BusinessSupportHistoryRewardEntity;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessSupportHistoryRewardActivity extends BaseActivity{
    /**
     * Empty-state view, made visible on any failed reply. It is bound before the request starts
     * because the listener reads it.
     */
    private RelativeLayout mNoData;

    private ObserverOnNextListener<ResponseBody> historyListener=new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                if(code==0){
                    Gson json=new Gson();
                    // Gson maps the whole reply object, code and msg included, so the entity's
                    // fields are matched against the top-level keys rather than a nested data
                    // object.
                    BusinessSupportHistoryRewardEntity data=json.fromJson(jsonObject.toString(), BusinessSupportHistoryRewardEntity.class);
                    BusinessSupportHistoryRewardsAdapter adapter=new BusinessSupportHistoryRewardsAdapter(data,BusinessSupportHistoryRewardActivity.this);
                    // The list is configured only on success. On a non-zero code it gets no
                    // adapter, and a read or JSON error likewise shows mNoData.
                    RecyclerView mHistoryRewardsList=findViewById(R.id.mHistoryRewardsList);
                    mHistoryRewardsList.setAdapter(adapter);
                    // A vertical, non-reversed linear layout, so rows run top to bottom in the
                    // order the adapter gives them.
                    LinearLayoutManager manager=new LinearLayoutManager(BusinessSupportHistoryRewardActivity.this,LinearLayoutManager.VERTICAL,false);
                    mHistoryRewardsList.setLayoutManager(manager);
                }else{
                    mNoData.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
                mNoData.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_support_history_reward);
        initView();
    }

    private void initView() {
        // Assigned before businessSupportReward is called, since the listener makes this view
        // visible on failure.
        mNoData=findViewById(R.id.mNoData);
        ApiMethods.businessSupportReward(new ProgressObserver<ResponseBody>(this,historyListener));
        // The title bar is set up after the request starts; its left button closes the screen.
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.mTitleBar);
        titleBar.setTitle("历史奖励记录");
        titleBar.setLeftClickFinish(this);
    }
}
