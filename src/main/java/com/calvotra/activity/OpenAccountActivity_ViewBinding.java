/*
 * Binds OpenAccountActivity's views the way Butter Knife does: the constructor looks each view up
 * under a root view, assigns it to the activity's field, and wires both buttons to onViewClicked.
 * unbind() reverses this, clearing the fields and listeners, and may run only once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  private OpenAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View acquireVerificationCodeBtnView;

  private View openAccountBtnView;

  @UiThread
  public OpenAccountActivity_ViewBinding(OpenAccountActivity target) {
    // Uses the window's decor view as the root, so every bound ID must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws an exception naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.identityCardEt = Utils.findRequiredViewAsType(source, R.id.identity_card_et, "field 'identityCardEt'", EditText.class);
    target.cardNumEt = Utils.findRequiredViewAsType(source, R.id.card_num_et, "field 'cardNumEt'", EditText.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    // This button is both a field and a click source, so it is found once, cast, and its view kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn' and method 'onViewClicked'");
    target.acquireVerificationCodeBtn = Utils.castView(view, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn'", Button.class);
    acquireVerificationCodeBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The open-account button has only a click binding, no field.
    view = Utils.findRequiredView(source, R.id.open_account_btn, "method 'onViewClicked'");
    openAccountBtnView = view;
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
    OpenAccountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nameEt = null;
    target.identityCardEt = null;
    target.cardNumEt = null;
    target.phoneNumEt = null;
    target.verificationCodeEt = null;
    target.acquireVerificationCodeBtn = null;
    target.spinner = null;

    // Removing listeners keeps the views from holding the activity through the anonymous classes.
    acquireVerificationCodeBtnView.setOnClickListener(null);
    acquireVerificationCodeBtnView = null;
    openAccountBtnView.setOnClickListener(null);
    openAccountBtnView = null;
  }
}
