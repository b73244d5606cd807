package app.audio.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Implements ViewPager.PageTransformer without adding members of its own.
 */
public class EmptyPageChangeListener implements ViewPager.PageTransformer {
}
