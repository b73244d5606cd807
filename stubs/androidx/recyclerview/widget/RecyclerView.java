// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView), written for this
// app; not the library's code.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A list that creates one row per adapter item and keeps it bound. Row i is child i. Rows are laid
 * out one after another along the layout manager's orientation, spanCount rows side by side (a
 * vertical list when no layout manager is set), and the list scrolls by dragging and flinging.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layout;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    /**
     * The library's default animator is a DefaultItemAnimator, and SimpleItemAnimator is abstract
     * there.
     */
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();
    // Length of the laid-out rows along the scroll axis, padding included
    private int contentLength;
    private final OverScroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downPos, lastPos;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Text describing this list for error messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    /** The item animator; this list does not animate, so its settings have no effect. */
    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** Only a hint for the real library; rows are always measured here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Replaces the adapter (null clears the list) and creates and binds a row for each item. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.observers.remove(this);
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.mObservable.observers.add(this);
        }
        update(0, -1);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        scrollTo(0, 0);
        requestLayout();
    }

    /**
     * Rebinds the rows from start to start + count - 1 (all rows when count is negative). When the
     * item count differs from the row count, rows are added or removed at the end and all are
     * rebound.
     */
    @SuppressWarnings("unchecked")
    void update(int start, int count) {
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        if (count < 0 || itemCount != holders.size()) {
            start = 0;
            count = itemCount;
            while (holders.size() > itemCount) {
                removeViewAt(holders.size() - 1);
                holders.remove(holders.size() - 1);
            }
            while (holders.size() < itemCount) {
                // The viewType is always 0 and a holder is kept for every item, whereas the
                // library asks getItemViewType() and creates only rows near the visible area,
                // recycling them as they scroll out.
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        for (int i = Math.max(0, start); i < Math.min(itemCount, start + count); i++) {
            // Binding happens at once, inside the notify call, whereas the library only marks the
            // rows and rebinds them during its next layout pass.
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
        invalidate();
    }

    private boolean isVertical() {
        // Any other layout manager, or none, counts as a vertical list here, whereas in the
        // library the layout manager itself measures and places the rows and a list with none lays
        // nothing out.
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).orientation == VERTICAL;
    }

    private int spanCount() {
        return layout instanceof LinearLayoutManager ? Math.max(1, ((LinearLayoutManager) layout).spanCount) : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As in the library, the item count is read again at layout, so items added after
        // setAdapter without a notify get their rows too.
        if (adapter != null && adapter.getItemCount() != holders.size()) {
            update(0, -1);
        }
        boolean vertical = isVertical();
        int span = spanCount();
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cell = crossMode == MeasureSpec.UNSPECIFIED ? 0
                : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / span;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, crossMode);
        int lengthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int horizontalMargins = lp.leftMargin + lp.rightMargin;
            int verticalMargins = lp.topMargin + lp.bottomMargin;
            child.measure(getChildMeasureSpec(vertical ? cellSpec : lengthSpec, horizontalMargins, lp.width),
                    getChildMeasureSpec(vertical ? lengthSpec : cellSpec, verticalMargins, lp.height));
            maxCross = Math.max(maxCross, vertical ? child.getMeasuredWidth() + horizontalMargins
                    : child.getMeasuredHeight() + verticalMargins);
        }
        int length = 0;
        for (int row = 0; row * span < getChildCount(); row++) {
            length += rowLength(row, span, vertical);
        }
        contentLength = length + (vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        int cross = maxCross * Math.min(span, Math.max(1, getChildCount())) + crossPadding;
        setMeasuredDimension(resolveSize(vertical ? cross : contentLength, widthMeasureSpec),
                resolveSize(vertical ? contentLength : cross, heightMeasureSpec));
    }

    /** Length along the scroll axis of the given row: its longest child with margins. */
    private int rowLength(int row, int span, boolean vertical) {
        int length = 0;
        for (int k = row * span; k < Math.min(getChildCount(), (row + 1) * span); k++) {
            View child = getChildAt(displayedChild(k));
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            length = Math.max(length, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        return length;
    }

    /** Index of the child shown at slot k, counting from the start edge. */
    private int displayedChild(int k) {
        boolean reverse = layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).reverseLayout;
        return reverse ? getChildCount() - 1 - k : k;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int span = spanCount();
        int cell = (vertical ? r - l - getPaddingLeft() - getPaddingRight()
                : b - t - getPaddingTop() - getPaddingBottom()) / span;
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        for (int row = 0; row * span < getChildCount(); row++) {
            for (int k = row * span; k < Math.min(getChildCount(), (row + 1) * span); k++) {
                View child = getChildAt(displayedChild(k));
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int crossStart = (k - row * span) * cell;
                int left = lp.leftMargin + (vertical ? getPaddingLeft() + crossStart : offset);
                int top = lp.topMargin + (vertical ? offset : getPaddingTop() + crossStart);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            offset += rowLength(row, span, vertical);
        }
        scrollToClamped(vertical ? getScrollY() : getScrollX());
    }

    private int maxScroll() {
        return Math.max(0, contentLength - (isVertical() ? getHeight() : getWidth()));
    }

    private void scrollToClamped(int position) {
        // Scrolling stops flat at both ends, whereas the library also draws edge-effect glows
        // there and takes part in nested scrolling.
        position = Math.max(0, Math.min(position, maxScroll()));
        if (isVertical()) {
            // This scrolls through the view's own scroll offset, whereas the library's
            // RecyclerView overrides scrollTo() to only log a warning and moves the child views
            // instead, so its getScrollY() stays 0.
            scrollTo(0, position);
        } else {
            scrollTo(position, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows a drag along the scroll axis once it passes the touch slop, and flings on release. */
    private void track(MotionEvent event) {
        float position = isVertical() ? event.getY() : event.getX();
        int scrolled = isVertical() ? getScrollY() : getScrollX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downPos = lastPos = position;
                dragging = false;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(position - downPos) > touchSlop && maxScroll() > 0) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollToClamped(scrolled + (int) (lastPos - position));
                    lastPos = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) -(isVertical() ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity());
                    scroller.fling(0, scrolled, 0, velocity, 0, 0, 0, maxScroll());
                    postInvalidateOnAnimation();
                }
                dragging = false;
                return;
            default:
                break;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToClamped(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The library's rows carry RecyclerView.LayoutParams, a MarginLayoutParams subclass whose
        // defaults come from the layout manager.
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Adapter: the list asks it for getItemCount(), onCreateViewHolder() and onBindViewHolder().
     * mObservable tells the lists showing this adapter about changes.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Rebinds every row. */
        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        /** Rebinds the row of the given position. */
        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        /** Rebinds count rows from start. */
        public final void notifyItemRangeChanged(int start, int count) {
            mObservable.notifyItemRangeChanged(start, count);
        }

        /** count items from start were removed; every row is rebound. */
        public final void notifyItemRangeRemoved(int start, int count) {
            mObservable.notifyItemRangeRemoved(start, count);
        }
    }

    /** Notifies the lists showing an adapter of data changes. */
    static final class AdapterDataObservable {
        final ArrayList<RecyclerView> observers = new ArrayList<>();

        /** Everything changed. */
        void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.update(0, -1);
            }
        }

        /** count items from start changed. */
        void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.update(start, count);
            }
        }

        /** count items from start were removed; every row is rebound. */
        void notifyItemRangeRemoved(int start, int count) {
            // The library removes just those rows and animates the change, whereas here the
            // surplus rows are dropped from the end instead.
            notifyChanged();
        }
    }

    /** One row. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Item animator. */
    public abstract static class ItemAnimator {
    }

    /** Layout manager: decides how rows are placed (see LinearLayoutManager). */
    public abstract static class LayoutManager {
    }
}
