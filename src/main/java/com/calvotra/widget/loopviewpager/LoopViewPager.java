/*
 * A ViewPager whose setCurrentItem(item, smoothScroll) wraps the requested page around the
 * adapter's count, so the page after the last is the first.
 */
package com.calvotra.widget.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 循环轮播的 ViewPager: 翻过最后一页回到第一页
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // For example, with 4 pages, item 4 becomes 0 and item 5 becomes 1. With no adapter, or no
        // pages, the item passes through unchanged.
        super.setCurrentItem(count == 0 ? item : item % count, smoothScroll);
    }
}
