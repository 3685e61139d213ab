/*
 * Binds three required views from a source view into a DiscountsActivityActivity and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each lookup throws if the id is missing or the view has the wrong type, and the error
 * names the field.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class DiscountsActivityActivity_ViewBinding implements Unbinder {
  private DiscountsActivityActivity target;

  @UiThread
  public DiscountsActivityActivity_ViewBinding(DiscountsActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountsActivityActivity_ViewBinding(DiscountsActivityActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountsActivityActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
  }
}
