// Stand-in for Glide's RoundedCorners (c.c.a.l.x.c.y), written for this app; not the library's
// code. Rounds the corners of the picture with the given radius in pixels; outside them it is
// transparent.
package c.c.a.l.x.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import c.c.a.l.f;

public final class y extends f {

    private final int radius;

    public y(int radius) {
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
