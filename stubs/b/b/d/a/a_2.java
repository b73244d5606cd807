// Stand-in for androidx.appcompat.content.res.AppCompatResources under its obfuscated name
// b.b.d.a.a_2, written for this app; not the library's code.
package b.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** getDrawable(context, resId). */
    public static Drawable b(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
