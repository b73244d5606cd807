// Stand-in for the background task of AndroidX Palette.Builder.generate(listener) (b.v.a.c_2),
// written for this app; not the library's code.
package b.v.a;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/** Generates a palette in the background and hands it to the listener on the main thread. */
public class c_2 extends AsyncTask<Bitmap, Void, b_2> {
    private final b_2.b_3 builder;
    private final b_2.d_2 listener;

    public c_2(b_2.b_3 builder, b_2.d_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    protected b_2 doInBackground(Bitmap... bitmaps) {
        return builder.generate();
    }

    @Override
    protected void onPostExecute(b_2 palette) {
        listener.onGenerated(palette);
    }
}
