/*
 * Hosts a four-tab home screen made of a fragment container, a custom title bar and a footer of
 * four icon and label pairs. The starting tab comes from the "position" extra, read in onCreate
 * and again in onNewIntent. Footer clicks and new intents go through switchPosition, which swaps
 * the fragment with replaceFragment, restyles the title bar and status icons, and then highlights
 * the footer through changePosition. Every tab except 0 requires BaseApplication.isIsLogined().
 * Each onResume refetches user info to set the isContract flag. A back press, from the device or
 * the title bar, must be repeated within one second to exit.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseFragment;
import com.calvotra.base.BaseApplication;
import com.calvotra.fragment.HomePageFragment;
import com.calvotra.fragment.MessageFragment;
import com.calvotra.fragment.MineFragment;
import com.calvotra.fragment.MyServiceFragment;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * Shared with the title bar's left button so that button runs the same double-press exit as
     * the device back key.
     */
    private BackBtnListener backBtnListener;
    /**
     * Set in init from getSupportFragmentManager(); addFragment and replaceFragment depend on it,
     * so neither may be called before onCreate has run.
     */
    FragmentManager manager;
    @BindView(R.id.foot01_iv)
    ImageView foot01Iv;
    @BindView(R.id.foot01_tv)
    TextView foot01Tv;
    @BindView(R.id.foot02_iv)
    ImageView foot02Iv;
    @BindView(R.id.foot02_tv)
    TextView foot02Tv;
    @BindView(R.id.foot03_iv)
    ImageView foot03Iv;
    @BindView(R.id.foot03_tv)
    TextView foot03Tv;
    @BindView(R.id.foot04_iv)
    ImageView foot04Iv;
    @BindView(R.id.foot04_tv)
    TextView foot04Tv;
    private Fragment currentFragment;
    /**
     * Read from the "isButtonLogin" extra only in onNewIntent, so it stays false for the intent
     * that first created the activity.
     */
    private boolean isButtonLogin = false;//是否从登录页进来



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Fields must be bound before init touches titleBar and the footer views.
        ButterKnife.bind(this);
        init();
        initData();
    }
    private void initData() {
    }
    /**
     *  初始化部分控件
     */
    private void init() {
        // The left button starts hidden; setLeftVisibility can show it later.
        titleBar.setLeftVisibility(View.GONE);
        titleBar.setTitle(getString(R.string.my_home_page));
        backBtnListener = new BackBtnListener();

        titleBar.setLeftClickFinish(backBtnListener);

        manager = getSupportFragmentManager();
        // A missing extra gives -1, which falls to the last branch: the home tab with a
        // background-less title bar, a different title and dark status icons.
        int position = getIntent().getIntExtra("position", -1);
        BaseFragment fragment;
        if (position == 0) {
            changePosition(0);
            fragment = new HomePageFragment();
        } else if (position == 1) {
            changePosition(1);
            fragment = new MyServiceFragment();
        } else if (position == 2) {
            changePosition(2);
            fragment = new MessageFragment();
        } else if (position == 3) {
            changePosition(3);
            fragment = new MineFragment();
        } else {
            changePosition(0);
            titleBar.noBackground();
            titleBar.setTitle("示例财税", R.color.black);
            changeStatusIconColor(true);
            fragment = new HomePageFragment();
        }
        // The first fragment is added; later tab switches go through replaceFragment, which swaps
        // out whatever R.id.container holds.
        manager.beginTransaction().add(R.id.container, fragment).commit();
    }
    /**
     * Footer mapping: back_home_ll is tab 0, service_ll tab 1, my_account_ll tab 2
     * (MessageFragment) and my_home_ll tab 3 (MineFragment).
     */
    @OnClick({R.id.back_home_ll, R.id.my_home_ll, R.id.my_account_ll, R.id.service_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_home_ll:
                switchPosition(0);
                break;
            case R.id.my_home_ll:
                switchPosition(3);
                break;
            case R.id.my_account_ll:
                switchPosition(2);
                break;
            case R.id.service_ll://我的服务
                switchPosition(1);
                break;
        }
    }
    /**
     * Each call for tab 0 to 3 replaces the fragment with a new instance, even when that tab is
     * already showing, then sets the title, the bar style and the status icon color, and
     * highlights the footer. Values outside 0 to 3 change nothing.
     */
    public void switchPosition(int position) {
        // When not logged in, any tab other than 0 calls readyGo with LoginActivity and leaves the
        // current fragment and footer as they are, so only position 0 reaches the switch below.
        if (!BaseApplication.isIsLogined()) {
            if (position != 0) {
                readyGo(LoginActivity.class);
            } else {
                switch (position) {
                    case 0:
                        replaceFragment(new HomePageFragment());
                        titleBar.setTitle("示例财税", R.color.black);
                        titleBar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
                        changeStatusIconColor(true);
                        changePosition(0);
                        break;
                    case 1://我的服务
                        replaceFragment(new MyServiceFragment());
                        titleBar.setTitle("我的服务", R.color.black);
                        setBlackTheme(titleBar);
                        changePosition(1);
                        break;
                    case 2:
                        changeStatusIconColor(false);
                        replaceFragment(new MessageFragment());
                        titleBar.setTitle("消息", R.color.white);
                        titleBar.setBackgroundResource(R.drawable.app_title);
                        changePosition(2);
                        break;
                    case 3:
                        changeStatusIconColor(false);
                        titleBar.setBackgroundResource(R.drawable.app_title);
                        replaceFragment(new MineFragment());
                        titleBar.setTitle("会员基本信息", R.color.white);
                        changePosition(3);
                        break;

                    default:
                        break;
                }
            }
        } else {
            // Tab 0 uses a white bar with dark status icons, and tab 1 leaves its styling to
            // setBlackTheme. Tabs 2 and 3 use the app_title drawable with white title text and
            // light status icons.
            switch (position) {
                case 0:
                    replaceFragment(new HomePageFragment());
                    titleBar.setTitle("示例财税", R.color.black);
                    titleBar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
                    changeStatusIconColor(true);
                    changePosition(0);
                    break;
                case 1://我的服务
                    replaceFragment(new MyServiceFragment());
                    titleBar.setTitle("我的服务", R.color.black);
                    setBlackTheme(titleBar);
                    changePosition(1);
                    break;
                case 2:
                    changeStatusIconColor(false);
                    replaceFragment(new MessageFragment());
                    titleBar.setTitle("消息", R.color.white);
                    titleBar.setBackgroundResource(R.drawable.app_title);
                    changePosition(2);
                    break;
                case 3:
                    changeStatusIconColor(false);
                    titleBar.setBackgroundResource(R.drawable.app_title);
                    replaceFragment(new MineFragment());
                    titleBar.setTitle("会员基本信息", R.color.white);
                    changePosition(3);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 初始化底部的按钮
     *
     * @param position
     */
    private void changePosition(int position) {
        // All four icons and labels are reset first, so at most one tab is highlighted afterwards;
        // a position outside 0 to 3 leaves none highlighted.
        foot01Iv.setImageResource(R.drawable.icon_button_home);
        foot02Iv.setImageResource(R.drawable.icon_button_service);
        foot03Iv.setImageResource(R.drawable.icon_button_message);
        foot04Iv.setImageResource(R.drawable.icon_button_mine);
        foot01Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button_text));
        foot02Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button_text));
        foot03Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button_text));
        foot04Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button_text));

        switch (position) {
            case 0:
                foot01Iv.setImageResource(R.drawable.icon_button_home_pass);
                foot01Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button));
                break;
            case 1:
                foot02Iv.setImageResource(R.drawable.icon_button_service_pass);
                foot02Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button));
                break;
            case 2:
                foot03Iv.setImageResource(R.drawable.icon_button_message_pass);
                foot03Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button));
                break;
            case 3:
                foot04Iv.setImageResource(R.drawable.icon_button_mine_pass);
                foot04Tv.setTextColor(Utils.getColor(this,R.color.home_foot_button));
                break;
        }
    }
    /**
     * Slides the fragment in over the current one, tags it with its class name and pushes it on
     * the back stack with title as the breadcrumb. executePendingTransactions runs the commit at
     * once, so the fragment is attached when this method returns.
     */
    public void addFragment(Fragment fragment, String title) {
        manager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in_left,
                        R.anim.fragment_out_left, R.anim.fragment_in_right,
                        R.anim.fragment_out_right)
                .add(R.id.container, fragment, fragment.getClass().getName())
                .addToBackStack(null).setBreadCrumbTitle(title).commit();
        manager.executePendingTransactions();
    }
    /**
     * Uses the same animations and class-name tag but adds no back-stack entry. The commit is
     * executed immediately so the new fragment is in place before the caller restyles the title
     * bar.
     */
    public void replaceFragment(Fragment fragment) {
        manager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in_left,
                        R.anim.fragment_out_left, R.anim.fragment_in_right,
                        R.anim.fragment_out_right)
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commit();
        manager.executePendingTransactions();
    }
    /**
     * Zero means no back press has been recorded yet.
     */
    private long lastClickTime = 0;//再次确认按钮的时间

    /**
     * The app exits only when a press comes less than 1000 ms after the previous one. Example:
     * presses at 5000 and 5600 ms differ by 600, so the activity finishes. Presses at 5000 and
     * 6200 ms differ by 1200, so the toast shows again and 6200 becomes the new reference.
     */
    @Override
    public void onBackPressed() {
        if (lastClickTime == 0) {
            Toast.makeText(this, "再次按下退出程序", Toast.LENGTH_SHORT).show();
            lastClickTime = System.currentTimeMillis();
        } else {
            long clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < 1000) {
                // The RongIM connection is dropped before finishing, but only when it reports
                // CONNECTED.
                if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                        == RongIM.getInstance().getCurrentConnectionStatus()) {
                    RongIM.getInstance().disconnect();
                }
                finish();
            } else {
                Toast.makeText(this, "再次按下退出程序", Toast.LENGTH_SHORT).show();
                lastClickTime = clickTime;
            }
        }
    }

    class BackBtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Sets the custom title bar's text. It takes a String, so it overloads
     * Activity.setTitle(CharSequence) rather than overriding it.
     */
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }
    public void setLeftVisibility(int visibility) {
        titleBar.setLeftVisibility(visibility);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that
        // created the activity.
        setIntent(intent);
        isButtonLogin = intent.getBooleanExtra("isButtonLogin", false);
        int position = intent.getIntExtra("position", -1);
        // Positions 0 to 3 go straight to switchPosition; any other value, including the -1
        // default, shows tab 0.
        switch (position) {
            case 0:
                switchPosition(0);
                break;
            case 1:
                switchPosition(1);
                break;
            case 2:
                switchPosition(2);
                break;
            case 3:
                switchPosition(3);
                break;
            default:
                switchPosition(0);
                break;
        }
    }
    public boolean isButtonLogin() {
        return isButtonLogin;
    }

    /**
     * True only after the latest user-info response had code 0 and data.isContract equal to 1.
     * onResume resets it, so it reads false until that response arrives.
     */
    private boolean isContract = false;
    public boolean isContract() {
        return isContract;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isContract = false;
        // User info is fetched on every resume, and userInfoListener handles the reply.
        ApiMethods.userInfo(new ProgressObserver<>(this, userInfoListener));
    }

    private ObserverOnNextListener<ResponseBody> userInfoListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // A non-zero code, a JSON error or an I/O error leaves isContract false; the
                // errors are only printed.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    int isContract = obj.getInt("isContract");
                    if (isContract == 1) {//已签约
                        HomeActivity.this.isContract = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
}
