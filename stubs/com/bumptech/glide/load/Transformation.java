// Stand-in for Glide's Transformation<Bitmap>, written for this app; not the library's code.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

/**
 * Bitmap-only class, where Glide's Transformation is a generic interface.
 */
public abstract class Transformation {

    /** The transformed picture for a target of outWidth x outHeight; may return source itself. */
    public abstract Bitmap transform(Bitmap source, int outWidth, int outHeight);

    /** Tells transformations apart in cache keys. */
    public String key() {
        return getClass().getName();
    }
}
