// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable, written for this app; not
// the library's code.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Three bars (hamburger) in the theme's colorControlNormal that turn into a left-pointing arrow as
 * the progress goes from 0 to 1.
 */
public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final float barLength;
    private final float barGap;
    private final float arrowHeadLength;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        barLength = 18 * density;
        barGap = 5 * density;
        arrowHeadLength = 8 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float left = cx - barLength / 2;
        float right = cx + barLength / 2;
        float head = arrowHeadLength * 0.7071f;
        // Draws without rotating, unlike the library's drawable, which spins the icon as it turns
        // into the arrow.
        canvas.drawLine(left, cy, right, cy, paint);
        for (int side = -1; side <= 1; side += 2) {
            float startY = cy + side * barGap * (1 - progress);
            float endX = right + (left + head - right) * progress;
            float endY = cy + side * (barGap + (head - barGap) * progress);
            canvas.drawLine(left, startY, endX, endY, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
