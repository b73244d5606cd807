// Stand-in for androidx.appcompat.widget.Toolbar, written for this app; not the library's code.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The platform Toolbar (title, menu, navigation button) under the AndroidX name. */
public class Toolbar extends android.widget.Toolbar {
    /**
     * There is no Context-only constructor, unlike AndroidX.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
