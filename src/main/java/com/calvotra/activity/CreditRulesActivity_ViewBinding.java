/*
 * Assigns CreditRulesActivity's titleBar from the layout and sets it to null on unbind. Unbinding
 * twice throws IllegalStateException because the first call clears the stored target.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class CreditRulesActivity_ViewBinding implements Unbinder {
  private CreditRulesActivity target;

  @UiThread
  public CreditRulesActivity_ViewBinding(CreditRulesActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditRulesActivity_ViewBinding(CreditRulesActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
