/*
 * Binds SystemInfoActivity's five views and its button click. The constructor finds each view
 * under the root and throws on any that is missing or mistyped. It then registers a
 * DebouncingOnClickListener on the button that forwards to onViewClicked. The button view is also
 * kept in view2131296934 so unbind can detach the listener as well as null the activity's fields.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class SystemInfoActivity_ViewBinding implements Unbinder {
  private SystemInfoActivity target;

  private View view2131296934;

  @UiThread
  public SystemInfoActivity_ViewBinding(SystemInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInfoActivity_ViewBinding(final SystemInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.isOkIv = Utils.findRequiredViewAsType(source, R.id.isok_icon_iv, "field 'isOkIv'", ImageView.class);
    // The button is fetched once as a plain View and then cast, so the same reference serves both
    // the field and the click listener.
    view2131296934 = Utils.findRequiredView(source, R.id.operation_btn, "field 'operationBtn' and method 'onViewClicked'");
    target.operationBtn = Utils.castView(view2131296934, R.id.operation_btn, "field 'operationBtn'", Button.class);
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap runs onViewClicked only once.
    view2131296934.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemInfoActivity target = this.target;
    // unbind works once; after target is cleared a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.msgTv = null;
    target.reasonTv = null;
    target.isOkIv = null;
    target.operationBtn = null;

    // Removing the listener drops the anonymous class's reference to the activity, in addition to
    // clearing the fields.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
