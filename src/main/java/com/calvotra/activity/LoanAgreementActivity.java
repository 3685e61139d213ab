/*
 * Loads an agreement from the server and shows it in a list. initView finds the views, sets up the
 * title bar and starts the request through ApiMethods, with a ProgressObserver wrapping listener.
 * When the response arrives, listener parses it, replaces the title with the protocol name and
 * attaches a LoanAgreementAdapter built from the parsed entity. A non-zero code shows the server
 * message as a toast instead.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calvotra.R;
import com.calvotra.adapter.LoanAgreementAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.LoanAgreementEntity;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanAgreementActivity extends BaseActivity {

    private CommonTitleBar mTitleBar;
    private ListView mListView;
    /**
     * Set only by a successful response; null until then.
     */
    private LoanAgreementEntity entity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_agreement);
        initView();

    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.mListView);
        mTitleBar = (CommonTitleBar) findViewById(R.id.mTitleBar);
        // This placeholder title stays while the request runs and is replaced by the protocol name
        // on success.
        mTitleBar.setTitle("声明",R.color.black);

        mTitleBar.setLeftClickFinish(this);
        setBlackTheme(mTitleBar);
        // The request starts here, so listener must already exist; as a field initializer it is
        // set at construction, before onCreate runs.
        ApiMethods.getLoanAgreement(new ProgressObserver<>(this, listener));
    }



    /**
     * 网络请求监听（收到信息后更新）
     */
    private ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // The body is read once and trimmed before parsing. JSON or read errors are only
                // printed, which leaves the list empty and the placeholder title in place.
                JSONObject result = new JSONObject(responseBody.string().trim());
                int code = result.getInt("code");
                if (code == 0) {
                    JSONObject data = result.getJSONObject("data");
                    Gson g = new Gson();
                     entity = g.fromJson(data.toString(), LoanAgreementEntity.class);
                    mTitleBar.setTitle(entity.getProtocol_name());
                    LoanAgreementAdapter mAdapter = new LoanAgreementAdapter(LoanAgreementActivity.this,entity);
                    mListView.setAdapter(mAdapter);


                } else {
                    String msg = result.get("msg").toString();
                    Toast.makeText(LoanAgreementActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

}
