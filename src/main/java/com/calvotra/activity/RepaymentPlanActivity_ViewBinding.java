/*
 * Connects RepaymentPlanActivity to its layout. The title bar, list, item count and total views
 * are only looked up and stored. The three tab views and the select-all checkbox also get
 * debounced click handlers that forward the clicked view to onViewClicked. unbind nulls every
 * stored field, removes the four listeners, and fails if called a second time.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class RepaymentPlanActivity_ViewBinding implements Unbinder {
  private RepaymentPlanActivity target;

  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View unamortizedTvView;

  private View amortizedTvView;

  private View allTvView;

  private View cbView;

  @UiThread
  public RepaymentPlanActivity_ViewBinding(RepaymentPlanActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentPlanActivity_ViewBinding(final RepaymentPlanActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.unamortized_tv, "field 'unamortizedTv' and method 'onViewClicked'");
    target.unamortizedTv = Utils.castView(view, R.id.unamortized_tv, "field 'unamortizedTv'", TextView.class);
    unamortizedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amortized_tv, "field 'amortizedTv' and method 'onViewClicked'");
    target.amortizedTv = Utils.castView(view, R.id.amortized_tv, "field 'amortizedTv'", TextView.class);
    amortizedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The checkbox's field is named cb while its id is select_all_cb; the quoted field text in the
    // lookup messages follows the field name.
    view = Utils.findRequiredView(source, R.id.select_all_cb, "field 'cb' and method 'onViewClicked'");
    target.cb = Utils.castView(view, R.id.select_all_cb, "field 'cb'", CheckBox.class);
    cbView = view;
    // A plain click listener on the checkbox fires after the checkbox's own toggle, so the
    // activity reads the new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemNumTv = Utils.findRequiredViewAsType(source, R.id.item_num_tv, "field 'itemNumTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a repeated call hits the check above rather than
    // working on nulls.
    this.target = null;

    target.titleBar = null;
    target.unamortizedTv = null;
    target.amortizedTv = null;
    target.allTv = null;
    target.listview = null;
    target.cb = null;
    target.itemNumTv = null;
    target.totalMoneyTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    unamortizedTvView.setOnClickListener(null);
    unamortizedTvView = null;
    amortizedTvView.setOnClickListener(null);
    amortizedTvView = null;
    allTvView.setOnClickListener(null);
    allTvView = null;
    cbView.setOnClickListener(null);
    cbView = null;
  }
}
