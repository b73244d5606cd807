// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator, written for this app; not the
// library's code.
package androidx.recyclerview.widget;

/** The item animator every RecyclerView has; the list does not animate, so its setting has no effect. */
public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    // Whether changed rows are animated
    boolean mSupportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
