/*
 * Connects OldInvoiceInfoActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the add row and the add button to onViewClicked; unbind undoes both.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

/**
 * Holds the activity only until unbind, which clears its view fields and detaches the click
 * listeners.
 */
public class OldInvoiceInfoActivity_ViewBinding implements Unbinder {
  private OldInvoiceInfoActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View addInvoiceLlView;
  private View addInvoiceTitleBtnView;

  @UiThread
  public OldInvoiceInfoActivity_ViewBinding(OldInvoiceInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldInvoiceInfoActivity_ViewBinding(final OldInvoiceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The untyped lookup is used because the raw view also receives a click listener; the message
    // names both the field and the method so a failed lookup reports which one needed it.
    view = Utils.findRequiredView(source, R.id.add_invoice_ll, "field 'addInvoiceLl' and method 'onViewClicked'");
    target.addInvoiceLl = Utils.castView(view, R.id.add_invoice_ll, "field 'addInvoiceLl'", LinearLayout.class);
    addInvoiceLlView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invoiceInfoLv = Utils.findRequiredViewAsType(source, R.id.invoice_info_lv, "field 'invoiceInfoLv'", ListView.class);
    target.hasDataLl = Utils.findRequiredViewAsType(source, R.id.has_data_ll, "field 'hasDataLl'", LinearLayout.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_invoice_title_btn, "field 'addInvoiceTitleBtn' and method 'onViewClicked'");
    target.addInvoiceTitleBtn = Utils.castView(view, R.id.add_invoice_title_btn, "field 'addInvoiceTitleBtn'", Button.class);
    addInvoiceTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldInvoiceInfoActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.addInvoiceLl = null;
    target.invoiceInfoLv = null;
    target.hasDataLl = null;
    target.noDataLl = null;
    target.addInvoiceTitleBtn = null;
    target.srl = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    addInvoiceLlView.setOnClickListener(null);
    addInvoiceLlView = null;
    addInvoiceTitleBtnView.setOnClickListener(null);
    addInvoiceTitleBtnView = null;
  }
}
