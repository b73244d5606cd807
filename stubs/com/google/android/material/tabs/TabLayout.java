// Stand-in for com.google.android.material.tabs.TabLayout, written for this app; not the library's
// code.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A row of tabs, one per page of the ViewPager given to setupWithViewPager, titled by the adapter's
 * d(position). Tapping or selecting a tab moves the pager, and paging moves the selected tab. The
 * first child is a LinearLayout holding one view per tab; the selected one is underlined and in the
 * selected state. The indicator takes the theme's colorAccent until the app sets its colours.
 */
public class TabLayout extends HorizontalScrollView {
    public static final class Tab {
        final int position;
        final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }
    }

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final ViewPager.OnPageChangeListener pageChangeListener = this::selectPosition;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private ColorStateList tabTextColors;
    private int selected = -1;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = theme.getColor(0, Color.WHITE);
        theme.recycle();
        indicatorPaint.setColor(accent);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** createColorStateList(defaultColor, selectedColor). */
    public static ColorStateList f(int defaultColor, int selectedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, defaultColor});
    }

    /** Builds the tabs from the pager's adapter and follows the pager from then on. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        // Unlike the library, which also listens for the pager getting a new adapter, this stub
        // reads the adapter only here, so an adapter set on the pager later is not picked up until
        // this is called again.
        pagerAdapter = pager != null ? pager.getAdapter() : null;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        strip.removeAllViews();
        tabs.clear();
        selected = -1;
        int count = pagerAdapter != null ? pagerAdapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            addTab(pagerAdapter.getPageTitle(i));
        }
        if (count > 0) {
            selectPosition(viewPager.getCurrentItem());
        }
    }

    private void addTab(CharSequence title) {
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setAllCaps(true);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(2);
        view.setPadding(padding, 0, padding, 0);
        view.setMinHeight(4 * padding);
        if (tabTextColors != null) {
            view.setTextColor(tabTextColors);
        }
        Tab tab = new Tab(tabs.size(), view);
        view.setOnClickListener(v -> k(tab, true));
        tabs.add(tab);
        strip.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void selectPosition(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
        }
        invalidate();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    /** getTabAt(index); null when out of range. */
    public Tab h(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** selectTab(tab, updateIndicator): selects the tab and shows its page. */
    public void k(Tab tab, boolean updateIndicator) {
        // updateIndicator is ignored here; the library uses it to decide whether to move the
        // indicator, while this stub always redraws it.
        selectPosition(tab != null ? tab.position : -1);
        if (tab != null && viewPager != null) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTabTextColors(ColorStateList textColors) {
        tabTextColors = textColors;
        for (Tab tab : tabs) {
            tab.view.setTextColor(textColors);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < tabs.size()) {
            View view = tabs.get(selected).view;
            float left = strip.getLeft() + view.getLeft();
            // The indicator jumps to the selected tab; the library animates it and follows the
            // pager while it is being swiped.
            canvas.drawRect(left, getHeight() - indicatorHeight, left + view.getWidth(), getHeight(), indicatorPaint);
        }
    }
}
