/*
 * Connects VerificationLoginActivity's annotated fields to the views in its layout and sends
 * clicks on its two buttons to onViewClicked; unbind undoes both. The one-argument constructor
 * searches the window's decor view. Every lookup is required, so a missing or wrongly typed view
 * makes the Utils helpers fail instead of leaving a null field. The two view fields hold the
 * clicked views so unbind can remove their listeners.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class VerificationLoginActivity_ViewBinding implements Unbinder {
    private VerificationLoginActivity target;

    private View view2131296286;
    private View view2131296734;

    @UiThread
    public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationLoginActivity_ViewBinding(final VerificationLoginActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
        target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn' and method 'onViewClicked'");
        target.acquireVerificationCodeBtn = Utils.castView(view, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn'", Button.class);
        view2131296286 = view;
        // The listener passes the clicked view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        view2131296734 = view;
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
        VerificationLoginActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of working on views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.phoneNumEt = null;
        target.verificationCodeEt = null;
        target.acquireVerificationCodeBtn = null;
        target.loginBtn = null;

        view2131296286.setOnClickListener(null);
        view2131296286 = null;
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
    }
}
