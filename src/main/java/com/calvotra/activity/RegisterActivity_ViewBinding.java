/*
 * Connects RegisterActivity to its layout. Each view is looked up by id and stored in the matching
 * activity field. The code, register and has-account views also get debounced click handlers, and
 * all of them forward the clicked view to the single onViewClicked, which picks the action by id.
 * unbind clears every field and listener and may run only once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These three references exist only so unbind can remove the listeners set in the constructor.
   */
  private View acquireVerificationCodeBtnView;

  private View registerBtnView;

  private View hasAccountTvView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails with a message naming the field given here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    // Clickable views are found as a plain View first, so the same object can take the listener
    // after being cast into the field.
    view = Utils.findRequiredView(source, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn' and method 'onViewClicked'");
    target.acquireVerificationCodeBtn = Utils.castView(view, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn'", Button.class);
    acquireVerificationCodeBtnView = view;
    // Passing p0 matters because onViewClicked switches on its id to choose between requesting a
    // code, registering and going to login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enterPasswordEt = Utils.findRequiredViewAsType(source, R.id.enter_password_et, "field 'enterPasswordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_account_tv, "field 'hasAccountTv' and method 'onViewClicked'");
    target.hasAccountTv = Utils.castView(view, R.id.has_account_tv, "field 'hasAccountTv'", TextView.class);
    hasAccountTvView = view;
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
    RegisterActivity target = this.target;
    // target is the only guard, so a repeat call throws instead of clearing views that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phoneNumEt = null;
    target.verificationCodeEt = null;
    target.acquireVerificationCodeBtn = null;
    target.enterPasswordEt = null;
    target.confirmPasswordEt = null;
    target.registerBtn = null;
    target.hasAccountTv = null;

    acquireVerificationCodeBtnView.setOnClickListener(null);
    acquireVerificationCodeBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    hasAccountTvView.setOnClickListener(null);
    hasAccountTvView = null;
  }
}
