/*
 * Binds the title bar, list view and refresh layout of StaffSalaryDetailsActivity into its fields
 * by id, and clears them again on unbind. Unbind works once only, because it nulls target and a
 * second call throws.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class StaffSalaryDetailsActivity_ViewBinding implements Unbinder {
  private StaffSalaryDetailsActivity target;

  @UiThread
  public StaffSalaryDetailsActivity_ViewBinding(StaffSalaryDetailsActivity target) {
    // Without an explicit root view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSalaryDetailsActivity_ViewBinding(StaffSalaryDetailsActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, and binding fails if the id is missing or
    // the view has the wrong class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffSalaryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.titleBar = null;
    target.listview = null;
    target.srl = null;
  }
}
