/*
 * Connects FengYeDaiActivity's annotated fields to views found by id and sends clicks on four
 * views to its onViewClicked. unbind undoes both. Each view that gets a click listener is also
 * kept in one of this class's own view fields, so unbind can remove the listener later. A lookup
 * throws if a required view is missing or has the wrong type.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class FengYeDaiActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FengYeDaiActivity target;

  /**
   * Code-request button, kept so its listener can be cleared in unbind.
   */
  private View view2131296286;

  /**
   * Terms text view, kept only to clear its listener.
   */
  private View view2131296422;

  /**
   * Commit button, kept only to clear its listener.
   */
  private View view2131296432;

  /**
   * Agreement checkbox image, kept so its listener can be cleared.
   */
  private View view2131296553;

  @UiThread
  public FengYeDaiActivity_ViewBinding(FengYeDaiActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FengYeDaiActivity_ViewBinding(final FengYeDaiActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.companeyNameTv = Utils.findRequiredViewAsType(source, R.id.companey_name_tv, "field 'companeyNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num_tv, "field 'cardNumTv'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    // This view gets both a field and a listener, so it is looked up once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn' and method 'onViewClicked'");
    target.acquireVerificationCodeBtn = Utils.castView(view, R.id.acquire_verification_code_btn, "field 'acquireVerificationCodeBtn'", Button.class);
    view2131296286 = view;
    // Debouncing listener ignores rapid repeat clicks, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fengyedai_cb_iv, "field 'fengyedaiCbIv' and method 'onViewClicked'");
    target.fengyedaiCbIv = Utils.castView(view, R.id.fengyedai_cb_iv, "field 'fengyedaiCbIv'", ImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    // clause_tv and commit_btn have no activity field, so only the listener and the stored view
    // are set up.
    view = Utils.findRequiredView(source, R.id.clause_tv, "method 'onViewClicked'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FengYeDaiActivity target = this.target;
    // A second unbind fails at once instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; any use of them after unbind meets null.
    target.titleBar = null;
    target.areaTv = null;
    target.companeyNameTv = null;
    target.nameTv = null;
    target.cardNumTv = null;
    target.moneyEt = null;
    target.phoneEt = null;
    target.verificationCodeEt = null;
    target.acquireVerificationCodeBtn = null;
    target.fengyedaiCbIv = null;
    target.multipleStatusView = null;

    // Removing each listener drops its reference to the activity.
    view2131296286.setOnClickListener(null);
    view2131296286 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
