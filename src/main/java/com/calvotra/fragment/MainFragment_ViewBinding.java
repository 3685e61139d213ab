/*
 * ButterKnife binding for MainFragment. The constructor finds each annotated view by id in the
 * inflated layout and assigns it to the fragment's field, failing at once if a view is missing or
 * has the wrong type. unbind sets every one of those fields back to null so the fragment no longer
 * holds the destroyed views.
 */
package com.calvotra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.loopviewpager.LoopViewPager;

import me.relex.circleindicator.CircleIndicator;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        // The target is kept so that unbind knows which fragment's fields to clear.
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is absent from the
        // layout, and the quoted field description names the field in that message.
        target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", ImageButton.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", ImageButton.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.loopviewpager, "field 'viewPager'", LoopViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.loopindicator, "field 'indicator'", CircleIndicator.class);
        target.csfwBtn = Utils.findRequiredViewAsType(source, R.id.csfw_btn, "field 'csfwBtn'", ImageButton.class);
        target.qfscBtn = Utils.findRequiredViewAsType(source, R.id.qfsc_btn, "field 'qfscBtn'", ImageButton.class);
        target.jrfwBtn = Utils.findRequiredViewAsType(source, R.id.jrfw_btn, "field 'jrfwBtn'", ImageButton.class);
        target.callPhoneIv = Utils.findRequiredViewAsType(source, R.id.call_phone_iv, "field 'callPhoneIv'", LinearLayout.class);
        target.wangdianfenbuBtn = Utils.findRequiredViewAsType(source, R.id.wangdianfenbu_btn, "field 'wangdianfenbuBtn'", LinearLayout.class);
        target.unloginedViewRl = Utils.findRequiredViewAsType(source, R.id.unlogined_view_rl, "field 'unloginedViewRl'", RelativeLayout.class);
        target.loginedViewRl = Utils.findRequiredViewAsType(source, R.id.logined_view_rl, "field 'loginedViewRl'", RelativeLayout.class);
        target.myHomeTv = Utils.findRequiredViewAsType(source, R.id.my_home_tv, "field 'myHomeTv'", TextView.class);
        target.quitTv = Utils.findRequiredViewAsType(source, R.id.quit_tv, "field 'quitTv'", TextView.class);
        target.welcomeNameTv = Utils.findRequiredViewAsType(source, R.id.welcome_name_tv, "field 'welcomeNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call fails this check
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerBtn = null;
        target.loginBtn = null;
        // After this, MainFragment's null checks on viewPager see that the view is gone.
        target.viewPager = null;
        target.indicator = null;
        target.csfwBtn = null;
        target.qfscBtn = null;
        target.jrfwBtn = null;
        target.callPhoneIv = null;
        target.wangdianfenbuBtn = null;
        target.unloginedViewRl = null;
        target.loginedViewRl = null;
        target.myHomeTv = null;
        target.quitTv = null;
        target.welcomeNameTv = null;
    }
}
