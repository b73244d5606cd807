// Stand-in for androidx.cardview.widget.CardView, written for this app; not the library's code.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout with a rounded (4dp), raised (2dp) white card background. An android:background
 * replaces the card background.
 */
public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The card attributes (cardCornerRadius, cardElevation, cardBackgroundColor) are ignored
        // here, while AndroidX reads them from the AttributeSet.
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(4 * density);
            setBackground(background);
        }
        if (getElevation() == 0) {
            setElevation(2 * density);
        }
        setClipToOutline(true);
    }
}
