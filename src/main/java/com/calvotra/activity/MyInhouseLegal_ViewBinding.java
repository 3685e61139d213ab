/*
 * Binds the views of a MyInhouseLegal screen to its fields and sends clicks from three of its
 * views to the screen's onViewClicked method. The constructor looks up every view by id under a
 * root view, and unbind undoes that work. Between the two calls the target's fields hold live
 * views. After unbind they are null and the three click listeners are removed.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInhouseLegal_ViewBinding implements Unbinder {
    /**
     * Screen being bound. It is set to null by unbind, and a null value here means the bindings
     * are already cleared.
     */
    private MyInhouseLegal target;

    /**
     * The three clickable views are kept only so that unbind can detach their listeners later.
     */
    private View intentionBtnView;
    private View commitBtnView;
    private View contactLoanTvView;

    @UiThread
    public MyInhouseLegal_ViewBinding(MyInhouseLegal target) {
        // With no root given, the search for views starts at the window's decor view, which covers
        // the whole content of the screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInhouseLegal_ViewBinding(final MyInhouseLegal target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is absent or the view has
        // another type. The quoted field name is used in that error text.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
        target.unpaidLayout = Utils.findRequiredViewAsType(source, R.id.unpaid_layout, "field 'unpaidLayout'", RelativeLayout.class);
        target.paidLayout = Utils.findRequiredViewAsType(source, R.id.paid_layout, "field 'paidLayout'", LinearLayout.class);
        target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.intention_btn, "method 'onViewClicked'");
        intentionBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
        // cannot fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share one handler, so onViewClicked must tell them apart by
                // v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_loan_tv, "method 'onViewClicked'");
        contactLoanTvView = view;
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
        MyInhouseLegal target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.multipleStatusView = null;
        target.unpaidLayout = null;
        target.paidLayout = null;
        target.positionTv = null;
        target.nameTv = null;
        target.mobileTv = null;
        target.profileImage = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which in
        // turn holds the screen.
        intentionBtnView.setOnClickListener(null);
        intentionBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        contactLoanTvView.setOnClickListener(null);
        contactLoanTvView = null;
    }
}
