// Stand-in for Glide's BaseRequestOptions, written for this app; not the library's
// code. The transformations of a request and the downsample strategy used while decoding.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.Collections;
import java.util.List;

public class BaseRequestOptions<T extends BaseRequestOptions<T>> {

    /** Set by the caller after a scale-only transformation. */
    public boolean isScaleOnlyOrNoTransform;
    public List<Transformation> transformations = Collections.emptyList();
    public DownsampleStrategy downsampleStrategy = DownsampleStrategy.CENTER_OUTSIDE;

    /** Decode with the strategy, then apply the transformation. */
    public T transform(DownsampleStrategy strategy, Transformation transformation) {
        downsampleStrategy = strategy;
        // Leaves isScaleOnlyOrNoTransform as it was, where Glide's transform sets it to false.
        transformations = Collections.singletonList(transformation);
        return self();
    }

    /** The picture is shown as decoded. */
    public T dontTransform() {
        transformations = Collections.emptyList();
        isScaleOnlyOrNoTransform = true;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** The options as part of a memory cache key. */
    public String optionsKey() {
        StringBuilder key = new StringBuilder(downsampleStrategy.cover ? "/cover" : "/fit");
        for (Transformation transformation : transformations) {
            key.append('/').append(transformation.key());
        }
        return key.toString();
    }
}
