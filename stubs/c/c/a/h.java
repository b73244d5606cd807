// Stand-in for Glide's RequestManager (c.c.a.h), written for this app; not the library's code.
// Each method starts a RequestBuilder (g) for one model.
package c.c.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class h {

    final b_2 glide;

    h(b_2 glide) {
        this.glide = glide;
    }

    /** asDrawable: a request whose model is still to be set (J, N). */
    public g<Drawable> i() {
        return new g<>(glide);
    }

    /** load(Bitmap). */
    public g<Drawable> k(Bitmap bitmap) {
        return load(bitmap);
    }

    /** load(Uri): a picture, or a frame when the Uri is a video. */
    public g<Drawable> l(Uri uri) {
        return load(uri);
    }

    /** load(drawable resource id). */
    public g<Drawable> m(Integer resourceId) {
        return load(resourceId);
    }

    /** load(byte[]): an encoded picture. */
    public g<Drawable> n(byte[] bytes) {
        return load(bytes);
    }

    private g<Drawable> load(Object model) {
        g<Drawable> request = i();
        request.J = model;
        request.N = true;
        return request;
    }
}
