/*
 * Wires the four @BindView fields of InnovationServiceShopActivity to views looked up by id, and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class InnovationServiceShopActivity_ViewBinding implements Unbinder {
  private InnovationServiceShopActivity target;

  @UiThread
  public InnovationServiceShopActivity_ViewBinding(InnovationServiceShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InnovationServiceShopActivity_ViewBinding(InnovationServiceShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or is of another type, and the quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.block_container, "field 'container'", PercentRelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InnovationServiceShopActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.multipleStatusView = null;
    target.container = null;
  }
}
