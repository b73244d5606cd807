// Stand-in for androidx.viewpager.widget.ViewPager, written for this app; not the library's code.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows one page of its adapter at a time, full size, keeping the neighbour pages on each side
 * instantiated (laid out off screen). A horizontal swipe moves to the next or previous page, and
 * page-change listeners hear every change of the current page.
 */
public class ViewPager extends ViewGroup {
    /** Told each page's offset from the current page when pages are laid out. */
    public interface PageTransformer {
        /**
         * Has an empty default body here, while in ViewPager transformPage is abstract; this stub
         * also calls it only during layout, with whole-page offsets, and not on every scroll step.
         */
        default void transformPage(View page, float position) {
        }
    }

    /**
     * Only onPageSelected here; ViewPager's listener also has onPageScrolled and
     * onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private static final class ItemInfo {
        final Object object;
        final int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int touchSlop;
    private PagerAdapter adapter;
    private PageTransformer pageTransformer;
    private int curItem;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Drops the old adapter's pages and shows the first page of the new one. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (ItemInfo item : items) {
                adapter.destroyItem(this, item.position, item.object);
            }
            adapter.finishUpdate(this);
            items.clear();
        }
        adapter = newAdapter;
        curItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == curItem) {
            return;
        }
        // Jumps straight to the page, where ViewPager's setCurrentItem(int) scrolls there smoothly
        // once it has been laid out.
        curItem = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    /** The drawing order flag is accepted but pages never overlap, so it changes nothing. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        requestLayout();
    }

    private void dataSetChanged() {
        // Only clamps the current page and keeps the pages already instantiated, where ViewPager
        // asks the adapter's getItemPosition which pages moved or went away.
        curItem = Math.max(0, Math.min(curItem, adapter.getCount() - 1));
        populate();
    }

    /** Keeps the current page and one page on each side instantiated, destroying the rest. */
    private void populate() {
        int count = adapter.getCount();
        int first = Math.max(0, curItem - 1);
        int last = Math.min(count - 1, curItem + 1);
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo item = it.next();
            if (item.position < first || item.position > last) {
                adapter.destroyItem(this, item.position, item.object);
                it.remove();
            }
        }
        for (int position = first; position <= last; position++) {
            if (itemAt(position) == null) {
                items.add(new ItemInfo(adapter.instantiateItem(this, position), position));
            }
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo itemAt(int position) {
        for (ItemInfo item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private ItemInfo itemForChild(View child) {
        for (ItemInfo item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = adapter != null ? itemForChild(child) : null;
            if (item == null || child.getVisibility() == GONE) {
                continue;
            }
            int offset = item.position - curItem;
            int left = getPaddingLeft() + offset * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            if (pageTransformer != null) {
                pageTransformer.transformPage(child, offset);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // Pages by one only when the finger lifts more than a sixth of the width (or the
                // touch slop) from where it went down. For example, at 1080 px wide a lift 200 px
                // to the left moves to the next page. ViewPager instead drags the pages with the
                // finger and also pages on a fast fling.
                if (Math.abs(dx) > Math.max(touchSlop, getWidth() / 6)) {
                    setCurrentItem(curItem + (dx < 0 ? 1 : -1));
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
