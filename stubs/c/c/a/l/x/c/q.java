// Stand-in for Glide's FitCenter (c.c.a.l.x.c.q), written for this app; not the library's code.
// Scales the picture, keeping its proportions, until it just fits into the target.
package c.c.a.l.x.c;

import android.graphics.Bitmap;

import c.c.a.l.f;

public final class q extends f {

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        float scale = Math.min((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        if (width == source.getWidth() && height == source.getHeight()) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
