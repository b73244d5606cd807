// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle under its obfuscated name b.b.c.c_2,
// written for this app; not the library's code.
package b.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Ties a Toolbar's navigation button to the start drawer: a tap opens the drawer, or closes it when
 * open, and the hamburger icon c follows the drawer (e(position): 0 hamburger, 1 arrow). The icon is
 * installed with a.a(c, description), as syncState does. Fields: a the toolbar delegate, b the
 * drawer, c the icon, d / e the content descriptions used while closed / open, f whether the
 * "navigation icon not visible" warning was logged.
 */
public class c_2 implements DrawerLayout.d_2 {
    /** Sets the Toolbar's navigation icon and its description. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** setActionBarUpIndicator(icon, contentDescriptionRes). */
        public void a(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            setActionBarDescription(contentDescRes);
        }

        /** isNavigationVisible(): a Toolbar always shows its navigation button once it has an icon. */
        public boolean b() {
            return true;
        }

        public void setActionBarDescription(int contentDescRes) {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    public final Delegate a;
    public final DrawerLayout b;
    public final b.b.e.a.d_2 c;
    public final int d;
    public final int e;
    public boolean f;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
               int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        a = new Delegate(toolbar);
        b = drawerLayout;
        c = new b.b.e.a.d_2(toolbar.getContext());
        d = openDrawerContentDescRes;
        e = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    private void toggle() {
        View drawer = b.f(Gravity.START);
        if (drawer != null && b.o(drawer)) {
            b.closeDrawer(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    /** setPosition(position): 0 shows the hamburger, 1 the arrow. */
    public void e(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
        a.setActionBarDescription(e);
    }

    /** onDrawerClosed. */
    @Override
    public void d(View drawerView) {
        e(0f);
        a.setActionBarDescription(d);
    }
}
