/*
 * Leaves a gap of the given pixel height under every list item and paints it in the given colour.
 */
package com.calvotra.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间隔 (高度 px, 颜色)
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int height;
    private Paint paint = new Paint();

    public DividerItemDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the last item gets a gap too.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip spans the list's width inside its horizontal padding and runs from the
            // child's bottom edge down by height; e.g. height 2 and bottom 100 fill y 100 to 102.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
