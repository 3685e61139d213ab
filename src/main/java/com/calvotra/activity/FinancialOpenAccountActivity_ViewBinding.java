/*
 * Binds FinancialOpenAccountActivity's views by looking up each id in a source view, assigning the
 * results to the activity's fields, and routing clicks on three views to onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind reverses this by nulling each assigned field and detaching the listeners, and it can
 * succeed only once per binding, since a second call throws.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class FinancialOpenAccountActivity_ViewBinding implements Unbinder {
  private FinancialOpenAccountActivity target;

  /**
   * Kept so unbind can remove the click listeners; open_account_btn has no activity field, so this
   * is its only stored reference.
   */
  private View acquireCodeView;
  private View agreementView;
  private View openAccountView;

  @UiThread
  public FinancialOpenAccountActivity_ViewBinding(FinancialOpenAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialOpenAccountActivity_ViewBinding(final FinancialOpenAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup passes a description of the field or method, which goes into the error message
    // if the view is missing or of the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.identityCardEt = Utils.findRequiredViewAsType(source, R.id.identity_card_et, "field 'identityCardEt'", EditText.class);
    target.cardNumEt = Utils.findRequiredViewAsType(source, R.id.card_num_et, "field 'cardNumEt'", EditText.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn' and method 'onViewClicked'");
    target.acquireVerificationCodeBtn = Utils.castView(view, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn'", Button.class);
    acquireCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onViewClicked'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_account_btn, "method 'onViewClicked'");
    openAccountView = view;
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
    FinancialOpenAccountActivity target = this.target;
    // Clearing target first is what makes a second unbind call throw instead of nulling fields
    // twice.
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
    target.agreementTv = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    acquireCodeView.setOnClickListener(null);
    acquireCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    openAccountView.setOnClickListener(null);
    openAccountView = null;
  }
}
