// Stand-in for com.google.android.material.appbar.AppBarLayout, written for this app; not the
// library's code.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A vertical LinearLayout (for the Toolbar and tabs) whose children get AppBarLayout.LayoutParams. */
public class AppBarLayout extends LinearLayout {
    /** Field a is the scroll flags, none (0) here; nothing scrolls the bar. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public int a;

        public LayoutParams(Context context, AttributeSet attrs) {
            // layout_scrollFlags from XML is not read here, unlike Material, where it sets the
            // child's scroll flags.
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }

    /**
     * There is no CoordinatorLayout behavior or lift-on-scroll elevation, unlike Material's
     * AppBarLayout.
     */
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
        if (source instanceof LinearLayout.LayoutParams) {
            LayoutParams params = new LayoutParams((MarginLayoutParams) source);
            params.gravity = ((LinearLayout.LayoutParams) source).gravity;
            params.weight = ((LinearLayout.LayoutParams) source).weight;
            return params;
        }
        if (source instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) source);
        }
        return new LayoutParams(source);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }
}
