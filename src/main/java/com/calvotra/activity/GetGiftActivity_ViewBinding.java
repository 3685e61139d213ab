/*
 * Looks up the title bar, gift button and bridge web view on the gift screen and assigns them to
 * the activity's fields. It also wires the button to onViewClicked. unbind clears the fields and
 * the listener, and throws if it is called twice.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class GetGiftActivity_ViewBinding implements Unbinder {
    private GetGiftActivity target;

    /**
     * The gift button is kept so unbind can remove its click listener.
     */
    private View view2131296589;

    @UiThread
    public GetGiftActivity_ViewBinding(GetGiftActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetGiftActivity_ViewBinding(final GetGiftActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        view = Utils.findRequiredView(source, R.id.get_gift_btn, "field 'getGiftBtn' and method 'onViewClicked'");
        target.getGiftBtn = Utils.castView(view, R.id.get_gift_btn, "field 'getGiftBtn'", Button.class);
        view2131296589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view argument because only this one button is bound to it.
                target.onViewClicked();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.jsbridge_webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetGiftActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.getGiftBtn = null;
        target.webView = null;

        // Removing the listener drops the button's reference to the activity.
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
    }
}
