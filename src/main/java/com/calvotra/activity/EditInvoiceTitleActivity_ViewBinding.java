/*
 * Binds ten views of EditInvoiceTitleActivity and attaches click handling to the delete row and
 * the save button. The one-argument constructor uses the activity window's decor view as the
 * source. Both clickable views forward their clicks to the activity's onViewClicked. References to
 * those two views are kept so unbind can detach their listeners after the activity's fields have
 * been cleared.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class EditInvoiceTitleActivity_ViewBinding implements Unbinder {
  private EditInvoiceTitleActivity target;

  /**
   * Kept so unbind can remove this view's listener after target.deleteLl has been set to null.
   */
  private View deleteLlView;

  private View saveBtnView;

  @UiThread
  public EditInvoiceTitleActivity_ViewBinding(
      EditInvoiceTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInvoiceTitleActivity_ViewBinding(final EditInvoiceTitleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    // Looked up once and reused for both the field and the listener, so the message covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLl' and method 'onViewClicked'");
    target.deleteLl = Utils.castView(view, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
    deleteLlView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRl = Utils.findRequiredViewAsType(source, R.id.edit_rl, "field 'editRl'", RelativeLayout.class);
    target.invoiceTitleEt = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'invoiceTitleEt'", EditText.class);
    target.dutyNumEt = Utils.findRequiredViewAsType(source, R.id.duty_num_et, "field 'dutyNumEt'", EditText.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.bank_et, "field 'bankEt'", EditText.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    // Uses the same lookup, cast and listener pattern as the delete row, with saveBtnView kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.save_invoice_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_invoice_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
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
    EditInvoiceTitleActivity target = this.target;
    // Throws when unbind has already run, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.deleteLl = null;
    target.editRl = null;
    target.invoiceTitleEt = null;
    target.dutyNumEt = null;
    target.phoneNumEt = null;
    target.addressEt = null;
    target.bankEt = null;
    target.accountEt = null;
    target.saveBtn = null;

    // Listeners are removed through the stored views, since the activity's fields were already
    // cleared above.
    deleteLlView.setOnClickListener(null);
    deleteLlView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
