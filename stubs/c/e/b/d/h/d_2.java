// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog under its obfuscated name
// c.e.b.d.h.d_2, written for this app; not the library's code.
package c.e.b.d.h;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog without title shown full width at the bottom of the screen. */
public class d_2 extends Dialog {
    public d_2(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
