// Stand-in for MultipleStatusView (com.classic.common), which no registry serves: a frame whose XML
// children are the content, and which shows instead a plain "empty" or "error" text (the error one
// calls the retry listener when tapped).
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {
    private final TextView emptyView;
    private final TextView errorView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The empty and error views here are fixed grey texts built in code, and no loading view
        // exists; the library inflates its status views from layouts named in XML attributes,
        // which this stub ignores.
        emptyView = statusText(context, "暂无数据");
        errorView = statusText(context, "加载失败，点击重试");
    }

    private static TextView statusText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF888888);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != emptyView && child != errorView;
            child.setVisibility(child == status || (status == null && content) ? VISIBLE : GONE);
        }
    }
}
