/*
 * Chains two animation steps on one ImageView. When the first animation ends, Glide loads the
 * stored bitmap into the view, and the stored follow-up animation is started on that same view.
 * Before it starts, the follow-up animation gets an empty listener, so its own end triggers
 * nothing further.
 */
package app.ui.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

public class ImageAnimationListener implements Animation.AnimationListener {
    public final Context context;
    public final Bitmap bitmap;
    public final ImageView imageView;
    public final Animation animation;

    public ImageAnimationListener(CategoryDetailsActivity activity, Context context, Bitmap bitmap, ImageView imageView, Animation animation) {
        this.context = context;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Glide.with(this.context)
            .load(this.bitmap)
            .into(this.imageView);

        // The listener is replaced before startAnimation, so the follow-up run cannot call back
        // into a listener that would reload the image and restart it.
        this.animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });

        this.imageView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
