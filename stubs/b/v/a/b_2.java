// Stand-in for AndroidX Palette (b.v.a.b_2), written for this app; not the library's code.
package b.v.a;

import android.graphics.Bitmap;

/** A bitmap's palette. The app's listener reads no colour from it, so none is computed. */
public final class b_2 {

    /** Builds a palette from a bitmap. */
    public static final class b_3 {
        public final Bitmap a;

        public b_3(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.a = bitmap;
        }
    }

    /** Receives a palette generated in the background. */
    public interface d_2 {
    }
}
