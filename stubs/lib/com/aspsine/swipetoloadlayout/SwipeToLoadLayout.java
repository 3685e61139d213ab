// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: a frame
// around its scrolling child (id swipe_target) that asks for a refresh when the child, already at its
// top, is pulled down, and for more when the child, already at its end, is pushed up.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (loadingMore && loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            View target = getChildAt(0);
            return dy > touchSlop && !target.canScrollVertically(-1) && refreshListener != null
                    || dy < -touchSlop && !target.canScrollVertically(1) && loadMoreListener != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Acts only on release and moves nothing while dragging, with no header or footer; the
        // library drags the target with its header and footer views under the finger before
        // calling the listeners.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop) setRefreshing(true);
            else if (dy < -touchSlop) setLoadingMore(true);
        }
        return true;
    }
}
