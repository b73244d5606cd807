// Stand-in for AndroidX LinearLayoutManager (androidx.recyclerview.widget.LinearLayoutManager),
// written for this app; not the library's code.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays the rows of a RecyclerView out one after another, vertically or horizontally. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /**
     * These are fixed at construction here, whereas the library's setOrientation() and
     * setReverseLayout() can change them later.
     */
    final int orientation;
    final boolean reverseLayout;
    // Rows placed side by side across the orientation; 1 for a list
    int spanCount = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
