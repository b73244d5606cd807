// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle, written for this app; not the
// library's code.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Ties a Toolbar's navigation button to the start drawer: a tap opens the drawer, or closes it when
 * open, and the hamburger icon mSlider follows the drawer (setPosition: 0 hamburger, 1 arrow). The
 * icon is installed with mActivityImpl.setActionBarUpIndicator(mSlider, description), as syncState
 * does. mWarnedForDisplayHomeAsUp tells whether the "navigation icon not visible" warning was
 * logged.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Sets the Toolbar's navigation icon and its description. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            setActionBarDescription(contentDescRes);
        }

        /** A Toolbar always shows its navigation button once it has an icon. */
        public boolean isNavigationVisible() {
            return true;
        }

        public void setActionBarDescription(int contentDescRes) {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider;
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivityImpl = new Delegate(toolbar);
        mDrawerLayout = drawerLayout;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    /**
     * Ignores the drawer's lock mode, unlike the library's toggle, which won't close a drawer
     * locked open or open one locked closed.
     */
    private void toggle() {
        View drawer = mDrawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawer != null && mDrawerLayout.isDrawerOpen(drawer)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    /** 0 shows the hamburger, 1 the arrow. */
    public void setPosition(float position) {
        mSlider.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
    }
}
