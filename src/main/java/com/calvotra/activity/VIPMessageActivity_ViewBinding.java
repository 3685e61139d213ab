/*
 * Wires VIPMessageActivity's view fields and click handler to the views found under a given root.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * activity, failing at once if a required view is absent or has another type. The six clickable
 * texts also get a debouncing listener that forwards to onViewClicked, and their views are kept in
 * this binder's own fields. unbind reverses the wiring by clearing the activity's fields, removing
 * those six listeners and dropping the references, and it may be called only once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

/**
 * VIP信息
 */
public class VIPMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VIPMessageActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's own field has already
   * been nulled; the five fields below serve the same purpose.
   */
  private View changePasswordView;

  private View doRealNameAuthenticationView;

  private View applyNowView;

  private View viewNowView;

  private View viewBillingInformationNowView;

  private View myContractView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before binding or every lookup fails.
   */
  @UiThread
  public VIPMessageActivity_ViewBinding(VIPMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPMessageActivity_ViewBinding(final VIPMessageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, holding the raw view before it is cast and stored.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
    // found under source or the view has another type, so a layout missing any of these views
    // fails here rather than later with a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.passwordContentTv = Utils.findRequiredViewAsType(source, R.id.password_content_tv, "field 'passwordContentTv'", TextView.class);
    target.phoneNumIsokIcon = Utils.findRequiredViewAsType(source, R.id.phone_num_isok_icon, "field 'phoneNumIsokIcon'", ImageView.class);
    target.phoneNumIsokTv = Utils.findRequiredViewAsType(source, R.id.phone_num_isok_tv, "field 'phoneNumIsokTv'", TextView.class);
    target.phoneNumContentTv = Utils.findRequiredViewAsType(source, R.id.phone_num_content_tv, "field 'phoneNumContentTv'", TextView.class);
    target.realNameAuthenticationIsokIcon = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_isok_icon, "field 'realNameAuthenticationIsokIcon'", ImageView.class);
    target.realNameAuthenticationIsokTv = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_isok_tv, "field 'realNameAuthenticationIsokTv'", TextView.class);
    target.realNameAuthenticationContentTv = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_content_tv, "field 'realNameAuthenticationContentTv'", TextView.class);
    target.signingCertificationIsokIcon = Utils.findRequiredViewAsType(source, R.id.signing_certification_isok_icon, "field 'signingCertificationIsokIcon'", ImageView.class);
    target.signingCertificationIsokTv = Utils.findRequiredViewAsType(source, R.id.signing_certification_isok_tv, "field 'signingCertificationIsokTv'", TextView.class);
    target.signingCertificationContentTv = Utils.findRequiredViewAsType(source, R.id.signing_certification_content_tv, "field 'signingCertificationContentTv'", TextView.class);
    target.servicePeriodIsokIcon = Utils.findRequiredViewAsType(source, R.id.service_period_isok_icon, "field 'servicePeriodIsokIcon'", ImageView.class);
    target.servicePeriodIsokTv = Utils.findRequiredViewAsType(source, R.id.service_period_isok_tv, "field 'servicePeriodIsokTv'", TextView.class);
    // Clickable views are first found as plain View so the same object can both receive the
    // listener and be cast to the field's type; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.change_password_tv, "field 'changePasswordTv' and method 'onViewClicked'");
    target.changePasswordTv = Utils.castView(view, R.id.change_password_tv, "field 'changePasswordTv'", TextView.class);
    changePasswordView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset it
    // posts to the main thread runs, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same onViewClicked, which chooses the target by the
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_real_name_authentication_tv, "field 'doRealNameAuthenticationTv' and method 'onViewClicked'");
    target.doRealNameAuthenticationTv = Utils.castView(view, R.id.do_real_name_authentication_tv, "field 'doRealNameAuthenticationTv'", TextView.class);
    doRealNameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_now_tv, "field 'applyNowTv' and method 'onViewClicked'");
    target.applyNowTv = Utils.castView(view, R.id.apply_now_tv, "field 'applyNowTv'", TextView.class);
    applyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_now_tv, "field 'viewNowTv' and method 'onViewClicked'");
    target.viewNowTv = Utils.castView(view, R.id.view_now_tv, "field 'viewNowTv'", TextView.class);
    viewNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_billing_information_now_tv, "field 'viewBillingInformationNowTv' and method 'onViewClicked'");
    target.viewBillingInformationNowTv = Utils.castView(view, R.id.view_billing_information_now_tv, "field 'viewBillingInformationNowTv'", TextView.class);
    viewBillingInformationNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_contract_tv, "field 'myContractTv' and method 'onViewClicked'");
    target.myContractTv = Utils.castView(view, R.id.my_contract_tv, "field 'myContractTv'", TextView.class);
    myContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups come after the click wiring, so if one of them throws, the earlier listeners
    // are already attached.
    target.signingLl = Utils.findRequiredViewAsType(source, R.id.signing_ll, "field 'signingLl'", LinearLayout.class);
    target.guestIdContentTv = Utils.findRequiredViewAsType(source, R.id.guestId_content_tv, "field 'guestIdContentTv'", TextView.class);
    target.guestIdLl = Utils.findRequiredViewAsType(source, R.id.guestId_ll, "field 'guestIdLl'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one, so the fields and listeners are
   * always cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    VIPMessageActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer holds the activity even if a later step
    // throws.
    this.target = null;

    // Nulls each bound field so the activity no longer refers to the views; code reading these
    // fields after unbind sees null.
    target.titleBar = null;
    target.srl = null;
    target.passwordContentTv = null;
    target.phoneNumIsokIcon = null;
    target.phoneNumIsokTv = null;
    target.phoneNumContentTv = null;
    target.realNameAuthenticationIsokIcon = null;
    target.realNameAuthenticationIsokTv = null;
    target.realNameAuthenticationContentTv = null;
    target.signingCertificationIsokIcon = null;
    target.signingCertificationIsokTv = null;
    target.signingCertificationContentTv = null;
    target.servicePeriodIsokIcon = null;
    target.servicePeriodIsokTv = null;
    target.changePasswordTv = null;
    target.doRealNameAuthenticationTv = null;
    target.applyNowTv = null;
    target.viewNowTv = null;
    target.viewBillingInformationNowTv = null;
    target.myContractTv = null;
    target.signingLl = null;
    target.guestIdContentTv = null;
    target.guestIdLl = null;
    target.multipleStatusView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    doRealNameAuthenticationView.setOnClickListener(null);
    doRealNameAuthenticationView = null;
    applyNowView.setOnClickListener(null);
    applyNowView = null;
    viewNowView.setOnClickListener(null);
    viewNowView = null;
    viewBillingInformationNowView.setOnClickListener(null);
    viewBillingInformationNowView = null;
    myContractView.setOnClickListener(null);
    myContractView = null;
  }
}
