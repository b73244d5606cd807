// Stand-in for the background task of AndroidX Palette.Builder.generate(listener) (b.v.a.c_2),
// written for this app; not the library's code.
package b.v.a;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/** The palette's background task; the app's listener does nothing with a palette, so it computes none. */
public class c_2 extends AsyncTask<Bitmap, Void, b_2> {

    public c_2(b_2.b_3 builder, b_2.d_2 listener) {
    }

    @Override
    protected b_2 doInBackground(Bitmap... bitmaps) {
        return null;
    }
}
