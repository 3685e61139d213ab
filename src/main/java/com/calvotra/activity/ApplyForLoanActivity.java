/*
 * Shows a loan application form. On creation it loads the user's city, company and nickname, then
 * lets the user pick a loan mode, enter an amount and submit both. The profile request is sent
 * from initView after the text views are bound, so its listener can write to them. The radio group
 * keeps applyType current, and checkMoney fills applyAmount; onClick sends both only after
 * checkMoney passes. Server replies open SystemInfoActivity with isOK, msg and reason extras.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.MyObserver;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.FengYeDaiEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款申请界面
 */
public class ApplyForLoanActivity extends BaseActivity implements View.OnClickListener {
    private TextView mCityTV;
    private TextView mCompanyTV;
    private TextView mUserNameTV;
    private EditText mApplyNumET;
    //贷款方式,默认为1
    private int applyType = 1;
    /**
     * Holds the trimmed text of the amount field. checkMoney stores it, and onClick parses it
     * again, but only after checkMoney returned true.
     */
    private String applyAmount;

    /**
     * Handles the profile reply. On code 0 it maps the data object to FengYeDaiEntity and shows
     * its city, company and nickname. On any other code it passes the server's msg as reason, with
     * isOK false, to SystemInfoActivity through readyGoThenKill.
     */
    private ObserverOnNextListener<ResponseBody> userInfoListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // The body text can be read only once, so it is parsed into a single JSONObject
                // that every later lookup uses.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());

                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    FengYeDaiEntity entity = (FengYeDaiEntity)
                            JsonUtil.stringToObject(data.toString(), FengYeDaiEntity.class);
                    mCityTV.setText(entity.getCityName());
                    mCompanyTV.setText(entity.getCompanyName());
                    mUserNameTV.setText(entity.getNickname());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    readyGoThenKill(SystemInfoActivity.class, bundle);
                }

            } catch (IOException e) {
                // A failed body read, or a missing or malformed field, ends up here; only the
                // stack trace is printed, and the text views keep their layout contents.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles the application reply. Both branches forward the server's msg as reason. Code 0 uses
     * readyGoThenKill with isOK true, while any other code uses readyGo with isOK false.
     */
    private ObserverOnNextListener<ResponseBody> applyListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", true);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    readyGoThenKill(SystemInfoActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    readyGo(SystemInfoActivity.class, bundle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up views
        // in it.
        setContentView(R.layout.activity_apply_for_loan);
        initView();
    }

    private void initView() {
        CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.mTitleBar);
        mCityTV = (TextView) findViewById(R.id.mCityTV);
        mCompanyTV = (TextView) findViewById(R.id.mCompanyTV);
        mUserNameTV = (TextView) findViewById(R.id.mUserNameTV);
        mApplyNumET = (EditText) findViewById(R.id.mApplyNumET);
        Button mApplyNowBTN = (Button) findViewById(R.id.mApplyNowBTN);
        TextView mLicenseAgreementTV = (TextView) findViewById(R.id.mLicenseAgreementTV);
        RadioGroup mLoanMode = (RadioGroup) findViewById(R.id.mLoanMode);

        mTitleBar.setTitle("贷款申请", R.color.black);
        setBlackTheme(mTitleBar);

        //获取个人信息
        ApiMethods.fengyedaiInfo(new MyObserver<>(this, userInfoListener));

        mLicenseAgreementTV.setOnClickListener(this);
        mApplyNowBTN.setOnClickListener(this);

        mLoanMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // Each radio button in the group holds its loan mode as integer text in its tag;
                // checking a button tagged "2" sets applyType to 2.
                applyType = Integer.valueOf(rb.getTag().toString());
            }
        });
    }

    /**
     * Accepts only a whole number from 1 to 500 after trimming. For example, " 250 " passes, while
     * "", "0", "501", "-3" or "12.5" show a toast and return false. Text that Integer.valueOf
     * cannot parse, including values beyond int range, is treated as 0 and so rejected.
     */
    private boolean checkMoney() {
        applyAmount = mApplyNumET.getText().toString().trim();
        if ("".equals(applyAmount)) {
            Toast.makeText(mContext, "您输入的金额为空!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            int money;
            try {
                money = Integer.valueOf(applyAmount);
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0 || money > 500) {
                Toast.makeText(mContext, "您输入的金额有误!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mApplyNowBTN:
                // checkMoney stores the trimmed amount in applyAmount and approves it, so the
                // Integer.valueOf below only sees text already known to be 1 to 500.
                if (checkMoney()) {
                    //申请借款
                    ApiMethods.applyForLoan(new ProgressObserver<>(this, applyListener),
                            Integer.valueOf(applyAmount), applyType);
                }
                break;
            case R.id.mLicenseAgreementTV:
                readyGo(LoanAgreementActivity.class);
                break;
        }
    }
}
