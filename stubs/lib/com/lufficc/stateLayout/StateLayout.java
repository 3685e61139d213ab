// Stand-in for StateLayout (com.lufficc.stateLayout), which no registry serves: a frame whose XML
// children are the content, and which shows instead a progress spinner or a plain error text (tapping
// the error text runs the error action).
package com.lufficc.stateLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateLayout extends FrameLayout {
    private final ProgressBar progressView;
    private final TextView errorView;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(0xFF888888);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showContentView();
    }

    public void showContentView() {
        show(null);
    }

    public void showProgressView() {
        show(progressView);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void setErrorAction(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != progressView && child != errorView;
            child.setVisibility(child == state || (state == null && content) ? VISIBLE : GONE);
        }
    }
}
