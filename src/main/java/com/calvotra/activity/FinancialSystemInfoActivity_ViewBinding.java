/*
 * Binds FinancialSystemInfoActivity's title bar, message and reason texts, status icon and
 * operation button to its fields, and sends taps on that button to onViewClicked. Every lookup
 * happens in the constructor. unbind nulls the fields, detaches the listener and can run only
 * once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class FinancialSystemInfoActivity_ViewBinding implements Unbinder {
  private FinancialSystemInfoActivity target;

  private View viewOperationBtn;

  @UiThread
  public FinancialSystemInfoActivity_ViewBinding(FinancialSystemInfoActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialSystemInfoActivity_ViewBinding(final FinancialSystemInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.isOkIv = Utils.findRequiredViewAsType(source, R.id.isok_icon_iv, "field 'isOkIv'", ImageView.class);
    // The operation button is both a field and a click target. It is found once as a plain view
    // and then cast, and the description names both uses so any error message points to each.
    view = Utils.findRequiredView(source, R.id.operation_btn, "field 'operationBtn' and method 'onViewClicked'");
    target.operationBtn = Utils.castView(view, R.id.operation_btn, "field 'operationBtn'", Button.class);
    // Kept separately because unbind clears target.operationBtn before it detaches the listener,
    // so the view is still reachable here.
    viewOperationBtn = view;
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
    FinancialSystemInfoActivity target = this.target;
    // Calling unbind a second time throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.msgTv = null;
    target.reasonTv = null;
    target.isOkIv = null;
    target.operationBtn = null;

    viewOperationBtn.setOnClickListener(null);
    viewOperationBtn = null;
  }
}
