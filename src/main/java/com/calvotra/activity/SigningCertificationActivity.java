/*
 * Contract certification form. The user enters a customer number, fetches that customer's
 * accountant and advisor lists, picks one of each from option pickers and submits the pair.
 * kuaijiList and guwenList hold the fetched entries, and accountPosition and counselorPosition
 * hold the picked indexes into them, with -1 meaning nothing picked. Picker callbacks store the
 * index and post a message, and the handler then writes the chosen nickname into its label.
 * Submitting sends the customer number with the ids of both picked entries; on success the
 * server's message is passed to SystemInfoActivity and this screen closes.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.AccountEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description :签约认证
 */

public class SigningCertificationActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.customer_number_et)
    EditText customerNumberEt;
    @BindView(R.id.distribution_of_accounting_tv)
    TextView distributionOfAccountingTv;
    @BindView(R.id.distribution_of_counselor_tv)
    TextView distributionOfCounselorTv;

    /**
     * Both lists start empty. While a list is empty, onViewClicked shows a toast instead of
     * opening its picker.
     */
    private List<AccountEntity> kuaijiList=new ArrayList<>();//会计列表
    private List<AccountEntity> guwenList=new ArrayList<>();//顾问列表

    /**
     * Message codes for handler, one per label that shows a picked nickname.
     */
    private static final int UPDATE_ACCOUNT_VIEW=1;
    private static final int UPDATE_COUNSELOR_VIEW=2;

    /**
     * Indexes into kuaijiList and guwenList, where -1 means not chosen and blocks submission. Both
     * are reset to -1 whenever the lists are replaced.
     */
    private int accountPosition=-1,counselorPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing_certification);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.signing_certification),R.color.black);
        setBlackTheme(titleBar);
    }

    /**
     * Each action checks its precondition first and shows a toast instead of going on when it
     * fails.
     */
    @OnClick({R.id.acquire_customer_tv, R.id.distribution_of_accounting_rl,R.id.distribution_of_counselor_rl,R.id.commit_audit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取顾问、会计
            case R.id.acquire_customer_tv:
                if (TextUtils.isEmpty(customerNumberEt.getText().toString())){
                    showToast("请先输入客户编号！");
                }else {
                    getGuwenKuaijiDataListRequest();
                }
                break;
            //分配会计
            case R.id.distribution_of_accounting_rl:
                if (kuaijiList.size()==0){
                    showToast("请先获取会计");
                }else {
                    initAccountingPicker();
                }
                break;
            //分配顾问
            case R.id.distribution_of_counselor_rl:
                if (guwenList.size()==0){
                    showToast("请先获取顾问");
                }else {
                    initCounselorPicker();
                }
                break;
            //提交审核
            case R.id.commit_audit_btn:
                // The checks run in order: customer number, then accountant, then advisor, so only
                // the first missing item is reported. Example: the number is entered and an
                // accountant is picked, but counselorPosition is still -1, so the toast asks for
                // an advisor.
                if (TextUtils.isEmpty(customerNumberEt.getText().toString())){
                    showToast("请输入客户编号");
                }else if (accountPosition==-1){
                    showToast("请选择会计");
                }else if (counselorPosition==-1){
                    showToast("请选择顾问");
                }else {
                    submitRequest();
                }
                break;
        }
    }

    /**
     * Reads the list entry at the stored position, so that position must be set before the message
     * is posted; the picker callbacks set it just before posting.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_ACCOUNT_VIEW:
                    String accountNickName=kuaijiList.get(accountPosition).getNickname();
                    distributionOfAccountingTv.setText(accountNickName);
                    break;
                case UPDATE_COUNSELOR_VIEW:
                    String counsolerNickName=guwenList.get(counselorPosition).getNickname();
                    distributionOfCounselorTv.setText(counsolerNickName);
                    break;
            }
        }
    };

    private void initAccountingPicker() {
        // options1 is the row picked in this single-column picker. It equals an index into
        // kuaijiList because that list is the one handed to setPicker.
        OptionsPickerView accountingOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                accountPosition=options1;
                handler.sendEmptyMessage(UPDATE_ACCOUNT_VIEW);
            }
        }).setSubmitText(getString(R.string.confirm_str))
                .setSubmitColor(Utils.getColor(mContext, R.color.colorPrimary))
                .setCancelText(getString(R.string.cancel_str))
                .setCancelColor(Utils.getColor(mContext, R.color.colorPrimary))
                .build();
        accountingOptions.setPicker(kuaijiList);
        accountingOptions.show();
    }

    private void initCounselorPicker() {
        // Works like initAccountingPicker, but uses guwenList and stores the pick in
        // counselorPosition.
        OptionsPickerView accountingOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                counselorPosition=options1;
                handler.sendEmptyMessage(UPDATE_COUNSELOR_VIEW);
            }
        }).setSubmitText(getString(R.string.confirm_str))
                .setSubmitColor(Utils.getColor(mContext, R.color.colorPrimary))
                .setCancelText(getString(R.string.cancel_str))
                .setCancelColor(Utils.getColor(mContext, R.color.colorPrimary))
                .build();
        accountingOptions.setPicker(guwenList);
        accountingOptions.show();
    }

    /**
     * On code 0, both lists are replaced by data.kuaijiData and data.guwenData mapped to
     * AccountEntity. Both picks then reset to -1 and both labels are cleared, so an index chosen
     * from the previous customer's lists cannot be submitted against the new ones. The server msg
     * is shown as a toast on success and on failure.
     */
    ObserverOnNextListener<ResponseBody> getCompanyStaffListener=new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject=new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code=jsonObject.getInt("code");
                if (code==0){
                    JSONObject data=jsonObject.getJSONObject("data");
                    kuaijiList=JsonUtil.stringToList(data.getJSONArray("kuaijiData").toString(),AccountEntity.class);
                    guwenList=JsonUtil.stringToList(data.getJSONArray("guwenData").toString(),AccountEntity.class);
                    accountPosition=-1;
                    counselorPosition=-1;
                    distributionOfAccountingTv.setText("");
                    distributionOfCounselorTv.setText("");
                    showToast(jsonObject.getString("msg"));
                }else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Sends the typed customer number parsed as a long; the reply goes to getCompanyStaffListener.
     */
    private void getGuwenKuaijiDataListRequest() {
        ApiMethods.getCompanyStaff(new ProgressObserver<ResponseBody>(this,getCompanyStaffListener),Long.valueOf(customerNumberEt.getText().toString()));
    }

    /**
     * Code 0 means the submission was accepted. msg is then passed under the key "reason" to
     * SystemInfoActivity and this screen is finished. Otherwise msg is shown as a toast and the
     * form stays open.
     */
    ObserverOnNextListener<ResponseBody> contractVerifyListener=new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject=new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code=jsonObject.getInt("code");
                if (code==0){
                    Bundle bundle=new Bundle();
                    bundle.putString("reason",jsonObject.getString("msg"));
                    readyGoThenKill(SystemInfoActivity.class,bundle);
                }else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Looks up both ids by the picked positions. onViewClicked calls this only after both
     * positions have moved off -1.
     */
    private void submitRequest() {
        ApiMethods.contractVerify(new ProgressObserver<ResponseBody>(this,contractVerifyListener),Long.valueOf(customerNumberEt.getText().toString()),kuaijiList.get(accountPosition).getId(),guwenList.get(counselorPosition).getId());
    }
}
