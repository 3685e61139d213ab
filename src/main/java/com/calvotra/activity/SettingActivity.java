/*
 * Settings screen that shows the account's phone number, opens the about, change-phone and
 * change-password screens, checks for an app update and logs the user out. Network replies arrive
 * in ObserverOnNextListener callbacks. These store the parsed values in fields and post a message
 * code to the shared handler, which then updates the phone label or shows the update dialog from
 * those fields. The phone number is fetched again on every onResume, so the label follows changes
 * made on other screens.
 */
package com.calvotra.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.calvotra.widget.dialog.UpdateAppDialog;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description :设置
 */

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.phone_tv)
    TextView phoneTv;

    /**
     * Message codes for handler: UPDATE_APP shows the update prompt and UPDATE_PHONENUM refreshes
     * the phone label. They only need to differ from each other.
     */
    private static final int UPDATE_APP = 1;
    private static final int UPDATE_PHONENUM = 3;

    /**
     * Filled in by the network listeners and read later by handler. Each must be set before its
     * message is sent, because the handler has no other source for these values.
     */
    private String phoneNum;
    private String apk;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("设置");
    }

    /**
     * Requesting here rather than in onCreate reloads the label each time the user comes back, for
     * example after changing the number in ChangePhoneNumActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestPhoneNum();
    }

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * handleMessage may touch views. Codes not listed in the switch are ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_APP:
                    // Shows the server's description as the body. The positive button opens
                    // UpdateAppDialog with the apk value saved by checkUpdateListener, and cancel
                    // only closes the dialog.
                    new AlertDialog.Builder(SettingActivity.this)
                            .setTitle("更新")
                            .setMessage(description)
                            .setPositiveButton("下载安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    new UpdateAppDialog(SettingActivity.this, R.style.MillionDialogStyle, apk, SettingActivity.this).show();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    }).show();
                    break;
                case UPDATE_PHONENUM:
                    phoneTv.setText(phoneNum);
                    break;
            }
        }
    };

    /**
     * A single click handler for all five rows, dispatched on the clicked view's id.
     */
    @OnClick({R.id.about_us_rl, R.id.change_phone_rl, R.id.login_pwd_rl, R.id.quit_btn,R.id.version_check_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关于我们
            case R.id.about_us_rl:
                readyGo(AboutUsActivity.class);
                break;
            //更换联系方式
            case R.id.change_phone_rl:
                readyGo(ChangePhoneNumActivity.class);
                break;
            //更换登录密码
            case R.id.login_pwd_rl:
                readyGo(ChangePasswordActivity.class);
                break;
            //退出
            case R.id.quit_btn:
                // Logout runs only after the user confirms. Cancelling leaves every stored value
                // as it was.
                new AlertDialog.Builder(this).setMessage("确定要退出会员？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            // Disconnects from RongIM and resets the stored login values: token to
                            // empty, tokenId to 0 and staffPositions to "0". It then removes the
                            // JPush alias and clears the logged-in flag. Last, it opens
                            // HomeActivity and closes this screen so that back does not return to
                            // settings.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //断开融云connect
                                RongIM.getInstance().logout();
                                //清空存储的数据
                                SharedPreferenceUtils.putValue(SettingActivity.this, "phoneNum", "");
                                SharedPreferenceUtils.putValue(SettingActivity.this, "staffPositions", "0");
                                SharedPreferenceUtils.putValue(SettingActivity.this, "token", "");
                                SharedPreferenceUtils.putValue(SettingActivity.this, "tokenId", 0L);
                                //删除之前的别名
                                JPushInterface.deleteAlias(getApplicationContext(), 1);
                                BaseApplication.setIsLogined(false);
                                readyGoThenKill(HomeActivity.class);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
            //版本检测
            case R.id.version_check_rl:
                checkUpdateRequest();
                break;
        }
    }

    /**
     * Handles the update-check reply. If code is 0 and data.isUpdate is 1, it saves apk and
     * description and posts UPDATE_APP. If code is 0 and isUpdate has any other value, it shows an
     * up-to-date toast. A non-zero code shows the server's msg instead. An unreadable body or a
     * missing key lands in the catch blocks, which only print the stack trace, so the user sees
     * nothing.
     */
    ObserverOnNextListener<ResponseBody> checkUpdateListener=new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // An OkHttp body can be read only once, so it is read into a string here and
                // trimmed of surrounding whitespace before parsing.
                JSONObject jsonObject=new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code=jsonObject.getInt("code");
                if (code==0){
                    JSONObject data=jsonObject.getJSONObject("data");
                    int isUpdate=data.getInt("isUpdate");
                    if (isUpdate==1){
                        // Both fields are assigned before the message is posted, so handleMessage
                        // reads the new values.
                        apk=data.getString("apk");
                        description=data.getString("description");
                        //弹出系统对话框
                        handler.sendEmptyMessage(UPDATE_APP);
                    }else {
                        showToast("当前已是最新版本");
                    }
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

    private void checkUpdateRequest() {
        // The ProgressObserver gets this activity and the listener, and the reply is handed on to
        // checkUpdateListener.onNext.
        ApiMethods.checkUpdateRequest(new ProgressObserver<ResponseBody>(this,checkUpdateListener));
    }

    /**
     * On code 0 it stores data.phoneNum and posts UPDATE_PHONENUM. Other codes show the server
     * msg, and parse or read failures are only printed.
     */
    ObserverOnNextListener<ResponseBody> requestPhoneNumListener=new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject=new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code=jsonObject.getInt("code");
                if (code==0){
                    JSONObject data=jsonObject.getJSONObject("data");
                    phoneNum=data.getString("phoneNum");
                    handler.sendEmptyMessage(UPDATE_PHONENUM);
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
    private void requestPhoneNum() {
        ApiMethods.requestPhoneNum(new ProgressObserver<ResponseBody>(this,requestPhoneNumListener));
    }
}
