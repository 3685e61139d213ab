/*
 * Binds the three view fields of BusinessAppreciationActivity to their views by id and clears them
 * again on unbind. Each lookup fails if the id is absent or the view is of another type.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class BusinessAppreciationActivity_ViewBinding implements Unbinder {
  private BusinessAppreciationActivity target;

  @UiThread
  public BusinessAppreciationActivity_ViewBinding(BusinessAppreciationActivity target) {
    // With no root given, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessAppreciationActivity_ViewBinding(BusinessAppreciationActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAppreciationActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.multipleStatusView = null;
  }
}
