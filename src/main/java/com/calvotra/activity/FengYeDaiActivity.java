/*
 * Runs an application form: on creation it fetches the user's profile from the server, fills the
 * read-only fields and the phone box through a handler message, and shows an error view with retry
 * if the load fails. The user asks for an SMS code, which starts a 60-second countdown on the
 * button and stores the returned smsId. Submitting first runs verify, which copies the trimmed
 * inputs into fields, then sends amount, phone, smsId and code. Each server reply is JSON whose
 * code field is 0 on success. Other codes either open SystemInfoActivity or show a toast.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.FengYeDaiEntity;
import com.calvotra.fragment.dialog.AlertDialogFragment;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FengYeDaiActivity extends BaseActivity {

    /**
     * Message code that tells the handler to copy the loaded entity into the views.
     */
    private static final int UPDATE_VIEW = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.companey_name_tv)
    TextView companeyNameTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.card_num_tv)
    TextView cardNumTv;
    @BindView(R.id.money_et)
    EditText moneyEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.acquire_verification_code_btn)
    Button acquireVerificationCodeBtn;
    @BindView(R.id.fengyedai_cb_iv)
    ImageView fengyedaiCbIv;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    /**
     * Terms agreement state, flipped by the checkbox image; it starts true, so submission is
     * allowed until the user unticks it.
     */
    private boolean isChecked = true;
    private FengYeDaiEntity entity;
    /**
     * Id returned with a sent SMS code; it stays 0 until a code request succeeds and is sent with
     * the application.
     */
    private long smsId;
    /**
     * Latest countdown, kept so onDestroy can cancel it.
     */
    private TimeCount timeCount;
    /**
     * Trimmed form values captured by verify and read later by requireCommit; they change only
     * when verify runs.
     */
    String applyAmount;
    String phoneNum;
    String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feng_ye_dai);
        // Binding has to come before init and the rest, since those touch the bound views.
        ButterKnife.bind(this);
        init();
        initEvent();
        initData();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("枫业贷");
    }

    private void initEvent() {
        // Retry in the error view re-runs the same profile request.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireInfo();
            }
        });
    }

    private void initData() {
        requireInfo();
    }

    /**
     * Created on the thread running onCreate, so messages are handled on that thread; the info
     * listener hands view updates to it instead of setting the text itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                // Reads entity, which the info listener assigns just before sending UPDATE_VIEW.
                areaTv.setText(entity.getCityName());
                companeyNameTv.setText(entity.getCompanyName());
                nameTv.setText(entity.getNickname());
                cardNumTv.setText(entity.getIdNumber());
                phoneEt.setText(entity.getPhoneNum());
            }
        }
    };

    private void requireInfo() {
        // Wraps the shared listener to switch the status view: content is shown before the
        // listener runs on a reply, and the error view after the base error handling.
        ProgressObserver<ResponseBody> observer = new ProgressObserver(this, fengyedaiInfoListener) {
            @Override
            public void onNext(Object o) {
                multipleStatusView.showContent();
                super.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multipleStatusView.showError();
            }
        };
        ApiMethods.fengyedaiInfo(observer);
    }

    ObserverOnNextListener<ResponseBody> fengyedaiInfoListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody o) {
            try {
                // string() consumes the response body, so it is read once here and parsed from
                // that text.
                JSONObject jsonObject = new JSONObject(o.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // A code of 0 means the profile is under data; any other code opens
                // SystemInfoActivity with isOK false and the server's msg as reason.
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    entity = JsonUtil.stringToObject(data.toString(), FengYeDaiEntity.class);
                    handler.sendEmptyMessage(UPDATE_VIEW);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    readyGo(SystemInfoActivity.class, bundle);
                }
            } catch (IOException e) {
                // A read or parse failure shows the error view, so the user can retry the load.
                e.printStackTrace();
                multipleStatusView.showError();
            } catch (JSONException e) {
                // Malformed JSON or a missing key is handled the same way as a read failure.
                e.printStackTrace();
                multipleStatusView.showError();
            }
        }
    };


    /**
     * One handler for the four clickable views, chosen by view id.
     */
    @OnClick(value = {R.id.acquire_verification_code_btn, R.id.clause_tv, R.id.fengyedai_cb_iv, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acquire_verification_code_btn:
                requireVerificationCode();
                break;
            case R.id.clause_tv:
                AlertDialogFragment dialogFragment = new AlertDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", getString(R.string.fengyedai_tiaokuan_str));
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "alertDialog");
                break;
            case R.id.fengyedai_cb_iv:
                // Flips the agreement flag and swaps the icon to match the new state.
                if (isChecked) {
                    isChecked = false;
                    fengyedaiCbIv.setImageResource(R.drawable.fengyedai_unselected_icon);
                } else {
                    isChecked = true;
                    fengyedaiCbIv.setImageResource(R.drawable.fengyedai_selected_icon);
                }


                break;
            case R.id.commit_btn:
                // verify also stores the trimmed inputs that requireCommit sends, so it must run
                // first.
                if (verify()) {
                    requireCommit();
                }

                break;
        }
    }

    //发送验证码
    private void requireVerificationCode() {
        // Sends the phone number currently in the box, together with the fixed argument 3.
        ApiMethods.requireVerificationCode(new ProgressObserver<>(this, requireVerificationCodeListener), phoneEt.getText().toString().trim(), 3);
    }

    ObserverOnNextListener<ResponseBody> requireVerificationCodeListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody o) {
            try {
                JSONObject jsonObject = new JSONObject(o.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // On success the countdown starts before smsId is read, so a reply without
                // data.smsId still locks the button, leaves smsId unchanged and only logs the
                // exception.
                if (code == 0) {
                    startTimer();
                    smsId = jsonObject.getJSONObject("data").getInt("smsId");
                    showToast(jsonObject.getString("msg"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //点击提交按钮

    private void requireCommit() {
        // Uses the values from the last verify call and the smsId from the last successful code
        // request.
        ApiMethods.fengyedaiApply(new ProgressObserver<>(this, fengyedaiApplyListener), applyAmount, phoneNum, smsId, smsCode);
    }


    ObserverOnNextListener<ResponseBody> fengyedaiApplyListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody o) {
            try {
                JSONObject jsonObject = new JSONObject(o.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // On success SystemInfoActivity opens with isOK true and the server msg as reason,
                // through readyGoThenKill; any other code only toasts the msg.
                if (code == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", true);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason",jsonObject.getString("msg"));
                    readyGoThenKill(SystemInfoActivity.class, bundle);
                } else {
                   showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    //校验申请金额，手机验证码，手机号码是否为空

    private boolean verify() {

        // The fields are assigned before the checks, so they hold the latest input even when
        // verify returns false.
        applyAmount = moneyEt.getText().toString().trim();
        phoneNum = phoneEt.getText().toString().trim();
        smsCode = verificationCodeEt.getText().toString().trim();
        // Checks run in the order amount, phone, code, agreement, and only the first failure is
        // shown.
        if (TextUtils.isEmpty(applyAmount)) {
            showToast("请输入贷款金额");
            return false;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码");
            return false;
        }
        if (!isChecked) {
            showToast("请同意服务条款");
            return false;
        }
        return true;
    }


    private void startTimer() {
        // 60000 ms in total with a tick every 1000 ms, so the button label counts down from about
        // 60s.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after the activity is gone; timeCount is
        // null if no code was ever sent.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Countdown that disables the code button while it runs and restores it when it finishes.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总计时长
         * @param countDownInterval 时间间隔(多久回调一次)
         */

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The tick value l is milliseconds left and l / 1000 truncates, so 59500 shows 59.
            acquireVerificationCodeBtn.setClickable(false);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.button_pressed);
            acquireVerificationCodeBtn.setText("已发送(" + l / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the button with a resend label and the unpressed background.
            acquireVerificationCodeBtn.setText("重新验证");
            acquireVerificationCodeBtn.setClickable(true);
            acquireVerificationCodeBtn.setBackgroundResource(R.drawable.button_unpressed);
        }
    }

}
