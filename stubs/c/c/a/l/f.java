// Stand-in for Glide's Transformation<Bitmap> (c.c.a.l.f), written for this app; not the library's
// code.
package c.c.a.l;

import android.graphics.Bitmap;

public abstract class f {

    /** The transformed picture for a target of outWidth x outHeight; may return source itself. */
    public abstract Bitmap transform(Bitmap source, int outWidth, int outHeight);

    /** Tells transformations apart in cache keys. */
    public String key() {
        return getClass().getName();
    }
}
