// Stand-in for Glide's RequestBuilder (c.c.a.g), written for this app; not the library's code.
// The model (J), the options inherited from BaseRequestOptions and the thumbnail size; C(view)
// loads it into an ImageView (see b_2).
package c.c.a;

import android.widget.ImageView;

import c.c.a.l.f;
import c.c.a.p.a_2;

import java.util.Arrays;
import java.util.Objects;

public final class g<T> extends a_2 {

    /** The model: a Bitmap, byte[], Uri or drawable resource id. */
    public Object J;
    /** isModelSet. */
    public boolean N;
    // Size of the thumbnail shown first, as a share of the full size; 0 for none
    float thumbnailMultiplier;
    private final b_2 glide;

    g(b_2 glide) {
        this.glide = glide;
    }

    /** thumbnail(sizeMultiplier): shows a smaller decode first. */
    public g<T> E(float sizeMultiplier) {
        if (sizeMultiplier < 0 || sizeMultiplier > 1) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        thumbnailMultiplier = sizeMultiplier;
        return this;
    }

    /** transform: the transformations are applied in this order. */
    public g<T> v(f... transformations) {
        this.transformations = Arrays.asList(transformations);
        C = false;
        return this;
    }

    /** into(view); the view must not be null. */
    public void C(ImageView view) {
        Objects.requireNonNull(view, "Argument must not be null");
        glide.into(this, view);
    }
}
