/*
 * Binds the views of MyFinancialActivity's layout into the activity's fields, wires click
 * handling, and undoes both on unbind. The two-argument constructor looks up six display views and
 * eight clickable layouts by id. Each clickable view is stored both in the activity and in a
 * private field here, and gets a debouncing listener that forwards the click to the activity's
 * single onViewClicked, which must tell the views apart by the one passed in. unbind clears the
 * activity fields, then detaches the listeners through the private references, and may run only
 * once per binding.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class MyFinancialActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyFinancialActivity target;

  /**
   * Kept here as well as in the activity so unbind can still detach this view's listener after the
   * activity fields are cleared; the seven View fields below do the same for their views.
   */
  private View rechargeBtnView;

  private View withdrawBtnView;

  private View wdtzRlView;

  private View zjjlRlView;

  private View huikjhRlView;

  private View wdlpRlView;

  private View huiyuanjiangliRlView;

  private View lianxiwomenRlView;

  /**
   * Searches the window's decor view, so each id may sit anywhere in the window; this must run
   * after setContentView or the required lookups throw.
   */
  @UiThread
  public MyFinancialActivity_ViewBinding(MyFinancialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has another class, so
   * a layout that drops or retypes any of these fourteen views fails here at bind time rather than
   * later on a null field.
   */
  @UiThread
  public MyFinancialActivity_ViewBinding(final MyFinancialActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.acfreebalTv = Utils.findRequiredViewAsType(source, R.id.acfreebal_tv, "field 'acfreebalTv'", TextView.class);
    target.frozenTv = Utils.findRequiredViewAsType(source, R.id.frozen_tv, "field 'frozenTv'", TextView.class);
    target.investmentTv = Utils.findRequiredViewAsType(source, R.id.investment_tv, "field 'investmentTv'", TextView.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profitTv'", TextView.class);
    // Found untyped first because the same view is needed both as the typed LinearLayout field and
    // as the plain View that receives the listener.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", LinearLayout.class);
    rechargeBtnView = view;
    // The debouncing base class drops further clicks that arrive before the main looper has
    // processed the accepted one, so a quick double tap reaches onViewClicked once; p0 is the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", LinearLayout.class);
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdtz_rl, "field 'wdtzRl' and method 'onViewClicked'");
    target.wdtzRl = Utils.castView(view, R.id.wdtz_rl, "field 'wdtzRl'", RelativeLayout.class);
    wdtzRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zjjl_rl, "field 'zjjlRl' and method 'onViewClicked'");
    target.zjjlRl = Utils.castView(view, R.id.zjjl_rl, "field 'zjjlRl'", RelativeLayout.class);
    zjjlRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huikjh_rl, "field 'huikjhRl' and method 'onViewClicked'");
    target.huikjhRl = Utils.castView(view, R.id.huikjh_rl, "field 'huikjhRl'", RelativeLayout.class);
    huikjhRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdlp_rl, "field 'wdlpRl' and method 'onViewClicked'");
    target.wdlpRl = Utils.castView(view, R.id.wdlp_rl, "field 'wdlpRl'", RelativeLayout.class);
    wdlpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyuanjiangli_rl, "field 'huiyuanjiangliRl' and method 'onViewClicked'");
    target.huiyuanjiangliRl = Utils.castView(view, R.id.huiyuanjiangli_rl, "field 'huiyuanjiangliRl'", RelativeLayout.class);
    huiyuanjiangliRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxiwomen_rl, "field 'lianxiwomenRl' and method 'onViewClicked'");
    target.lianxiwomenRl = Utils.castView(view, R.id.lianxiwomen_rl, "field 'lianxiwomenRl'", RelativeLayout.class);
    lianxiwomenRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target first makes a repeated call throw instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFinancialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.moneyTv = null;
    target.acfreebalTv = null;
    target.frozenTv = null;
    target.investmentTv = null;
    target.profitTv = null;
    target.rechargeBtn = null;
    target.withdrawBtn = null;
    target.wdtzRl = null;
    target.zjjlRl = null;
    target.huikjhRl = null;
    target.wdlpRl = null;
    target.huiyuanjiangliRl = null;
    target.lianxiwomenRl = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity; the private fields are used because the activity's own fields were nulled
    // above.
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    wdtzRlView.setOnClickListener(null);
    wdtzRlView = null;
    zjjlRlView.setOnClickListener(null);
    zjjlRlView = null;
    huikjhRlView.setOnClickListener(null);
    huikjhRlView = null;
    wdlpRlView.setOnClickListener(null);
    wdlpRlView = null;
    huiyuanjiangliRlView.setOnClickListener(null);
    huiyuanjiangliRlView = null;
    lianxiwomenRlView.setOnClickListener(null);
    lianxiwomenRlView = null;
  }
}
