package com.calvotra.widget.pinnedheader;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 适配器基类: isPinnedPosition 为 true 的行是悬停的标题行 (由 PinnedHeaderItemDecoration 绘制)
 */
public abstract class PinnedHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract boolean isPinnedPosition(int position);
}
