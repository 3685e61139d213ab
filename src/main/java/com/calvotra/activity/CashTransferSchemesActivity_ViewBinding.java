/*
 * Binds the annotated fields of CashTransferSchemesActivity to views in its layout and sends
 * clicks on the three tab views to onViewClicked. The one-argument constructor uses the window
 * decor view as the root for lookups, and the two-argument constructor does all the lookups,
 * failing if a required view is missing or has the wrong type. The three clickable views are kept
 * in fields so unbind can remove their listeners. unbind then clears the target and its fields,
 * and a second call throws.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class CashTransferSchemesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CashTransferSchemesActivity target;

  /**
   * View for unamortized_tv, kept only so unbind can detach its click listener.
   */
  private View view2131297482;

  /**
   * View for amortized_tv, kept for the same reason.
   */
  private View view2131296331;

  /**
   * View for all_tv, kept for the same reason.
   */
  private View view2131296328;

  @UiThread
  public CashTransferSchemesActivity_ViewBinding(CashTransferSchemesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashTransferSchemesActivity_ViewBinding(final CashTransferSchemesActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.unamortized_tv, "field 'unamortizedTv' and method 'onViewClicked'");
    target.unamortizedTv = Utils.castView(view, R.id.unamortized_tv, "field 'unamortizedTv'", TextView.class);
    view2131297482 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the last one, so a quick
    // double tap does not start two tab requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amortized_tv, "field 'amortizedTv' and method 'onViewClicked'");
    target.amortizedTv = Utils.castView(view, R.id.amortized_tv, "field 'amortizedTv'", TextView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashTransferSchemesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views once unbinding is
    // done.
    target.titleBar = null;
    target.unamortizedTv = null;
    target.amortizedTv = null;
    target.allTv = null;
    target.listview = null;
    target.swipeToLoadLayout = null;
    target.nodataLayout = null;

    // Removing the listeners stops later clicks from reaching onViewClicked on a target that is no
    // longer bound.
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
