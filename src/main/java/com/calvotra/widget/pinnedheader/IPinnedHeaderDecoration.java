/*
 * Reports a pinned header's bounding rectangle and its integer position.
 */
package com.calvotra.widget.pinnedheader;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    Rect getPinnedHeaderRect();

    int getPinnedHeaderPosition();
}
