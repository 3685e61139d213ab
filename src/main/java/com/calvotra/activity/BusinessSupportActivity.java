/*
 * Shows business support statistics. initView binds the views and buttons, sets the title and
 * requests the figures. The listener then writes the last amount and the monthly and yearly
 * rewards. The two buttons open the rules screen and the reward history.
 */
package com.calvotra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创业扶持数据界面
 */
public class BusinessSupportActivity extends BaseActivity implements View.OnClickListener {
    private TextView lastAmountTv;
    private TextView yearRewardTv;
    private TextView monthRewardTv;

    /**
     * On code 0 it fills the three amounts from data; on any other code it shows the server's msg
     * as a toast. A read error or missing key only prints a stack trace, leaving the views as laid
     * out.
     */
    private ObserverOnNextListener<ResponseBody> businessSupportListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                if(code==0){
                    JSONObject data=jsonObject.getJSONObject("data");

                    // get(...).toString() accepts numbers or strings alike, so 1200.5 and "1200.5"
                    // both become the text 1200.5.
                    String lastAmount=data.get("last_amount").toString();
                    String monthReward=data.get("month_jiangli").toString();
                    String yearReward=data.get("year_jiangli").toString();

                    // Each value gets the yuan suffix, so 1200.5 shows as 1200.5元.
                    lastAmountTv.setText(String.format("%s元",lastAmount));
                    monthRewardTv.setText(String.format("%s元",monthReward));
                    yearRewardTv.setText(String.format("%s元",yearReward));
                }else{
                    showToast(jsonObject.get("msg").toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_support);
        initView();
    }

    private void initView() {
        CommonTitleBar mTitleBar = findViewById(R.id.title_bar);
        // The amount views are bound before the request at the end of initView, since its listener
        // writes to them.
        lastAmountTv = findViewById(R.id.last_amount_tv);
        yearRewardTv = findViewById(R.id.year_jiangli_tv);
        monthRewardTv = findViewById(R.id.month_jiangli_tv);
        Button mBusinessSupportRuleBTN = findViewById(R.id.mBusinessSupportRuleBTN);
        Button mCheckHistoryRewardsBTN = findViewById(R.id.mCheckHistoryRewardsBTN);

        mBusinessSupportRuleBTN.setOnClickListener(this);
        mCheckHistoryRewardsBTN.setOnClickListener(this);

        mTitleBar.setTitle("创业扶持数据", R.color.black);
        setBlackTheme(mTitleBar);
        mTitleBar.setLeftClickFinish((Activity) this);

        //获取创业扶持统计数据
        ApiMethods.businessSupport(new ProgressObserver<ResponseBody>(this,businessSupportListener));
    }

    @Override
    public void onClick(View view) {
        // Routes the two buttons registered in initView; each opens its screen without extras.
        switch (view.getId()) {
            case R.id.mBusinessSupportRuleBTN:
                readyGo(BusinessSupportRuleActivity.class);
                break;
            case R.id.mCheckHistoryRewardsBTN:
                readyGo(BusinessSupportHistoryRewardActivity.class);
                break;
        }
    }
}
