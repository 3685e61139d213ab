/*
 * Binds the title bar, list view and swipe-refresh layout of EnterpriseSalaryActivity from a
 * source view, defaulting to the window's decor view. It clears all three fields on unbind. Each
 * lookup throws if its id is missing or the view has the wrong type.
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

public class EnterpriseSalaryActivity_ViewBinding implements Unbinder {
  private EnterpriseSalaryActivity target;

  @UiThread
  public EnterpriseSalaryActivity_ViewBinding(EnterpriseSalaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseSalaryActivity_ViewBinding(EnterpriseSalaryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseSalaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.srl = null;
  }
}
