/*
 * Connects ConfirmTaxActivity to its layout through ButterKnife. The constructor looks up each
 * annotated view by id, stores it in the matching activity field, and wires the operation button
 * to onViewClicked. unbind reverses this once by clearing those fields and the click listener, and
 * a second unbind call throws.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class ConfirmTaxActivity_ViewBinding implements Unbinder {
  private ConfirmTaxActivity target;

  private View operationBtnView;

  @UiThread
  public ConfirmTaxActivity_ViewBinding(ConfirmTaxActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTaxActivity_ViewBinding(final ConfirmTaxActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    View view;
    // Kept in a field so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.operation_btn, "method 'onViewClicked'");
    operationBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one is
    // accepted.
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
    ConfirmTaxActivity target = this.target;
    // Because target is nulled next, a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.srl = null;
    target.noDataLl = null;
    target.msgTv = null;
    target.reasonTv = null;

    // Detaching the listener stops the button from keeping a reference to the activity through the
    // captured target.
    operationBtnView.setOnClickListener(null);
    operationBtnView = null;
  }
}
