/*
 * Draws adapter views itself, not as child views, stacked around the middle and shifted by
 * scrollingOffset. Drags, flings, animated setCurrentItem and justify all feed pixel deltas into
 * doScroll, which advances currentItem a row at a time as the offset passes whole item heights and
 * notifies the change listeners at each step. computeScroll steps the Scroller and, once an
 * animation ends, has justify snap the leftover offset onto an item.
 */
package com.dorvabex.weight.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.dorvabex.weight.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the item in the middle is the current one. Dragging or flinging
 * scrolls it, and it settles on the nearest item. Drawables may be set for the background, the
 * band over the current item (foreground) and the top and bottom overlays.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Row height from onMeasure; 0 before the first measure, which turns off scrolling and item
     * drawing.
     */
    private int itemHeight;
    /**
     * Pixels the items sit from rest; positive moves them down, towards earlier items. doScroll
     * keeps it under one row, and at the ends to at most half a row of overscroll.
     */
    private int scrollingOffset;
    private boolean drawShadows = true;

    private Drawable wheelBackground;
    private Drawable wheelForeground;
    private Drawable wheelTopground;
    private Drawable wheelDownground;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final SparseArray<View> itemViews = new SparseArray<>();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller position already passed to doScroll; every animation starts at 0.
     */
    private int lastScrollY;
    /**
     * Set by drags and animations; computeScroll settles the wheel once the scroller stops while
     * it is true.
     */
    private boolean scrolling;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Cached views may no longer match their indices, so they are rebuilt on the next
            // draw.
            itemViews.clear();
            if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
                // Keeps currentItem on an item after the list shrinks, or 0 when it empties.
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
            }
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or settle so the wheel follows the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolling = true;
                // distanceY is old minus new y, so dragging up gives a negative delta, moving
                // items up towards later ones.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Huge bounds leave friction to end the fling; doScroll stops the wheel at the
                // first and last items.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                scrolling = true;
                postInvalidateOnAnimation();
                return true;
            }
        });
        // Otherwise holding the finger still would become a long press, after which the detector
        // reports no more scrolls.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemViews.clear();
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index (kept inside the items) the current item; animated scrolls to it.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        // Animating needs a measured itemHeight; before that the change is immediate.
        if (animated && itemHeight > 0) {
            scroller.forceFinished(true);
            lastScrollY = 0;
            // The whole distance to index less the offset already there: from item 2 to 5 with row
            // 100 and offset 0 this is -300, and doScroll passes items 3, 4 and 5, notifying each.
            scroller.startScroll(0, 0, 0, (currentItem - index) * itemHeight - scrollingOffset, SCROLL_DURATION);
            scrolling = true;
            postInvalidateOnAnimation();
        } else {
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void notifyChangingListeners(int oldValue, int newValue) {
        // A copy is iterated so a listener may add or remove listeners in its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        // A resource id of 0 clears the drawable, here and in the setters below.
        wheelBackground = resource == 0 ? null : ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setWheelForeground(int resource) {
        wheelForeground = resource == 0 ? null : ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setWheelTopground(int resource) {
        wheelTopground = resource == 0 ? null : ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setWheelDownground(int resource) {
        wheelDownground = resource == 0 ? null : ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    private View getItemView(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return null;
        }
        View view = itemViews.get(index);
        if (view == null) {
            // Called without convertView or parent; a null result is not cached, so the adapter is
            // asked again.
            view = viewAdapter.getItem(index, null, null);
            if (view == null) {
                return null;
            }
            itemViews.put(index, view);
        }
        return view;
    }

    private int measureItemHeight(int width) {
        // Rows take the height of the current item's view, else item 0's, else the last height or
        // 40 dp.
        View view = getItemView(currentItem);
        if (view == null) {
            view = getItemView(0);
        }
        if (view == null) {
            return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
        }
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // At least 1, since doScroll divides by itemHeight.
        return Math.max(view.getMeasuredHeight(), 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (80 * getResources().getDisplayMetrics().density);
        }
        itemHeight = measureItemHeight(width - getPaddingLeft() - getPaddingRight());
        // E.g. 5 rows of 50 px with 10 px padding want 260; an exact spec replaces this and an
        // at-most spec caps it.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, width, height);
            wheelBackground.draw(canvas);
        }
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0 && itemHeight > 0) {
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            int center = height / 2;
            // One extra row each side, e.g. rows current-3 to current+3 for 5 visible, fills the
            // space that opens while items are shifted.
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                View view = getItemView(i);
                if (view == null) {
                    continue;
                }
                // Measured and laid out at one row every frame, as these views are not children
                // and get no layout pass.
                view.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                view.layout(0, 0, contentWidth, itemHeight);
                // E.g. view height 250, row 50, offset 0: the current item's top is 100, the next
                // one's 150.
                int top = center - itemHeight / 2 + (i - currentItem) * itemHeight + scrollingOffset;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        int bandTop = height / 2 - itemHeight / 2;
        if (wheelForeground != null) {
            wheelForeground.setBounds(0, bandTop, width, bandTop + itemHeight);
            wheelForeground.draw(canvas);
        }
        if (drawShadows) {
            if (wheelTopground != null) {
                wheelTopground.setBounds(0, 0, width, bandTop);
                wheelTopground.draw(canvas);
            }
            if (wheelDownground != null) {
                wheelDownground.setBounds(0, bandTop + itemHeight, width, height);
                wheelDownground.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Release settles the wheel unless a fling is still running; that one settles through
        // computeScroll when it ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        } else if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /**
     * Moves by delta px; whole items passed become the new current item (stopping at the ends).
     */
    private void doScroll(int delta) {
        if (itemHeight <= 0 || viewAdapter == null) {
            return;
        }
        scrollingOffset += delta;
        // Whole rows passed, truncated toward zero: with row 100 and offset -230, count is -2, the
        // item two below becomes current and -30 is left.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemsCount = viewAdapter.getItemsCount();
        // Past item 0 the wheel stops there with at most half a row of overscroll: from item 1 an
        // offset of 250 is capped to 150, leaving 50; the last item is handled the same way below.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
            scrollingOffset = Math.min(scrollingOffset, count * itemHeight + itemHeight / 2);
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
            scrollingOffset = Math.max(scrollingOffset, count * itemHeight - itemHeight / 2);
        }
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            scrollingOffset -= count * itemHeight;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /**
     * Settles on the nearest item.
     */
    private void justify() {
        if (itemHeight <= 0) {
            return;
        }
        int offset = scrollingOffset;
        // Beyond half a row it goes on to the neighbour, else back: with row 100, offset -70
        // scrolls 30 more to the next item and -30 scrolls 30 back.
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        if (offset != 0) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -offset, SCROLL_DURATION);
            postInvalidateOnAnimation();
        } else {
            scrolling = false;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            // Scroller positions count from the animation's start, so only the change since the
            // last frame goes to doScroll.
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                scroller.forceFinished(true);
            }
            postInvalidateOnAnimation();
        } else if (scrolling) {
            // An animation that ends between items, such as a slowing fling, is settled by
            // justify; otherwise the offset is cleared and scrolling ends.
            if (scrollingOffset != 0 && Math.abs(scrollingOffset) < itemHeight) {
                justify();
                if (scrollingOffset == 0) {
                    scrolling = false;
                }
            } else {
                scrolling = false;
                scrollingOffset = 0;
                invalidate();
            }
        }
    }
}
