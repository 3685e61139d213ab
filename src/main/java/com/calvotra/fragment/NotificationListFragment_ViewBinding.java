/*
 * ButterKnife binding for NotificationListFragment. The constructor looks up the RecyclerView and
 * the MultipleStatusView by ID and assigns them to the fragment's fields; unbind sets them back to
 * null.
 */
package com.calvotra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;

public class NotificationListFragment_ViewBinding implements Unbinder {
  private NotificationListFragment target;

  @UiThread
  public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
    this.target = target;

    // If the ID is absent or the view is of another type, findRequiredViewAsType throws with a
    // message naming the field, so a layout mismatch fails inside onCreateView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second call to unbind reaches the check above and
    // throws IllegalStateException.
    this.target = null;

    target.recycleView = null;
    target.multipleStatusView = null;
  }
}
