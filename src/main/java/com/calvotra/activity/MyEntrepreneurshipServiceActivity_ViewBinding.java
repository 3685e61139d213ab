/*
 * Connects MyEntrepreneurshipServiceActivity to its layout. The constructor looks up each
 * annotated view under a root view, stores it in the activity's fields and wires the two tab texts
 * to onViewClicked, keeping those two views so unbind can detach them. unbind clears all of this
 * and can run only once per binding.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

/**
 * 我的创业服务
 */
public class MyEntrepreneurshipServiceActivity_ViewBinding implements Unbinder {
    private MyEntrepreneurshipServiceActivity target;

    private View unpaidTvView;
    private View paidTvView;

    @UiThread
    public MyEntrepreneurshipServiceActivity_ViewBinding(MyEntrepreneurshipServiceActivity target) {
        // When only the activity is given, the window's decor view serves as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyEntrepreneurshipServiceActivity_ViewBinding(final MyEntrepreneurshipServiceActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout, so a layout change shows up at bind time rather than on first use.
        View view = Utils.findRequiredView(source, R.id.unpaid_tv, "field 'unpaidTv' and method 'onViewClicked'");
        target.unpaidTv = Utils.castView(view, R.id.unpaid_tv, "field 'unpaidTv'", TextView.class);
        unpaidTvView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paid_tv, "field 'paidTv' and method 'onViewClicked'");
        target.paidTv = Utils.castView(view, R.id.paid_tv, "field 'paidTv'", TextView.class);
        paidTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", ConstraintLayout.class);
        target.lvLl = Utils.findRequiredViewAsType(source, R.id.lv_ll, "field 'lvLl'", LinearLayout.class);
        target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEntrepreneurshipServiceActivity target = this.target;
        // target doubles as the bound flag: it is set to null just below, so a second unbind call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.unpaidTv = null;
        target.paidTv = null;
        target.listview = null;
        target.nodataLayout = null;
        target.lvLl = null;
        target.gradeTv = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous listeners.
        unpaidTvView.setOnClickListener(null);
        unpaidTvView = null;
        paidTvView.setOnClickListener(null);
        paidTvView = null;
    }
}
