// Stand-in for AndroidX GridLayoutManager (androidx.recyclerview.widget.GridLayoutManager), written
// for this app; not the library's code.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays the rows of a RecyclerView out in a grid with spanCount rows side by side. */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }
}
