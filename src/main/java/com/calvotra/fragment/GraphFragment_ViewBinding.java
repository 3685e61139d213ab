/*
 * Binds GraphFragment's views for ButterKnife. The constructor finds each view by id inside the
 * inflated source and assigns it to the fragment's field. unbind nulls those fields again.
 * ButterKnife.bind in GraphFragment returns an instance of this class as the Unbinder that
 * onDestroyView releases.
 */
package com.calvotra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotra.R;

import lecho.lib.hellocharts.view.PieChartView;

public class GraphFragment_ViewBinding implements Unbinder {
  private GraphFragment target;

  @UiThread
  public GraphFragment_ViewBinding(GraphFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not the given type. The
    // quoted field name appears in that error message.
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", PieChartView.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", PieChartView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // The swatch views are bound as plain View with no cast, since GraphFragment only sets their
    // background color.
    target.one1View = Utils.findRequiredView(source, R.id.one_1_view, "field 'one1View'");
    target.one2View = Utils.findRequiredView(source, R.id.one_2_view, "field 'one2View'");
    target.two1View = Utils.findRequiredView(source, R.id.two_1_view, "field 'two1View'");
    target.two2View = Utils.findRequiredView(source, R.id.two_2_view, "field 'two2View'");
    target.two3View = Utils.findRequiredView(source, R.id.two_3_view, "field 'two3View'");
    target.one1Tv = Utils.findRequiredViewAsType(source, R.id.one_1_tv, "field 'one1Tv'", TextView.class);
    target.one2Tv = Utils.findRequiredViewAsType(source, R.id.one_2_tv, "field 'one2Tv'", TextView.class);
    target.two1Tv = Utils.findRequiredViewAsType(source, R.id.two_1_tv, "field 'two1Tv'", TextView.class);
    target.two2Tv = Utils.findRequiredViewAsType(source, R.id.two_2_tv, "field 'two2Tv'", TextView.class);
    target.two3Tv = Utils.findRequiredViewAsType(source, R.id.two_3_tv, "field 'two3Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call fails at the check above.
    this.target = null;

    // Nulling each bound field stops the fragment from holding views after onDestroyView.
    target.chart1 = null;
    target.chart2 = null;
    target.tv2 = null;
    target.one1View = null;
    target.one2View = null;
    target.two1View = null;
    target.two2View = null;
    target.two3View = null;
    target.one1Tv = null;
    target.one2Tv = null;
    target.two1Tv = null;
    target.two2Tv = null;
    target.two3Tv = null;
  }
}
