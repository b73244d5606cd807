// Stand-in for Glide's BaseRequestOptions (c.c.a.p.a_2), written for this app; not the library's
// code. The transformations of a request and the downsample strategy used while decoding.
package c.c.a.p;

import c.c.a.l.f;
import c.c.a.l.x.c.l;

import java.util.Collections;
import java.util.List;

public class a_2 {

    /** isScaleOnlyOrNoTransform: set by the caller after a scale-only transformation. */
    public boolean C;
    public List<f> transformations = Collections.emptyList();
    public l downsampleStrategy = l.c_4;

    /** transform(strategy, transformation): decode with the strategy, then apply the transformation. */
    public a_2 t(l strategy, f transformation) {
        downsampleStrategy = strategy;
        transformations = Collections.singletonList(transformation);
        return this;
    }

    /** dontTransform: the picture is shown as decoded. */
    public a_2 d() {
        transformations = Collections.emptyList();
        C = true;
        return this;
    }

    /** The options as part of a memory cache key. */
    public String optionsKey() {
        StringBuilder key = new StringBuilder(downsampleStrategy.cover ? "/cover" : "/fit");
        for (f transformation : transformations) {
            key.append('/').append(transformation.key());
        }
        return key.toString();
    }
}
