// Stand-in for AndroidX SimpleItemAnimator (b.x.b.v), written for this app; not the library's code.
package b.x.b;

import androidx.recyclerview.widget.RecyclerView;

/** The item animator every RecyclerView has; the list does not animate, so g has no effect. */
public class v extends RecyclerView.j {
    // Whether changed rows are animated
    public boolean g = true;
}
