/*
 * Splash screen that counts down about four seconds, then opens HomeActivity and closes itself.
 * Tapping the countdown, the skip label, their container or the button goes there at once. Count
 * drives both the number on screen and the automatic exit. The activity registers itself with
 * AppManager in onCreate, and goHome finishes it through that same manager.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.utils.AppManager;
import com.calvotra.util.Utils;

public class SplashActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView tiao;
    private TextView miao;
    private RelativeLayout layout;
    private Button button;
    private TextView versionTv;

    private Count count;
    /**
     * Seconds shown in the countdown. It starts at 4 to match the 4000 ms timer and drops by one
     * on each tick.
     */
    private int time = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        changeStatusIconColor(true);
        AppManager.getAppManager().addActivity(this);
        initData();
    }

    private void initData() {
        tiao=(TextView)findViewById(R.id.main_tiaozhuan);
        miao=(TextView)findViewById(R.id.main_ss);
        layout=(RelativeLayout)findViewById(R.id.main_relative);
        button=(Button)findViewById(R.id.main_button);
        versionTv=(TextView)findViewById(R.id.version_tv);

        // The skip controls start hidden and are shown by the first tick.
        tiao.setVisibility(View.GONE);
        miao.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);


        tiao.setOnClickListener(this);
        miao.setOnClickListener(this);
        layout.setOnClickListener(this);
        button.setOnClickListener(this);

        // Runs for 4000 ms in total, with a tick every 1000 ms.
        count = new Count(4 * 1000, 1000);
        count.start();
        versionTv.setText("v" + Utils.getLocalVersionName(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_button:
            case R.id.main_ss:
            case R.id.main_tiaozhuan:
            case R.id.main_relative:
                // The timer is cancelled first so onFinish cannot call goHome a second time after
                // a skip.
                count.cancel();
                goHome();
                break;
        }
    }

    private void goHome(){
        readyGo(HomeActivity.class);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise open HomeActivity
        // after this screen is gone.
        count.cancel();
        super.onDestroy();
    }

    class Count extends CountDownTimer {
        public Count(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * CountDownTimer delivers its first tick right after start. So time goes from 4 to 3 at
         * once, "3" is shown, and because 3 < 4 the skip controls become visible.
         */
        @Override
        public void onTick(long l) {
            time--;
            miao.setText("" + time);
            if (time < 4) {
                tiao.setVisibility(View.VISIBLE);
                miao.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            } else {
                tiao.setVisibility(View.GONE);
                miao.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {
            goHome();
        }
    }
}
