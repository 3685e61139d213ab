/*
 * Fetches the user's contracts from the server once, when the screen is created, and shows them in
 * a list with a black-themed title bar. The reply's data.listData array is turned into
 * ContractEntity objects for a ContractAdapter. A read or parse failure shows a short error toast
 * instead.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.calvotra.R;
import com.calvotra.adapter.ContractAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.ContractEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子合同
 */
public class ElectronicContractActivity extends BaseActivity {

    /**
     * Looked up with findViewById in initView; this class does not use ButterKnife.
     */
    private CommonTitleBar mTitleBar;
    private ListView mContactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_contract);
        initView();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.mTitleBar);
        mContactList = findViewById(R.id.mContactList);
        mTitleBar.setTitle("电子合同", R.color.black);
        setBlackTheme(mTitleBar);
        // Sent only after the views are found, because the listener writes into mContactList.
        ApiMethods.getContract(new ProgressObserver<>(this, listener));
    }
    private ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // Read and parse failures are printed, and the user is shown a short message.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                // No code field is checked. A reply without data.listData throws JSONException and
                // leads to the failure toast. Each reply sets a new adapter.
                mContactList.setAdapter(new ContractAdapter(ElectronicContractActivity.this, JsonUtil.stringToList(
                        jsonObject.getJSONObject("data").getJSONArray("listData").toString(), ContractEntity.class)));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(ElectronicContractActivity.this, "获取合同失败", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ElectronicContractActivity.this, "获取合同失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

}
