// Stand-in for Glide's RequestManager, written for this app; not the library's code.
// Each method starts a RequestBuilder for one model.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Not bound to any lifecycle: its requests are never paused or cleared with the activity, unlike
 * Glide's.
 */
public final class RequestManager {

    final Glide glide;

    RequestManager(Glide glide) {
        this.glide = glide;
    }

    /** A request whose model is still to be set (model, isModelSet). */
    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(glide);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return loadModel(bitmap);
    }

    /** A picture, or a frame when the Uri is a video. */
    public RequestBuilder<Drawable> load(Uri uri) {
        return loadModel(uri);
    }

    /** A drawable resource id. */
    public RequestBuilder<Drawable> load(Integer resourceId) {
        return loadModel(resourceId);
    }

    /** An encoded picture. */
    public RequestBuilder<Drawable> load(byte[] bytes) {
        return loadModel(bytes);
    }

    private RequestBuilder<Drawable> loadModel(Object model) {
        RequestBuilder<Drawable> request = asDrawable();
        request.model = model;
        request.isModelSet = true;
        return request;
    }
}
