/*
 * Binds PickCompanyActivity's title bar, spinner and container fields from a root view and hooks
 * the examine button to onViewClicked, which takes no argument, so the clicked view is not passed
 * on. Missing or mistyped views throw at binding time. unbind sets target to null first, so a
 * second call throws, then clears the fields and detaches the button listener.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class PickCompanyActivity_ViewBinding implements Unbinder {
  private PickCompanyActivity target;

  /**
   * Kept only so unbind can remove the button's listener, because the activity has no field for
   * this view.
   */
  private View examineBtnView;

  @UiThread
  public PickCompanyActivity_ViewBinding(PickCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickCompanyActivity_ViewBinding(final PickCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.examine_btn, "method 'onViewClicked'");
    examineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is dropped because the target method has no View parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickCompanyActivity target = this.target;
    // Fails on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.spinner = null;
    target.containerLayout = null;

    examineBtnView.setOnClickListener(null);
    examineBtnView = null;
  }
}
