/*
 * Shows the staff member assigned to the user, either the accountant or the account manager
 * depending on identityType, and offers a call, an online chat and a follow-up screen. onCreate
 * requests the contact through ApiMethods.contactStaff. contactListener parses the reply into the
 * shared contact field and fills the name, score and phone views. Every click handler depends on
 * that field being set. Chat needs a second request: tokenListener takes a RongCloud token,
 * connects RongIM, registers a user-info provider for the staff member and opens a private chat
 * with them.
 */
package com.calvotra.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.ContactEntity;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系会计 / 联系客户经理 (extra identityType 1 accountant, 2 account manager): name and score,
 * call, online chat, tip.
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent and used for the title, the contactStaff request and the
     * PlayTourActivity extras; 2 selects the manager title, and any other value selects the
     * accountant title.
     */
    private int identityType;
    /**
     * Null until contactListener gets a code 0 reply; onClick and the chat callbacks read it.
     */
    private ContactEntity contact;
    private TextView nameTv;
    private TextView scoreTv;
    private TextView phoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // With no extra this is 1, the accountant.
        identityType = getIntent().getIntExtra("identityType", 1);
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(identityType == 2 ? R.string.message_contact_manager : R.string.message_contact_accountant), R.color.black);
        titleBar.setLeftClickFinish((Activity) this);
        setBlackTheme(titleBar);
        nameTv = findViewById(R.id.name_tv);
        scoreTv = findViewById(R.id.score_tv);
        phoneTv = findViewById(R.id.phone_tv);
        findViewById(R.id.call_ll).setOnClickListener(this);
        findViewById(R.id.chat_ll).setOnClickListener(this);
        findViewById(R.id.play_tour_ll).setOnClickListener(this);
        // contactListener is a field initialised when the activity is constructed, so it is
        // already set when this request is sent.
        ApiMethods.contactStaff(new ProgressObserver<>(this, contactListener), identityType);
    }

    @Override
    public void onClick(View v) {
        // Clicks before the contact reply arrives, or after a failed one, only show the not-loaded
        // toast, so the branches below can use contact without null checks.
        if (contact == null) {
            showToast(getString(R.string.contact_not_loaded));
            return;
        }
        switch (v.getId()) {
            case R.id.call_ll:
                Utils.call(this, contact.getPhoneNum());
                break;
            case R.id.chat_ll:
                // Chat does not connect straight away; it first fetches a token and continues in
                // tokenListener.
                ApiMethods.getRongCloudToken(new ProgressObserver<>(this, tokenListener));
                break;
            case R.id.play_tour_ll:
                // The follow-up screen gets the staff member's nickname as name, their staffId and
                // the same identityType.
                Bundle bundle = new Bundle();
                bundle.putString("name", contact.getNickname());
                bundle.putString("staffId", contact.getStaffId());
                bundle.putInt("identityType", identityType);
                readyGo(PlayTourActivity.class, bundle);
                break;
        }
    }

    private ObserverOnNextListener<ResponseBody> contactListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                // Only code 0 counts as success; the data object is turned back into a string and
                // mapped onto ContactEntity.
                if (jsonObject.getInt("code") == 0) {
                    contact = JsonUtil.stringToObject(jsonObject.getJSONObject("data").toString(), ContactEntity.class);
                    nameTv.setText(contact.getNickname());
                    // The score goes through the contact_score format string rather than being
                    // shown raw.
                    scoreTv.setText(getString(R.string.contact_score, contact.getScore()));
                    phoneTv.setText(contact.getPhoneNum());
                } else {
                    // Any other code opens SystemInfoActivity through readyGoThenKill with isOK
                    // false, a 系统提示 heading and the server's msg as the reason.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    readyGoThenKill(SystemInfoActivity.class, bundle);
                }
            } catch (IOException | JSONException e) {
                // Read or parse failures only print the stack trace; contact stays null, so clicks
                // keep showing the not-loaded toast.
                e.printStackTrace();
            }
        }
    };

    private ObserverOnNextListener<ResponseBody> tokenListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                if (jsonObject.getInt("code") == 0) {
                    // The token from data.token is handed to RongIM.connect; the rest of the chat
                    // flow runs in the callbacks below.
                    RongIM.connect(jsonObject.getJSONObject("data").getString("token"), new RongIMClient.ConnectCallback() {
                        @Override
                        public void onSuccess(String userId) {
                            // The nickname is captured once, so the provider and the chat title
                            // use the same value.
                            final String name = contact.getNickname();
                            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                @Override
                                public UserInfo getUserInfo(String userId) {
                                    // The provider only describes the staff member; for any other
                                    // user id it returns null.
                                    if (!contact.getStaffId().equals(userId)) {
                                        return null;
                                    }
                                    return new UserInfo(contact.getStaffId(), name, Uri.parse("http://images.example/static/images/head_img.jpg"));
                                }
                            }, true);
                            // Opens a one-to-one conversation keyed by staffId, with the nickname
                            // as its title.
                            RongIM.getInstance().startPrivateChat(ContactActivity.this, contact.getStaffId(), name);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // Connection errors show the error code's text.
                            showToast(errorCode.toString());
                        }

                        @Override
                        public void onTokenIncorrect() {
                            showToast(getString(R.string.contact_chat_failed));
                        }
                    });
                } else {
                    // A non-zero token reply shows the server's msg and opens no chat.
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
