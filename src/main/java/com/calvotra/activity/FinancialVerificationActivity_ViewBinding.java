/*
 * Binds the financial verification screen's views to fields on the activity. Clicks on the
 * acquire-code button and the commit button both go to the activity's onViewClicked, which gets
 * the clicked view so it can tell them apart by id. The constructor must run after the layout is
 * set, because each required lookup throws if its view is missing. unbind reverses the work by
 * clearing the fields and listeners, and a second call throws.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class FinancialVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private FinancialVerificationActivity target;

    /**
     * Click targets are kept here so unbind can detach their listeners.
     */
    private View view2131296286;
    private View view2131296432;

    @UiThread
    public FinancialVerificationActivity_ViewBinding(FinancialVerificationActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinancialVerificationActivity_ViewBinding(final FinancialVerificationActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn' and method 'onViewClicked'");
        target.acquireVerificationCodeBtn = Utils.castView(view, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn'", Button.class);
        view2131296286 = view;
        // DebouncingOnClickListener drops rapid repeated taps before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNumTv'", TextView.class);
        target.phoneNumLl = Utils.findRequiredViewAsType(source, R.id.phone_num_ll, "field 'phoneNumLl'", LinearLayout.class);
        // The commit button has only a click handler and no field, so unbind nulls just its stored
        // view.
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        view2131296432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinancialVerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.verificationCodeEt = null;
        target.acquireVerificationCodeBtn = null;
        target.phoneNumTv = null;
        target.phoneNumLl = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        view2131296286.setOnClickListener(null);
        view2131296286 = null;
        view2131296432.setOnClickListener(null);
        view2131296432 = null;
    }
}
