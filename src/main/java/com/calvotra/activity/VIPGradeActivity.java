/*
 * Shows a single credit number fetched from the server and routes three taps: one opens the credit
 * rules screen, and the other two only show a toast. onCreate binds the views, sets up the title
 * bar and shows a long toast, then sends a POST request carrying an apiCode. On a reply with code
 * 0, the listener stores creditNums in the number field and sends UPDATE_NUM to the handler, which
 * writes the value into the text view. The number field is the only state shared between the
 * response listener and the handler.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPGradeActivity extends BaseActivity {

    /**
     * Message code for the handler. It has the same value 1 as GET_NUMBER_REQUEST, but one is a
     * Handler message what and the other a request what, and the two are never compared.
     */
    private static final int UPDATE_NUM = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.number_tv)
    TextView numberTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_grade);
        // Binding must come after setContentView because the views are looked up in the layout
        // just set, and init then uses titleBar, so these three steps have to run in this order.
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.vip_grade));

        Toast.makeText(mContext,"您的企业尚未对接星河财务系统，该模型为演示数据",Toast.LENGTH_LONG).show();
    }


    /**
     * Written by the response listener and read by the handler; it stays 0 until a reply with code
     * 0 arrives.
     */
    private long number;

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==UPDATE_NUM){
                // String concatenation turns the long into decimal text, so a stored 1250 shows as
                // 1250.
                numberTv.setText(number+"");
            }
        }
    };

    private void initData(){
        getNumberRequest();
    }



    /**
     * 查看信用分规则，借款、贷款按钮提示暂未开展业务
     *
     * @param view
     */
    @OnClick({R.id.credit_rules_tv, R.id.borrow_btn, R.id.loan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.credit_rules_tv:
                readyGo(CreditRulesActivity.class);
                break;
            case R.id.borrow_btn:
                showToast("您所在城市暂未开展该业务，敬请关注！");
                break;
            case R.id.loan_btn:
                showToast("您所在城市暂未开展该业务，敬请关注！");
                break;
        }
    }


    private static final int GET_NUMBER_REQUEST = 1;

    private HttpListener<JSONObject> httpListener=new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Replies with any HTTP status other than 200 are dropped without a message, and a
            // body code other than 0 shows the server's msg text instead.
            if (response.getHeaders().getResponseCode()==200){
                if (what==GET_NUMBER_REQUEST){
                    JSONObject result=response.get();
                    Logger.json(result.toString());
                    try {
                        int code=result.getInt("code");
                        if (code==0){
                            JSONObject data=result.getJSONObject("data");
                            // A missing data object or creditNums key throws JSONException, which
                            // is only printed, so the number and the text view keep their previous
                            // values.
                            number=data.getLong("creditNums");
                            handler.sendEmptyMessage(UPDATE_NUM);
                        }else {
                            showToast(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")){
                showMessageDialog(R.string.request_failed,response.getException().getMessage());
            }
        }
    };

    private void getNumberRequest(){
        Request<JSONObject> request= NoHttp.createJsonObjectRequest("https://api.ledger.example", RequestMethod.POST);
        request.add("apiCode",80115);
        request(GET_NUMBER_REQUEST,request,httpListener,true,false);
    }


}
