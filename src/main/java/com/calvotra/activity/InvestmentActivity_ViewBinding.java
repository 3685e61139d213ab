/*
 * Connects InvestmentActivity's annotated fields and its click handler to the views under a layout
 * root. The constructor looks up each required view by id and stores it in the activity's field.
 * For the six clickable views it also keeps a reference and installs a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind undoes all of this: it clears the target, sets every
 * bound field to null and detaches every listener, and a second call throws.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class InvestmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings have
   * already been released.
   */
  private InvestmentActivity target;

  /**
   * Kept only so that unbind can remove their click listeners; the agreement and commit views have
   * no field on the activity.
   */
  private View allSelectLlView;
  private View subtractIvView;
  private View plusIvView;
  private View agreementRlView;
  private View agreement2RlView;
  private View commitBtnView;

  @UiThread
  public InvestmentActivity_ViewBinding(InvestmentActivity target) {
    // The one-argument form uses the window's decor view as the root, so the lookups cover the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestmentActivity_ViewBinding(final InvestmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must contain every id used below.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.quotaTv = Utils.findRequiredViewAsType(source, R.id.quota_tv, "field 'quotaTv'", TextView.class);
    target.residueTv = Utils.findRequiredViewAsType(source, R.id.residue_tv, "field 'residueTv'", TextView.class);
    target.allSelectIv = Utils.findRequiredViewAsType(source, R.id.all_select_iv, "field 'allSelectIv'", ImageView.class);
    // The description names both the field and the method, so an error for a missing view covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.all_select_ll, "field 'allSelectLl' and method 'onViewClicked'");
    target.allSelectLl = Utils.castView(view, R.id.all_select_ll, "field 'allSelectLl'", LinearLayout.class);
    allSelectLlView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after a
    // click, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.earningsTv = Utils.findRequiredViewAsType(source, R.id.earnings_tv, "field 'earningsTv'", TextView.class);
    target.acfreebalTv = Utils.findRequiredViewAsType(source, R.id.acfreebal_tv, "field 'acfreebalTv'", TextView.class);
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.subtract_iv, "field 'subtractIv' and method 'onViewClicked'");
    target.subtractIv = Utils.castView(view, R.id.subtract_iv, "field 'subtractIv'", ImageView.class);
    subtractIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_iv, "field 'plusIv' and method 'onViewClicked'");
    target.plusIv = Utils.castView(view, R.id.plus_iv, "field 'plusIv'", ImageView.class);
    plusIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.counselorCodeEt = Utils.findRequiredViewAsType(source, R.id.counselor_code_et, "field 'counselorCodeEt'", EditText.class);
    target.counselorCodeRl = Utils.findRequiredViewAsType(source, R.id.counselor_code_rl, "field 'counselorCodeRl'", RelativeLayout.class);
    // The agreement and commit rows are looked up only for their clicks; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.agreement_rl, "method 'onViewClicked'");
    agreementRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement2_rl, "method 'onViewClicked'");
    agreement2RlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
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
    // Copying the target to a local and then nulling the field makes a second unbind hit the
    // IllegalStateException.
    InvestmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.quotaTv = null;
    target.residueTv = null;
    target.allSelectIv = null;
    target.allSelectLl = null;
    target.earningsTv = null;
    target.acfreebalTv = null;
    target.itemTitleTv = null;
    target.moneyEt = null;
    target.subtractIv = null;
    target.plusIv = null;
    target.counselorCodeEt = null;
    target.counselorCodeRl = null;

    // Removing the listeners drops their captured references to the activity, so views that
    // outlive this binding do not keep it reachable.
    allSelectLlView.setOnClickListener(null);
    allSelectLlView = null;
    subtractIvView.setOnClickListener(null);
    subtractIvView = null;
    plusIvView.setOnClickListener(null);
    plusIvView = null;
    agreementRlView.setOnClickListener(null);
    agreementRlView = null;
    agreement2RlView.setOnClickListener(null);
    agreement2RlView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
