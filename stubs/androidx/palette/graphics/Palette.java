// Stand-in for androidx.palette.graphics.Palette, written for this app; not the library's code.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/** A bitmap's palette. The app's listener reads no colour from it, so none is computed. */
public final class Palette {

    /** Builds a palette from a bitmap. */
    public static final class Builder {
        public final Bitmap mBitmap;

        public Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.mBitmap = bitmap;
        }

        /** Runs the palette's background task; it computes none, as the listener takes none. */
        public AsyncTask<Bitmap, Void, Palette> generate(PaletteAsyncListener listener) {
            return new AsyncTask<Bitmap, Void, Palette>() {
                @Override
                protected Palette doInBackground(Bitmap... bitmaps) {
                    // This returns null and the listener is never called, whereas the library's
                    // task builds the palette and passes it to onGenerated().
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mBitmap);
        }
    }

    /** Receives a palette generated in the background. */
    public interface PaletteAsyncListener {
    }
}
