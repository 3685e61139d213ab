package com.calvotra.widget.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the header of the section at the top of a PinnedHeaderAdapter's list over the list, pushed
 * up by the next header as it arrives.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {
    private final Rect pinnedHeaderRect = new Rect();
    private int pinnedHeaderPosition = -1;

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        pinnedHeaderPosition = -1;
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) return;
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        while (header >= 0 && !adapter.isPinnedPosition(header)) header--;
        if (header < 0) return;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(header));
        adapter.bindViewHolder(holder, header);
        View view = holder.itemView;
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (adapter.isPinnedPosition(parent.getChildAdapterPosition(child)) && child.getTop() < view.getHeight()) {
                top = child.getTop() - view.getHeight();
                break;
            }
        }
        int saved = canvas.save();
        canvas.translate(0, top);
        view.draw(canvas);
        canvas.restoreToCount(saved);
        pinnedHeaderRect.set(0, top, view.getWidth(), top + view.getHeight());
        pinnedHeaderPosition = header;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return pinnedHeaderRect;
    }

    @Override
    public int getPinnedHeaderPosition() {
        return pinnedHeaderPosition;
    }
}
