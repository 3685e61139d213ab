package com.calvotra.widget.pinnedheader;

import android.support.v7.widget.RecyclerView;

/**
 * A list whose header rows stay pinned at the top while their section scrolls (with
 * PinnedHeaderItemDecoration).
 */
public abstract class PinnedHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract boolean isPinnedPosition(int position);
}
