/*
 * Connects StartUpPetrolStationActivity's ButterKnife fields to its layout. The constructor looks
 * up the title bar and list view under the given root view and throws if either is missing or has
 * the wrong type. unbind clears both fields. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class StartUpPetrolStationActivity_ViewBinding implements Unbinder {
  private StartUpPetrolStationActivity target;

  @UiThread
  public StartUpPetrolStationActivity_ViewBinding(StartUpPetrolStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartUpPetrolStationActivity_ViewBinding(StartUpPetrolStationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartUpPetrolStationActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
