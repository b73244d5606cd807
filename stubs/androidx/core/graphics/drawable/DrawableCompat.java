// Stand-in for androidx.core.graphics.drawable.DrawableCompat, written for this app; not the
// library's code.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

/** Drawable helpers. */
public class DrawableCompat {
    /** The platform tints drawables itself, so the drawable is returned as it is. */
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }
}
