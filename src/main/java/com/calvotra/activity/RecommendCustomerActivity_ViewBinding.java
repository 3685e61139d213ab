/*
 * Wires RecommendCustomerActivity to its layout. The constructor looks up the title bar and three
 * text fields by id and stores them in the activity's fields, then attaches a debounced click
 * handler to the recommend button that calls onViewClicked. unbind reverses this by clearing the
 * activity's fields and the button's listener, and it may be called only once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class RecommendCustomerActivity_ViewBinding implements Unbinder {
  private RecommendCustomerActivity target;

  /**
   * Kept only so unbind can detach the click listener; the button itself is not stored on the
   * activity.
   */
  private View recommendBtnView;

  @UiThread
  public RecommendCustomerActivity_ViewBinding(RecommendCustomerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendCustomerActivity_ViewBinding(final RecommendCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.cityEt = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'cityEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recommend_btn, "method 'onViewClicked'");
    recommendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCustomerActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.cityEt = null;

    recommendBtnView.setOnClickListener(null);
    recommendBtnView = null;
  }
}
