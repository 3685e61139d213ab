/*
 * Connects InvestmentInDetailActivity's annotated fields to views in its layout and routes the
 * invest button's clicks to onViewClicked. The two-argument constructor looks up each view by id
 * under the source view, stores it in the activity's field, and keeps the button so unbind can
 * remove its listener later. unbind then clears every field and the listener, and may be called
 * only once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;
import com.lufficc.stateLayout.StateLayout;

public class InvestmentInDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks the binding as already released.
     */
    private InvestmentInDetailActivity target;

    /**
     * The invest button, kept only so unbind can detach the click listener set on it.
     */
    private View view2131296663;

    @UiThread
    public InvestmentInDetailActivity_ViewBinding(InvestmentInDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvestmentInDetailActivity_ViewBinding(final InvestmentInDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
        target.yieldTv = Utils.findRequiredViewAsType(source, R.id.yield_tv, "field 'yieldTv'", TextView.class);
        target.termTv = Utils.findRequiredViewAsType(source, R.id.term_tv, "field 'termTv'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.minInvestTv = Utils.findRequiredViewAsType(source, R.id.minInvest_tv, "field 'minInvestTv'", TextView.class);
        target.profitTv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'profitTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
        // The button is found once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.investment_btn, "field 'investmentBtn' and method 'onViewClicked'");
        target.investmentBtn = Utils.castView(view, R.id.investment_btn, "field 'investmentBtn'", Button.class);
        view2131296663 = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, then calls onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_tv, "field 'surplusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvestmentInDetailActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.titleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.typeTv = null;
        target.descriptionTv = null;
        target.yieldTv = null;
        target.termTv = null;
        target.progressBar = null;
        target.minInvestTv = null;
        target.profitTv = null;
        target.totalTv = null;
        target.investmentBtn = null;
        target.surplusTv = null;

        // Removing the listener drops the button's reference to the activity.
        view2131296663.setOnClickListener(null);
        view2131296663 = null;
    }
}
