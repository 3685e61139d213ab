/*
 * Connects PettyLoanActivity's annotated fields to views under a root view and routes clicks on
 * four views into target.onViewClicked. Lookups go through findRequiredView or
 * findRequiredViewAsType, which throw if a view is missing or has the wrong type, so a layout
 * without one of these ids fails at binding time instead of later. Views that got a click listener
 * are kept in fields so unbind can detach them. unbind clears the target reference first, which
 * makes a second call throw.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class PettyLoanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private PettyLoanActivity target;

  /**
   * The credit-authorization and next views have no field on the activity, so these four fields
   * are the only references unbind can use to remove their listeners.
   */
  private View xwqydRlView;
  private View qyyjdRlView;
  private View creditAuthorizationLlView;
  private View nextBtnView;

  @UiThread
  public PettyLoanActivity_ViewBinding(PettyLoanActivity target) {
    // Using the window's decor view as the root lets the lookup cover the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PettyLoanActivity_ViewBinding(final PettyLoanActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error message thrown when the view is missing or
    // not a CommonTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.xwqydTv1 = Utils.findRequiredViewAsType(source, R.id.xwqyd_tv1, "field 'xwqydTv1'", TextView.class);
    target.xwqydTv2 = Utils.findRequiredViewAsType(source, R.id.xwqyd_tv2, "field 'xwqydTv2'", TextView.class);
    target.okRb1 = Utils.findRequiredViewAsType(source, R.id.ok_rb_1, "field 'okRb1'", ImageView.class);
    // The view is fetched once and then cast, because the same view serves as both a field and a
    // click source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.xwqyd_rl, "field 'xwqydRl' and method 'onViewClicked'");
    target.xwqydRl = Utils.castView(view, R.id.xwqyd_rl, "field 'xwqydRl'", RelativeLayout.class);
    xwqydRlView = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // reset has run, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the switch in onViewClicked sees its id.
        target.onViewClicked(p0);
      }
    });
    target.qyyjdTv1 = Utils.findRequiredViewAsType(source, R.id.qyyjd_tv1, "field 'qyyjdTv1'", TextView.class);
    target.qyyjdTv2 = Utils.findRequiredViewAsType(source, R.id.qyyjd_tv2, "field 'qyyjdTv2'", TextView.class);
    target.okRb2 = Utils.findRequiredViewAsType(source, R.id.ok_rb_2, "field 'okRb2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qyyjd_rl, "field 'qyyjdRl' and method 'onViewClicked'");
    target.qyyjdRl = Utils.castView(view, R.id.qyyjd_rl, "field 'qyyjdRl'", RelativeLayout.class);
    qyyjdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.borrowMoneyEt = Utils.findRequiredViewAsType(source, R.id.borrow_money_et, "field 'borrowMoneyEt'", EditText.class);
    target.wanyuanTv = Utils.findRequiredViewAsType(source, R.id.wanyuan_tv, "field 'wanyuanTv'", TextView.class);
    target.deadlineSpinner = Utils.findRequiredViewAsType(source, R.id.deadline_spinner, "field 'deadlineSpinner'", Spinner.class);
    target.purposeSpinner = Utils.findRequiredViewAsType(source, R.id.purpose_spinner, "field 'purposeSpinner'", Spinner.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // This id binds only the click method, so the view is stored here and not on the activity.
    view = Utils.findRequiredView(source, R.id.credit_authorization_ll, "method 'onViewClicked'");
    creditAuthorizationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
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
    PettyLoanActivity target = this.target;
    // A second unbind call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means the bindings count as cleared even if a later step
    // throws.
    this.target = null;

    target.titleBar = null;
    target.xwqydTv1 = null;
    target.xwqydTv2 = null;
    target.okRb1 = null;
    target.xwqydRl = null;
    target.qyyjdTv1 = null;
    target.qyyjdTv2 = null;
    target.okRb2 = null;
    target.qyyjdRl = null;
    target.borrowMoneyEt = null;
    target.wanyuanTv = null;
    target.deadlineSpinner = null;
    target.purposeSpinner = null;
    target.nameEt = null;
    target.phoneEt = null;

    // Removing each listener drops the anonymous listener that captures target, so these views no
    // longer hold on to the activity.
    xwqydRlView.setOnClickListener(null);
    xwqydRlView = null;
    qyyjdRlView.setOnClickListener(null);
    qyyjdRlView = null;
    creditAuthorizationLlView.setOnClickListener(null);
    creditAuthorizationLlView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
