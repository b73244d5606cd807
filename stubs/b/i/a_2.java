// Stand-in for AndroidX DrawableCompat (b.i.a_2), written for this app; not the library's code.
package b.i;

import android.graphics.drawable.Drawable;

/** Drawable helpers. */
public class a_2 {
    /** wrap(): the platform tints drawables itself, so the drawable is returned as it is. */
    public static Drawable S(Drawable drawable) {
        return drawable;
    }
}
