/*
 * Collects a user's name, ID number, bank card, bank, phone and SMS code, and submits them to open
 * an account. On creation two POST requests run: one loads the bank list into the spinner, the
 * other loads the user's saved details. Whichever reply comes second lets selectSavedBank find the
 * saved bank, and each reply posts INIT_UPDATE_VIEW to fill the form. A successful code request
 * stores smsId and starts a 60-second countdown on the code button; the open-account request later
 * sends that smsId. All replies go through one HttpListener keyed by the request constants, and a
 * code-2 failure opens a result screen whose return clears the code and resets the button.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.bean.BankEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: 开户页面
 */
public class OpenAccountActivity extends BaseActivity {

    /**
     * Request IDs passed to request() and handed back as `what` to httpListener.onSucceed, where
     * they choose the branch that parses the reply.
     */
    private static final int USER_INIT_INFO_REQUEST = 1;
    private static final int ACQUIRE_CODE_REQUEST = 2;
    private static final int OPEN_ACCOUNT_REQUEST = 3;
    private static final int BANK_CODE_DATA_REQUEST = 4;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.identity_card_et)
    EditText identityCardEt;
    @BindView(R.id.card_num_et)
    EditText cardNumEt;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.acquire_verification_code_btn)
    Button acquireVerificationCodeBtn;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Once loaded, index 0 holds a hint entry ("请选择", code "0"), so indices here match
     * bankNameList and the spinner.
     */
    private List<BankEntity> bankList = new ArrayList<>(); // 银行列表
    private List<String> bankNameList = new ArrayList<>(); // 银行名称列表
    /**
     * Built over bankNameList itself, so that list is only cleared and refilled in place, followed
     * by notifyDataSetChanged, never reassigned.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Set by the spinner listener and by selectSavedBank; 0 means the hint entry, which
     * openAccount rejects, and any other value indexes bankList in openAccountRequest.
     */
    private int position; // 银行列表位置
    /**
     * Bank code from the user-info reply, matched against BankEntity codes once both replies are
     * in.
     */
    private String savedBankCode; // 用户已保存的银行代码

    /**
     * Handler message ID; it shares the value 1 with USER_INIT_INFO_REQUEST, but the two are read
     * by different dispatchers.
     */
    private static final int INIT_UPDATE_VIEW = 1;
    private TimeCount count;
    /**
     * Filled from the verification-code reply and stays 0 until a code request succeeds;
     * openAccountRequest sends it.
     */
    private long smsId; // 流水号

    /**
     * Filled both from server replies and from the EditTexts on each button click; the handler
     * copies non-empty values back into the form.
     */
    private String phoneNum;
    private String userName;
    private String idNumber;
    private String cardNum;
    private String verificationCode; // 验证码

    /**
     * Created during activity construction, so it is bound to the main thread's looper and updates
     * views there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_UPDATE_VIEW:
                    // Empty values are skipped, so a reply with blank fields leaves what the user
                    // already typed.
                    if (!TextUtils.isEmpty(phoneNum)) {
                        phoneNumEt.setText(phoneNum);
                    }
                    if (!TextUtils.isEmpty(userName)) {
                        nameEt.setText(userName);
                    }
                    if (!TextUtils.isEmpty(idNumber)) {
                        identityCardEt.setText(idNumber);
                    }
                    if (!TextUtils.isEmpty(cardNum)) {
                        cardNumEt.setText(cardNum);
                    }
                    // Position 0 is the hint entry, so the spinner is left alone; if the saved
                    // code matched index 3, the fourth item is shown.
                    if (position != 0) {
                        spinner.setSelection(position);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);
        // Binding must come before init(), which uses titleBar, and before initView(), which uses
        // spinner.
        ButterKnife.bind(this);
        init();
        initData();
        initView();
    }

    private void init() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.open_account));
    }

    private void initData() {

        // 获取银行列表
        acquireBankCodeData();
    }

    private void initView() {

        // 简单列表适配器的使用
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankNameList);
        // 设置Adapter显示样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 加载Adapter
        spinner.setAdapter(adapter);
        // Records the chosen index; openAccount reads it later rather than querying the spinner.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                position = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 获取用户初始信息
        acquireUserInitInfoRequest();
    }

    @OnClick({R.id.acquire_verification_code_btn, R.id.open_account_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acquire_verification_code_btn:
                acquireCode();
                break;
            case R.id.open_account_btn:
                openAccount();
                break;
        }
    }

    /**
     * Only name, card number and phone are needed for a code; the first failed check shows its
     * toast and stops.
     */
    private void acquireCode() {
        userName = nameEt.getText().toString().trim();
        cardNum = cardNumEt.getText().toString().trim();
        phoneNum = phoneNumEt.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(cardNum)) {
            showToast("请输入银行卡号");
            return;
        }

        if (!verifyPhoneNum(phoneNum)) {
            return;
        }

        // 获取验证码
        acquireCodeRequest();
    }

    /**
     * Reads every field fresh, then checks them in order: name, ID, card, bank, code, phone. Only
     * the first failure is reported.
     */
    private void openAccount() {
        userName = nameEt.getText().toString().trim();
        idNumber = identityCardEt.getText().toString().trim();
        cardNum = cardNumEt.getText().toString().trim();
        verificationCode = verificationCodeEt.getText().toString().trim();
        phoneNum = phoneNumEt.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            showToast("请填写用户名");
            return;
        }

        if (TextUtils.isEmpty(idNumber)) {
            showToast("请填写身份证信息");
            return;
        }

        if (TextUtils.isEmpty(cardNum)) {
            showToast("请填写银行卡号");
            return;
        }

        // Index 0 is the "请选择" hint, so no real bank has been picked.
        if (position == 0) {
            showToast("请选择开户银行");
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            showToast("请填写验证码");
            return;
        }

        if (!verifyPhoneNum(phoneNum)) {
            return;
        }

        // 绑卡开户
        openAccountRequest();
    }

    /**
     * Returns false with a toast for an empty number or one Utils.isMobileNum rejects; callers
     * just stop.
     */
    private boolean verifyPhoneNum(String num) {
        if (TextUtils.isEmpty(num)) {
            showToast("请输入手机号");
            return false;
        }

        if (!Utils.isMobileNum(num)) {
            showToast("手机号输入不正确");
            return false;
        }
        return true;
    }

    /**
     * 获取用户初始信息请求
     */
    private void acquireUserInitInfoRequest() {
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.example", RequestMethod.POST);
        jsonObjectRequest.add("apiCode", 80200);
        // Every request carries tokenId and token from SharedPreferences, defaulting to 0L and ""
        // when absent.
        jsonObjectRequest.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        jsonObjectRequest.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(USER_INIT_INFO_REQUEST, jsonObjectRequest, httpListener, true, true);
    }

    private void acquireCodeRequest() {
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.example", RequestMethod.POST);
        jsonObjectRequest.add("apiCode", 80201);
        jsonObjectRequest.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        jsonObjectRequest.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        jsonObjectRequest.add("transType", 800001);
        jsonObjectRequest.add("phoneNum", phoneNum);
        jsonObjectRequest.add("userName", userName);
        jsonObjectRequest.add("cardnbr", cardNum);

        request(ACQUIRE_CODE_REQUEST, jsonObjectRequest, httpListener, false, true);
    }

    private void openAccountRequest() {
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.example", RequestMethod.POST);
        jsonObjectRequest.add("apiCode", 80202);
        jsonObjectRequest.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        jsonObjectRequest.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        jsonObjectRequest.add("phoneNum", phoneNum);
        jsonObjectRequest.add("userName", userName);
        jsonObjectRequest.add("idNumber", idNumber);
        // openAccount guarantees position is not 0, so this sends the chosen real bank's code, not
        // the hint's "0".
        jsonObjectRequest.add("bankCode", bankList.get(position).getCode());
        jsonObjectRequest.add("cardnbr", cardNum);
        // Pairs the submitted code with the SMS it answers; 0 if no code request has succeeded.
        jsonObjectRequest.add("smsId", smsId);
        jsonObjectRequest.add("validateMsg", verificationCode);
        jsonObjectRequest.add("errorCode", 2);

        request(OPEN_ACCOUNT_REQUEST, jsonObjectRequest, httpListener, true, true);
    }

    /**
     * 获取开户银行列表
     */
    private void acquireBankCodeData() {
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.example", RequestMethod.POST);
        jsonObjectRequest.add("apiCode", 80200); // 接口api code
        jsonObjectRequest.add("tokenId", (long) SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        jsonObjectRequest.add("token", (String) SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(BANK_CODE_DATA_REQUEST, jsonObjectRequest, httpListener, true, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 replies are parsed; any other status is dropped with no message.
            if (response.getHeaders().getResponseCode() == 200) {// 服务器响应码
                JSONObject jsonObject;
                switch (what) {
                    // 获取开户信息
                    case USER_INIT_INFO_REQUEST:
                        jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            // code 0 means success; any other code shows the server's msg. A
                            // JSONException only prints the stack trace.
                            int code = jsonObject.getInt("code");
                            if (code == 0) { // 接口调用成功
                                JSONObject data = jsonObject.getJSONObject("data");
                                phoneNum = data.getString("phoneNum");
                                userName = data.getString("userName");
                                idNumber = data.getString("idNumber");
                                cardNum = data.getString("cardnbr");
                                savedBankCode = data.getString("bankCode");
                                // A match is only found if the bank list has already arrived;
                                // otherwise the bank list's reply matches savedBankCode.
                                selectSavedBank();
                                // Filling the form is posted as a message rather than done inline.
                                handler.sendEmptyMessage(INIT_UPDATE_VIEW);
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ACQUIRE_CODE_REQUEST: // 获取验证码
                        jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // The countdown starts before data is parsed, so a malformed data
                                // object still starts it but leaves smsId unchanged.
                                startTimer();
                                JSONObject data = jsonObject.getJSONObject("data");
                                smsId = data.getLong("smsId");
                                // Overwrites phoneNum with the number the server echoes back.
                                phoneNum = data.getString("phoneNum");
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case OPEN_ACCOUNT_REQUEST: // 绑卡开户
                        jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            int code = jsonObject.getInt("code");
                            // code 0 goes to SystemInfoActivity with isOK true through
                            // readyGoThenKill; code 2 opens it for a result; anything else is a
                            // toast.
                            if (code == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isOK", true);
                                bundle.putString("msg", "系统提示");
                                bundle.putString("reason", jsonObject.getString("msg"));
                                readyGoThenKill(SystemInfoActivity.class, bundle);
                            } else if (code == 2) { // 开户失败
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isOK", false);
                                bundle.putString("msg", "系统提示");
                                bundle.putString("reason", jsonObject.getString("msg"));
                                bundle.putString("btnTxt", "重新开户");
                                Intent intent = new Intent(OpenAccountActivity.this, SystemInfoActivity.class);
                                intent.putExtras(bundle);
                                // Request code 0 makes onActivityResult call resetData when the
                                // user comes back, whatever the result code.
                                startActivityForResult(intent, 0);
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case BANK_CODE_DATA_REQUEST: // 获取开户银行列表数据
                        JSONObject jsonObject1 = response.get();
                        Logger.json(jsonObject1.toString());
                        try {
                            int responseCode = jsonObject1.getInt("code");
                            if (responseCode == 0) {
                                JSONObject data = jsonObject1.getJSONObject("data");
                                bankList.clear();
                                // Replaces the list object (the adapter only holds bankNameList).
                                // With 5 banks from the server, inserting the hint makes 6
                                // entries, and server entry i sits at index i+1.
                                bankList = JsonUtil.stringToList(data.getString("bankCodeData"), BankEntity.class);
                                BankEntity hintEntity = new BankEntity();
                                hintEntity.setCode("0");
                                hintEntity.setName("请选择");
                                bankList.add(0, hintEntity);
                                // Refilled in place because the adapter holds this exact list.
                                bankNameList.clear();
                                for (BankEntity bankEntity : bankList) {
                                    String bankName = bankEntity.getName();
                                    bankNameList.add(bankName);
                                }
                                adapter.notifyDataSetChanged();
                                // Covers the case where the user-info reply came first and
                                // savedBankCode was already set.
                                selectSavedBank();
                                handler.sendEmptyMessage(INIT_UPDATE_VIEW);
                            } else {
                                showToast(jsonObject1.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    /**
     * 自定义倒计时类
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            acquireVerificationCodeBtn.setClickable(false);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_btn_unclickable_bg);
            // Integer division truncates: 59400 ms left shows "已发送(59s)".
            acquireVerificationCodeBtn.setText("已发送" + "(" + millisUntilFinished / 1000 + "s)");
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.light_common_text_color));
        }

        @Override
        public void onFinish() {
            acquireVerificationCodeBtn.setText("重新验证");
            acquireVerificationCodeBtn.setClickable(true);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_btn_bg);
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.colorPrimary));
        }
    }

    private void startTimer() {
        // 60000 ms total with a tick every 1000 ms; each successful code request creates a new
        // timer.
        count = new TimeCount(60 * 1000, 1000);
        count.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity is gone.
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    /** Points position at the saved bank in bankList, when both have arrived. */
    private void selectSavedBank() {
        // A null or empty code is skipped; otherwise the first matching index wins, and no match
        // leaves position unchanged.
        if (!TextUtils.isEmpty(savedBankCode)) {
            for (int i = 0; i < bankList.size(); i++) {
                if (savedBankCode.equals(bankList.get(i).getCode())) {
                    position = i;
                    break;
                }
            }
        }
    }

    private void resetData() {
        // A new code is needed for a retry, so the old one is cleared.
        verificationCodeEt.setText("");
        // 未获取过验证码时计时器尚未创建
        if (count != null) {
            count.cancel();
            // cancel() alone leaves the button disabled showing seconds; calling onFinish()
            // directly restores it immediately.
            count.onFinish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, used for the failed-open result screen, is handled here.
        switch (requestCode) {
            case 0:
                resetData();
                break;
        }
    }
}
