/*
 * Binds the required title bar of EnterpriseFinancialActivity, using the window's decor view when
 * no source is given. It clears the field on unbind. A missing view, or one of the wrong type,
 * throws with the field named in the message.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class EnterpriseFinancialActivity_ViewBinding implements Unbinder {
  private EnterpriseFinancialActivity target;

  @UiThread
  public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFinancialActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
