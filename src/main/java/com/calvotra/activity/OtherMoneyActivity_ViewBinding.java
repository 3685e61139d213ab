/*
 * Finds the views of an OtherMoneyActivity under a source view and assigns them to its title bar
 * and amount field. It also wires the confirm-pay button to the activity's onViewClicked through a
 * debouncing click listener. unbind clears those fields and the button's listener; it works once
 * per binding.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class OtherMoneyActivity_ViewBinding implements Unbinder {
  private OtherMoneyActivity target;

  /**
   * Kept so that unbind can detach the click listener it set on the confirm button.
   */
  private View confirmPayBtnView;

  @UiThread
  public OtherMoneyActivity_ViewBinding(OtherMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherMoneyActivity_ViewBinding(final OtherMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.otherMoneyEt = Utils.findRequiredViewAsType(source, R.id.other_money_et, "field 'otherMoneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_pay_btn, "method 'onViewClicked'");
    confirmPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMoneyActivity target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.otherMoneyEt = null;

    confirmPayBtnView.setOnClickListener(null);
    confirmPayBtnView = null;
  }
}
