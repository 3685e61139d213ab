/*
 * Fills InvoiceInfoActivity's annotated view fields from its layout by id and clears them again on
 * unbind. Lookups use the given source view, or the window's decor view for the one-argument
 * constructor, and unbind may be called only once.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private InvoiceInfoActivity target;

    @UiThread
    public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.hasDataLl = Utils.findRequiredViewAsType(source, R.id.has_data_ll, "field 'hasDataLl'", LinearLayout.class);
        target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
        target.operationBtn = Utils.findRequiredViewAsType(source, R.id.operation_btn, "field 'operationBtn'", Button.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
        target.invoiceInfoLv = Utils.findRequiredViewAsType(source, R.id.invoice_info_lv, "field 'invoiceInfoLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceInfoActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use of them fails with
        // NullPointerException.
        target.titleBar = null;
        target.srl = null;
        target.hasDataLl = null;
        target.msgTv = null;
        target.reasonTv = null;
        target.operationBtn = null;
        target.noDataLl = null;
        target.invoiceInfoLv = null;
    }
}
