/*
 * Binds the views of the FinancialSupermarketActivity layout into that activity's fields and sends
 * taps on the grab button to its onViewClicked method. The constructor does every lookup at once,
 * starting from either the window's decor view or a given root view. The binder keeps the target
 * and the button so that unbind can later null the fields and detach the listener. unbind may be
 * called only once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class FinancialSupermarketActivity_ViewBinding implements Unbinder {
  private FinancialSupermarketActivity target;

  private View viewGrabBtn;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  @UiThread
  public FinancialSupermarketActivity_ViewBinding(FinancialSupermarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialSupermarketActivity_ViewBinding(final FinancialSupermarketActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing under source
    // or the view has another type, so the layout and the fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.residueTv = Utils.findRequiredViewAsType(source, R.id.residue_tv, "field 'residueTv'", TextView.class);
    target.wayTv = Utils.findRequiredViewAsType(source, R.id.way_tv, "field 'wayTv'", TextView.class);
    target.redPackageLl = Utils.findRequiredViewAsType(source, R.id.red_package_ll, "field 'redPackageLl'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The grab button has no field in the activity; it is kept here only so that unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.grab_btn, "method 'onViewClicked'");
    viewGrabBtn = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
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
    FinancialSupermarketActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.listview = null;
    target.typeTv = null;
    target.descriptionTv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.residueTv = null;
    target.wayTv = null;
    target.redPackageLl = null;
    target.progressBar = null;

    // Removing the listener breaks the link from the button back to the activity through the
    // anonymous listener class.
    viewGrabBtn.setOnClickListener(null);
    viewGrabBtn = null;
  }
}
