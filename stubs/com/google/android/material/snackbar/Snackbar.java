// Stand-in for com.google.android.material.snackbar.Snackbar, written for this app; not the
// library's code.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A short message bar shown at the bottom of the window content (the nearest FrameLayout above the
 * given view, preferably android.R.id.content) and removed after its duration. c_4 is the bar view;
 * its child 0 is the SnackbarContentLayout holding the message.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private static final int LONG_DURATION_MS = 2750;

    /** The bar view (SnackbarLayout). */
    public final ViewGroup c_4;
    private final FrameLayout parent;
    private final int duration;
    private final Runnable dismiss = this::dismiss;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        Context context = parent.getContext();
        this.parent = parent;
        this.duration = duration;
        SnackbarContentLayout content = new SnackbarContentLayout(context);
        content.getMessageView().setText(text);
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFF323232);
        bar.addView(content);
        c_4 = bar;
    }

    /** duration: LENGTH_LONG or a time in milliseconds. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    /**
     * Unlike the library, which also stops at a CoordinatorLayout, this stub looks only for
     * FrameLayouts.
     */
    private static FrameLayout findSuitableParent(View view) {
        FrameLayout fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (FrameLayout) view;
                }
                fallback = (FrameLayout) view;
            }
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return fallback;
    }

    public void show() {
        // Unlike the library, which queues bars so one shows at a time and slides it in, this stub
        // adds the bar at once, so bars may stack.
        if (c_4.getParent() == null) {
            parent.addView(c_4, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        c_4.removeCallbacks(dismiss);
        c_4.postDelayed(dismiss, duration > 0 ? duration : LONG_DURATION_MS);
    }

    /** show() under its short name. */
    public void k() {
        show();
    }

    private void dismiss() {
        ViewParent current = c_4.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(c_4);
        }
    }
}
