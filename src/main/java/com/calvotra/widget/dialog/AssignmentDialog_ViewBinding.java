/*
 * Connects an AssignmentDialog to its views. The constructor looks up each required view by id,
 * assigns it to the dialog's fields, and routes both buttons' clicks to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing the fields and listeners, and it may run
 * only once per binding.
 */
package com.calvotra.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;

public class AssignmentDialog_ViewBinding implements Unbinder {
  private AssignmentDialog target;

  /**
   * The button views are kept here so that unbind can still detach their listeners after the
   * dialog's fields have been set to null.
   */
  private View viewButtonMoneySuccess;

  private View viewButtonMoneyAgain;

  @UiThread
  public AssignmentDialog_ViewBinding(AssignmentDialog target) {
    // This uses the dialog's decor view as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignmentDialog_ViewBinding(final AssignmentDialog target, View source) {
    this.target = target;

    View view;
    target.textContentOneFan = Utils.findRequiredViewAsType(source, R.id.text_content_one_fan, "field 'textContentOneFan'", TextView.class);
    target.textContentTwoFan = Utils.findRequiredViewAsType(source, R.id.text_content_two_fan, "field 'textContentTwoFan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_money_success, "field 'buttonMoneySuccess' and method 'onViewClicked'");
    target.buttonMoneySuccess = Utils.castView(view, R.id.button_money_success, "field 'buttonMoneySuccess'", Button.class);
    viewButtonMoneySuccess = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a rapid
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_money_again, "field 'buttonMoneyAgain' and method 'onViewClicked'");
    target.buttonMoneyAgain = Utils.castView(view, R.id.button_money_again, "field 'buttonMoneyAgain'", Button.class);
    viewButtonMoneyAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentDialog target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContentOneFan = null;
    target.textContentTwoFan = null;
    target.buttonMoneySuccess = null;
    target.buttonMoneyAgain = null;

    viewButtonMoneySuccess.setOnClickListener(null);
    viewButtonMoneySuccess = null;
    viewButtonMoneyAgain.setOnClickListener(null);
    viewButtonMoneyAgain = null;
  }
}
