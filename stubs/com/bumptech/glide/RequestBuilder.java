// Stand-in for Glide's RequestBuilder, written for this app; not the library's code.
// The model, the options inherited from BaseRequestOptions and the thumbnail size; into(view)
// loads it into an ImageView (see Glide).
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.Arrays;
import java.util.Objects;

public final class RequestBuilder<T> extends BaseRequestOptions<RequestBuilder<T>> {

    /** The model: a Bitmap, byte[], Uri or drawable resource id. */
    public Object model;
    public boolean isModelSet;
    // Size of the thumbnail shown first, as a share of the full size; 0 for none
    float thumbnailMultiplier;
    private final Glide glide;

    RequestBuilder(Glide glide) {
        this.glide = glide;
    }

    /** Shows a smaller decode first. */
    public RequestBuilder<T> thumbnail(float sizeMultiplier) {
        if (sizeMultiplier < 0 || sizeMultiplier > 1) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        thumbnailMultiplier = sizeMultiplier;
        return this;
    }

    /** The transformations are applied in this order. */
    public RequestBuilder<T> transform(Transformation... transformations) {
        this.transformations = Arrays.asList(transformations);
        isScaleOnlyOrNoTransform = false;
        return this;
    }

    /** The view must not be null. */
    public void into(ImageView view) {
        // No main-thread check here, unlike Glide's into, which throws when called off the main
        // thread.
        Objects.requireNonNull(view, "Argument must not be null");
        glide.into(this, view);
    }
}
