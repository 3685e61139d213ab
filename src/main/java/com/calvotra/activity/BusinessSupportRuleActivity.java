/*
 * Shows the business support rule screen: after the layout is set, seven title views and seven
 * percentage views are looked up, then one network request fetches the rule and fills them. The
 * reply reaches ruleListener as a raw body. It is parsed as JSON and checked for code 0, then
 * mapped with Gson onto BusinessSupportEntity so the shared title and the seven section values can
 * be read. Each section value is shown through getRule, which adds a percent sign. A nonzero code
 * shows the server message, while read or parse errors are only printed.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.BusinessSupportEntity;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创业扶持-规则
 */
public class BusinessSupportRuleActivity extends BaseActivity {

    /**
     * Seven title views, and all of them receive the same rule title in ruleListener.
     */
    private TextView ruleTitleTv1;
    private TextView ruleTitleTv2;
    private TextView ruleTitleTv3;
    private TextView ruleTitleTv4;
    private TextView ruleTitleTv5;
    private TextView ruleTitleTv6;
    private TextView ruleTitleTv7;
    /**
     * Seven percentage views, filled in order from sections 1 to 7 of the rule.
     */
    private TextView rewardPercentTv1;
    private TextView rewardPercentTv2;
    private TextView rewardPercentTv3;
    private TextView rewardPercentTv4;
    private TextView rewardPercentTv5;
    private TextView rewardPercentTv6;
    private TextView rewardPercentTv7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_support_rule);
        // Must come after setContentView, because initView looks up views in the layout that call
        // inflates.
        initView();
    }

    private void initView() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.mTitleBar);
        ruleTitleTv1 = (TextView) findViewById(R.id.mRuleTV1);
        ruleTitleTv2 = (TextView) findViewById(R.id.mRuleTV2);
        ruleTitleTv3 = (TextView) findViewById(R.id.mRuleTV3);
        ruleTitleTv4 = (TextView) findViewById(R.id.mRuleTV4);
        ruleTitleTv5 = (TextView) findViewById(R.id.mRuleTV5);
        ruleTitleTv6 = (TextView) findViewById(R.id.mRuleTV6);
        ruleTitleTv7 = (TextView) findViewById(R.id.mRuleTV7);
        rewardPercentTv1 = (TextView) findViewById(R.id.mRewardPercentTV1);
        rewardPercentTv2 = (TextView) findViewById(R.id.mRewardPercentTV2);
        rewardPercentTv3 = (TextView) findViewById(R.id.mRewardPercentTV3);
        rewardPercentTv4 = (TextView) findViewById(R.id.mRewardPercentTV4);
        rewardPercentTv5 = (TextView) findViewById(R.id.mRewardPercentTV5);
        rewardPercentTv6 = (TextView) findViewById(R.id.mRewardPercentTV6);
        rewardPercentTv7 = (TextView) findViewById(R.id.mRewardPercentTV7);

        titleBar.setTitle("创业扶持规则");
        titleBar.setLeftClickFinish(this);

        // ruleListener is a field initialised when the activity is constructed, so it is already
        // set here even though it is declared below; the views must be bound before this call
        // because the listener writes to them.
        ApiMethods.businessSupport(new ProgressObserver<>(this, ruleListener));
    }

    private ObserverOnNextListener<ResponseBody> ruleListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody o) {
            try {
                // The body is read once as a string and trimmed. A read failure throws
                // IOException, and a malformed body or a missing code throws JSONException; both
                // are caught below and no message is shown.
                JSONObject result = new JSONObject(o.string().trim());
                int code = result.getInt("code");
                if (code == 0) {
                    Gson gson = new Gson();
                    // The JSONObject is turned back into text so Gson can map the whole response,
                    // including data.rule, onto the entity.
                    BusinessSupportEntity entity = gson.fromJson(result.toString(), BusinessSupportEntity.class);
                    String title = entity.getData().getRule().getTitle();
                    ruleTitleTv1.setText(title);
                    ruleTitleTv2.setText(title);
                    ruleTitleTv3.setText(title);
                    ruleTitleTv4.setText(title);
                    ruleTitleTv5.setText(title);
                    ruleTitleTv6.setText(title);
                    ruleTitleTv7.setText(title);

                    rewardPercentTv1.setText(getRule(entity.getData().getRule().getSection_1()));
                    rewardPercentTv2.setText(getRule(entity.getData().getRule().getSection_2()));
                    rewardPercentTv3.setText(getRule(entity.getData().getRule().getSection_3()));
                    rewardPercentTv4.setText(getRule(entity.getData().getRule().getSection_4()));
                    rewardPercentTv5.setText(getRule(entity.getData().getRule().getSection_5()));
                    rewardPercentTv6.setText(getRule(entity.getData().getRule().getSection_6()));
                    rewardPercentTv7.setText(getRule(entity.getData().getRule().getSection_7()));

                } else {
                    // Uses get rather than getString, so a msg that is not a string is still shown
                    // through toString; a missing msg throws JSONException.
                    showToast(result.get("msg").toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private String getRule(String data) {
        // For example, a section value of 5 is shown as 5%, and a null value gives null% because
        // String.format prints null for %s.
        return String.format("%s%s", data, "%");
    }
}
