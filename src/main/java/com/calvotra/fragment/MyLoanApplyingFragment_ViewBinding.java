/*
 * Binds MyLoanApplyingFragment's recycleView and multipleStatusView by id when constructed,
 * failing if either view is absent or of the wrong type. unbind clears both fields, so the
 * fragment's null checks can tell that the views are gone.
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

public class MyLoanApplyingFragment_ViewBinding implements Unbinder {
  private MyLoanApplyingFragment target;

  @UiThread
  public MyLoanApplyingFragment_ViewBinding(MyLoanApplyingFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoanApplyingFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.multipleStatusView = null;
  }
}
