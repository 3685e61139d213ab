/*
 * Draws the section header of the topmost visible row over a RecyclerView whose adapter is a
 * PinnedHeaderAdapter, and pushes it up as the next header row arrives. onDrawOver finds the
 * header position and gets a view for it from getHeaderView. That view comes from one kept view
 * holder, which is rebound and remeasured only when the position or width changes. onDrawOver then
 * records where the header was drawn, and getPinnedHeaderRect and getPinnedHeaderPosition report
 * that last draw.
 */
package com.calvotra.widget.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 悬停标题: 在列表顶部画出第一个可见行所属的标题行 (PinnedHeaderAdapter.isPinnedPosition), 下一个标题到来时把它顶上去
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {

    /**
     * The one holder, used off screen for every pinned header of type headerType. It is never
     * attached to the list, so it is measured and laid out here by hand.
     */
    private RecyclerView.ViewHolder headerHolder;
    private int headerType = -1;
    /**
     * The row currently bound into headerHolder; -1 means a rebind is needed.
     */
    private int pinnedHeaderPosition = -1;
    private Rect pinnedHeaderRect;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Cleared first, so any early return reports no pinned header until the next draw.
        pinnedHeaderRect = null;
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks back from the first child's adapter position to the nearest header row; a first
        // child at position 7 under a header at 4 pins row 4. NO_POSITION, which is -1, skips the
        // loop.
        while (position >= 0 && !adapter.isPinnedPosition(position)) {
            position--;
        }
        // No header at or above the first row means there is nothing to pin.
        if (position < 0) {
            return;
        }
        View header = getHeaderView(parent, adapter, position);
        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && adapter.isPinnedPosition(childPosition)) {
                // The first header row below the top pushes the pinned one up. With a 48 px header
                // and that row's top at 30, top is -18; once the row is 48 px or more down, top
                // stays 0.
                top = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        int left = parent.getPaddingLeft();
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        // Recorded in the list's coordinates after the push, so a header that is partly pushed
        // away has a negative top.
        pinnedHeaderRect = new Rect(left, top, left + header.getWidth(), top + header.getHeight());
    }

    private View getHeaderView(RecyclerView parent, PinnedHeaderAdapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        // A new holder is made only when there is none or the header's view type changes. The -1
        // position then forces the bind below.
        if (headerHolder == null || headerType != type) {
            headerHolder = adapter.onCreateViewHolder(parent, type);
            headerType = type;
            pinnedHeaderPosition = -1;
        }
        View header = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Binding, measuring and layout run only when the position or the usable width changes,
        // not on every frame.
        if (pinnedHeaderPosition != position || header.getWidth() != width) {
            adapter.onBindViewHolder(headerHolder, position);
            pinnedHeaderPosition = position;
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // Height follows the header's own layout params, with the list's height as the upper
            // bound; with no params, the header wraps its content.
            int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST), 0,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return pinnedHeaderRect;
    }

    @Override
    public int getPinnedHeaderPosition() {
        // Returns -1 whenever the last draw pinned nothing, even though pinnedHeaderPosition still
        // holds the earlier row.
        return pinnedHeaderRect == null ? -1 : pinnedHeaderPosition;
    }
}
