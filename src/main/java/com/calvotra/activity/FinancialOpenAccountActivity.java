/*
 * Drives an account-opening form: on creation it posts one request for the bank list and one for
 * the user's saved details. Every reply passes through a single listener that writes into shared
 * fields, then posts a message so the handler copies those fields into the inputs. The two startup
 * replies can arrive in either order, so each one calls selectSavedBank, which matches the saved
 * bank code against whatever list exists at that moment. Requesting a code checks the name, card
 * and phone, and a successful reply stores smsId and starts a 60-second countdown on the button.
 * Opening the account checks every field and a non-zero spinner index, then sends them with the
 * stored smsId; the reply either moves on to a result screen, opens a retry screen whose return
 * clears the form, or shows a toast.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.BuildConfig;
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
 * 开户
 */
public class FinancialOpenAccountActivity extends BaseActivity {
    /**
     * Request identifiers passed to request() and switched on in httpListener.onSucceed to tell
     * the four kinds of reply apart.
     */
    private static final int USER_INIT_INFO_REQUEST = 1;
    private static final int ACQUIRE_CODE_REQUEST = 2;
    private static final int OPEN_ACCOUNT_REQUEST = 3;
    private static final int BANK_CODE_DATA_REQUEST = 4;
    /**
     * Message code for handler only; it shares the value 1 with USER_INIT_INFO_REQUEST, but one is
     * compared with Message.what and the other with the request id, so they never meet.
     */
    private static final int INIT_UPDATE_VIEW = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.identity_card_et)
    EditText identityCardEt;
    @BindView(R.id.card_num_et)
    EditText cardNumEt;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.acquire_verification_code_btn)
    Button acquireVerificationCodeBtn;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;

    /**
     * Form values are read from the inputs on button taps and also overwritten by server replies;
     * handler copies only the non-empty ones back into the inputs.
     */
    private String userName, phoneNum, idNumber, cardNum, verificationCode;
    /**
     * Spinner index, which also indexes bankList; 0 is the hint entry put at the head of bankList,
     * so openAccount treats 0 as no bank chosen.
     */
    private int position;
    /**
     * Id from a successful code reply, sent back with the open-account request; it stays 0 until a
     * code reply has been parsed.
     */
    private long smsId;
    /**
     * Bank code from the user's saved details, matched against bankList codes by selectSavedBank.
     */
    private String userBankCode;
    private TimeCount timeCount;
    // 请求得到的数据
    private List<BankEntity> bankList = new ArrayList<>();
    /**
     * Names shown by the spinner, kept in the same order as bankList so one index picks the same
     * bank in both; the adapter holds this list object, so it is refilled in place and never
     * replaced.
     */
    private List<String> bankNameList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Created while the activity is being built, so it uses that thread's looper and the view
     * updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Empty values are skipped so they never blank an input the user typed in, and index 0
            // is skipped so the hint stays shown; this runs after each of the two startup replies,
            // so it can fire twice.
            if (msg.what == INIT_UPDATE_VIEW) {
                if (!TextUtils.isEmpty(phoneNum))
                    phoneNumEt.setText(phoneNum);
                if (!TextUtils.isEmpty(userName))
                    nameEt.setText(userName);
                if (!TextUtils.isEmpty(idNumber))
                    identityCardEt.setText(idNumber);
                if (!TextUtils.isEmpty(cardNum))
                    cardNumEt.setText(cardNum);
                if (position != 0)
                    spinner.setSelection(position);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_open_account);
        // Views must be bound before init and initView touch them; initData sends the bank-list
        // request before initView creates the adapter that its reply notifies.
        ButterKnife.bind(this);
        init();
        initData();
        initView();
    }

    private void init() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(getString(R.string.open_account));
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on by the next line.
        agreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        agreementTv.getPaint().setAntiAlias(true);
    }

    private void initData() {
        acquireBankCodeData();
    }

    private void initView() {
        // The adapter wraps bankNameList itself, so the bank reply refreshes the spinner by
        // changing that list and calling notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bankNameList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the index is kept; the bank code is looked up in bankList when the account
                // is opened.
                position = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The saved-details request goes out after the spinner has its adapter and listener.
        acquireUserInitInfoRequest();
    }

    @OnClick({R.id.acquire_verification_code_btn, R.id.agreement_tv, R.id.open_account_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acquire_verification_code_btn:
                acquireCode();
                break;
            case R.id.agreement_tv:
                Bundle bundle = new Bundle();
                // Passes agreementType 1 in the bundle handed to AgreementActivity.
                bundle.putInt("agreementType", 1);
                readyGo(AgreementActivity.class, bundle);
                break;
            case R.id.open_account_btn:
                openAccount();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void acquireCode() {
        // Trimmed values are stored in the shared fields that acquireCodeRequest sends; the checks
        // stop at the first failure and show a single toast.
        userName = nameEt.getText().toString().trim();
        cardNum = cardNumEt.getText().toString().trim();
        phoneNum = phoneNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(cardNum)) {
            showToast("请输入银行卡号");
        } else if (verifyPhoneNum(phoneNum)) {
            acquireCodeRequest();
        }
    }

    /**
     * 开户
     */
    private void openAccount() {
        // Same first-failure order as acquireCode, plus identity number, bank and code; position 0
        // is the hint row, so a real bank must be picked.
        userName = nameEt.getText().toString().trim();
        idNumber = identityCardEt.getText().toString().trim();
        cardNum = cardNumEt.getText().toString().trim();
        verificationCode = verificationCodeEt.getText().toString().trim();
        phoneNum = phoneNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请填写用户名");
        } else if (TextUtils.isEmpty(idNumber)) {
            showToast("请填写身份证信息");
        } else if (TextUtils.isEmpty(cardNum)) {
            showToast("请填写银行卡号");
        } else if (position == 0) {
            showToast("请选择开户银行");
        } else if (TextUtils.isEmpty(verificationCode)) {
            showToast("请填写验证码");
        } else if (verifyPhoneNum(phoneNum)) {
            openAccountRequest();
        }
    }

    /**
     * 验证手机号
     */
    private boolean verifyPhoneNum(String num) {
        // Shows its own toast before returning false, so callers only need the result.
        if (TextUtils.isEmpty(num)) {
            showToast("请输入手机号");
            return false;
        } else if (!Utils.isMobileNum(num)) {
            showToast("手机号输入不正确");
            return false;
        }
        return true;
    }

    /**
     * 获取用户信息
     */
    private void acquireUserInitInfoRequest() {
        // Each request here sends tokenId and token read from shared preferences along with its
        // apiCode.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.openaccount.example", RequestMethod.POST);
        request.add("apiCode", 80300);
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(USER_INIT_INFO_REQUEST, request, httpListener, true, true);
    }

    /**
     * 获取验证码
     */
    private void acquireCodeRequest() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.openaccount.example", RequestMethod.POST);
        request.add("apiCode", 80301);
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("transType", 800001);
        // Sends the values acquireCode just stored, so the code is tied to the name, card and
        // phone that passed validation.
        request.add("phoneNum", phoneNum);
        request.add("userName", userName);
        request.add("cardnbr", cardNum);
        request(ACQUIRE_CODE_REQUEST, request, httpListener, false, true);
    }

    /**
     * 开户
     */
    private void openAccountRequest() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.openaccount.example", RequestMethod.POST);
        request.add("apiCode", 80302);
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("phoneNum", phoneNum);
        request.add("userName", userName);
        request.add("idNumber", idNumber);
        // position lines up with bankList because the hint sits at index 0 of both lists; e.g.
        // with banks A and B, picking B gives position 2 and bankList.get(2) is B.
        request.add("bankCode", bankList.get(position).getCode());
        request.add("cardnbr", cardNum);
        // smsId comes from the last successful code reply; clearing the form does not reset it.
        request.add("smsId", smsId); // long
        request.add("validateMsg", verificationCode);
        request.add("errorCode", 2);
        request(OPEN_ACCOUNT_REQUEST, request, httpListener, true, true);
    }


    /**
     * 获取所有的银行代码
     */
    private void acquireBankCodeData() {
        // Asks for the bank codes that fill bankList and the spinner names.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.openaccount.example", RequestMethod.POST);
        request.add("apiCode", 80200);
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request(BANK_CODE_DATA_REQUEST, request, httpListener, true, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 replies are handled; any other status ends here with no message. In
            // each case below, code 0 means success, other codes show the server msg, and a
            // JSONException is only printed.
            if (response.getHeaders().getResponseCode() == 200) {
                JSONObject jsonObject;
                int code;
                switch (what) {
                    case USER_INIT_INFO_REQUEST:    // 获取初始数据
                        jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            code = jsonObject.getInt("code");
                            if (code == 0) {
                                jsonObject = jsonObject.getJSONObject("data");
                                // getString throws when a key is absent, which jumps to the catch
                                // and skips both the bank match and the view update.
                                phoneNum = jsonObject.getString("phoneNum");
                                userName = jsonObject.getString("userName");
                                idNumber = jsonObject.getString("idNumber");
                                cardNum = jsonObject.getString("cardnbr");
                                userBankCode = jsonObject.getString("bankCode");
                                // The code is matched against what bankList holds right now.
                                // If the bank list has not arrived yet, it is matched again when
                                // the list arrives.
                                selectSavedBank();
                                handler.sendEmptyMessage(INIT_UPDATE_VIEW);
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ACQUIRE_CODE_REQUEST:    // 获取验证码
                        jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            code = jsonObject.getInt("code");
                            if (code == 0) {
                                // The countdown starts before data is read, so the button still
                                // locks for 60 seconds if parsing smsId then throws.
                                startTimer();   // 开始计时
                                jsonObject = jsonObject.getJSONObject("data");
                                smsId = jsonObject.getLong("smsId");
                                // The phone number from the reply replaces the one typed, so later
                                // requests send the server's value.
                                phoneNum = jsonObject.getString("phoneNum");
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case OPEN_ACCOUNT_REQUEST:    // 开户
                        jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            code = jsonObject.getInt("code");
                            if (code == 0) {
                                Bundle bundle = new Bundle();
                                // On success the server msg becomes the reason shown by
                                // SystemInfoActivity with isOK true.
                                bundle.putBoolean("isOK", true);
                                bundle.putString("msg", "系统提示");
                                bundle.putString("reason", jsonObject.getString("msg"));
                                readyGoThenKill(SystemInfoActivity.class, bundle);
                            } else if (code == 2){  // 特殊处理,错误信息弹窗
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isOK", false);
                                bundle.putString("msg", "系统提示");
                                bundle.putString("reason", jsonObject.getString("msg"));
                                bundle.putString("btnTxt", "重新开户");
                                Intent intent = new Intent(FinancialOpenAccountActivity.this, SystemInfoActivity.class);
                                intent.putExtras(bundle);
                                // Request code 0 is what onActivityResult checks to clear the form
                                // when that screen returns.
                                startActivityForResult(intent, 0);  // 弹窗
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case BANK_CODE_DATA_REQUEST:    // 获取银行CODE
                        jsonObject = response.get();
                        Logger.json(jsonObject.toString());
                        try {
                            code = jsonObject.getInt("code");
                            if (code == 0) {
                                jsonObject = jsonObject.getJSONObject("data");
                                bankList.clear();
                                // The parsed list replaces bankList, then a hint entry with code
                                // "0" is put at index 0, so real banks start at index 1.
                                bankList = JsonUtil.stringToList(jsonObject.getString("bankCodeData"), BankEntity.class);
                                // 添加提示信息
                                BankEntity hintEntity = new BankEntity();
                                hintEntity.setCode("0");
                                hintEntity.setName("请选择");
                                bankList.add(0, hintEntity);
                                // 更新所有银行的名称
                                bankNameList.clear();
                                for (BankEntity entity : bankList) {
                                    String name = entity.getName();
                                    bankNameList.add(name);
                                }
                                adapter.notifyDataSetChanged();
                                // Match again now that the codes exist, in case the saved details
                                // arrived first, then refresh the inputs.
                                selectSavedBank();
                                handler.sendEmptyMessage(INIT_UPDATE_VIEW);
                            } else {
                                showToast(jsonObject.getString("msg"));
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
            // Failures are shown only in debug builds; other builds drop them silently.
            if ("debug".equals(BuildConfig.BUILD_TYPE))
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
        }
    };

    // 获取验证码计时器
    /** Points position at the saved bank in bankList, when both have arrived. */
    private void selectSavedBank() {
        if (!TextUtils.isEmpty(userBankCode)) {
            for (int i = 0; i < bankList.size(); i++) {
                if (userBankCode.equals(bankList.get(i).getCode())) {
                    position = i;
                    break;
                }
            }
        }
    }

    private void startTimer() {
        // 60 seconds with a tick each second; onTick shows whole seconds by integer division, e.g.
        // 45800 ms left shows 45s.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
    }

    /**
     * Inner class, so it holds the activity and its button; onDestroy cancels it so ticks stop
     * touching views.
     */
    class TimeCount extends CountDownTimer {// 计时器
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick disables the button and switches it to the grey style, which blocks a new
            // code request during the countdown.
            acquireVerificationCodeBtn.setClickable(false);
            acquireVerificationCodeBtn.setText("已发送(" + millisUntilFinished / 1000 + "s)");
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.light_common_text_color));
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_btn_unclickable_bg);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores the red style so another code can be requested.
            acquireVerificationCodeBtn.setText("重新验证");
            acquireVerificationCodeBtn.setTextColor(Utils.getColor(BaseApplication.appContext, R.color.financing_red));
            acquireVerificationCodeBtn.setClickable(true);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.open_account_red_btn_bg);
        }
    }

    /**
     * 清空数据
     */
    private void clearData() {
        // Only the inputs are emptied; fields such as smsId and userBankCode keep their values
        // until the next tap or reply.
        nameEt.setText("");
        identityCardEt.setText("");
        cardNumEt.setText("");
        spinner.setSelection(0);
        phoneNumEt.setText("");
        verificationCodeEt.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {   // 监听开户返回数据
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the retry screen clears the form, since only the request code is
        // checked.
        if (requestCode == 0) { // 重新开户,清空数据
            clearData();    // 清空表单
        }
    }

    @Override
    protected void onDestroy() {
        // timeCount is null until a code reply has arrived, hence the check.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
