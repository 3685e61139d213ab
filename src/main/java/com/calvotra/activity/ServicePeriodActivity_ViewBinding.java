/*
 * Assigns ServicePeriodActivity's titleBar, listview and srl fields from views under a root, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as the
 * root, so setContentView must have run first, as onCreate does before binding.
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

public class ServicePeriodActivity_ViewBinding implements Unbinder {
  private ServicePeriodActivity target;

  @UiThread
  public ServicePeriodActivity_ViewBinding(ServicePeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePeriodActivity_ViewBinding(ServicePeriodActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; for example, srl must
    // be a SwipeRefreshLayout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePeriodActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    // No listeners were set for this screen, so clearing the fields is all unbind does.
    target.srl = null;
  }
}
