// Stand-in for Glide's RoundedCorners, written for this app; not the library's
// code. Rounds the corners of the picture with the given radius in pixels; outside them it is
// transparent.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Transformation;

public final class RoundedCorners extends Transformation {

    private final int radius;

    public RoundedCorners(int radius) {
        if (radius <= 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        }
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(0, 0, source.getWidth(), source.getHeight(), radius, radius, paint);
        return result;
    }

    @Override
    public String key() {
        return super.key() + radius;
    }
}
