// Stand-in for androidx.drawerlayout.widget.DrawerLayout, written for this app; not the library's
// code.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Content child plus drawer children (android:layout_gravity start/end/left/right). A closed drawer
 * is invisible; an open one is shown over the dimmed content, and a tap on the content closes it.
 * Drawer listeners (in mListeners) hear slide, opened and closed.
 */
public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        default void onDrawerSlide(View drawerView, float slideOffset) {
        }

        default void onDrawerOpened(View drawerView) {
        }

        default void onDrawerClosed(View drawerView) {
        }
    }

    public abstract static class SimpleDrawerListener implements DrawerListener {
    }

    private static final int SCRIM_COLOR = 0x99000000;

    /** The drawer listeners; null until the first one is added. */
    public List<DrawerListener> mListeners;

    private final HashSet<View> openDrawers = new HashSet<>();
    private final Rect hitRect = new Rect();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(DrawerListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    /** The drawer child on that side (START/END resolved), or null. */
    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && drawerSide(child) == side) {
                return child;
            }
        }
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        return openDrawers.contains(drawer);
    }

    /**
     * The drawer opens at once with no slide animation and reports offset 1 and then opened, while
     * AndroidX animates it in and reports the offsets along the way.
     */
    public void openDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (openDrawers.add(drawer)) {
            drawer.setVisibility(VISIBLE);
            for (DrawerListener listener : listeners()) {
                listener.onDrawerSlide(drawer, 1f);
                listener.onDrawerOpened(drawer);
            }
            invalidate();
        }
    }

    public void closeDrawer(int gravity) {
        close(requireDrawer(gravity));
    }

    private void close(View drawer) {
        if (openDrawers.remove(drawer)) {
            drawer.setVisibility(INVISIBLE);
            for (DrawerListener listener : listeners()) {
                listener.onDrawerSlide(drawer, 0f);
                listener.onDrawerClosed(drawer);
            }
            invalidate();
        }
    }

    /** A copy, so listeners may remove themselves from mListeners while being called. */
    private List<DrawerListener> listeners() {
        return mListeners == null ? new ArrayList<>() : new ArrayList<>(mListeners);
    }

    private View requireDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        return drawer;
    }

    private boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY
                && (drawerSide(child) == Gravity.LEFT || drawerSide(child) == Gravity.RIGHT);
    }

    private int drawerSide(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child) && !openDrawers.contains(child)) {
            child.setVisibility(INVISIBLE);
        }
    }

    /**
     * The scrim covers the whole canvas, so a drawer that comes before the content in child order
     * is dimmed too, while AndroidX clips the scrim to leave the drawer's area out.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!openDrawers.isEmpty() && !isDrawer(child)) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return result;
    }

    private boolean isOverOpenDrawer(MotionEvent event) {
        for (View drawer : openDrawers) {
            drawer.getHitRect(hitRect);
            if (hitRect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Edge swipes neither open nor drag a drawer here, unlike AndroidX.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!openDrawers.isEmpty() && !isOverOpenDrawer(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /** A touch on the dimmed content closes the open drawers. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (openDrawers.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isOverOpenDrawer(event)) {
            for (View drawer : new ArrayList<>(openDrawers)) {
                close(drawer);
            }
        }
        return true;
    }
}
