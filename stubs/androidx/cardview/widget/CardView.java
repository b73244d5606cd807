// Stand-in for androidx.cardview.widget.CardView, written for this app; not the library's code.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valvivo.av_players.R;

/**
 * A FrameLayout with a rounded, raised card background: app:cardBackgroundColor (white),
 * app:cardCornerRadius (4dp), app:cardElevation (2dp). An android:background replaces the card
 * background.
 */
public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        int color = a.getColor(R.styleable.CardView_cardBackgroundColor, Color.WHITE);
        float radius = a.getDimension(R.styleable.CardView_cardCornerRadius, 4 * density);
        float elevation = a.getDimension(R.styleable.CardView_cardElevation, 2 * density);
        a.recycle();
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(radius);
            setBackground(background);
        }
        if (getElevation() == 0) {
            setElevation(elevation);
        }
        setClipToOutline(true);
    }
}
