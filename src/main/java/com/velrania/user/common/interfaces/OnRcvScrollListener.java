/*
 * RecyclerView scroll listener that records the first and last visible adapter positions on each
 * scroll. When scrolling settles it calls onLoadMore if the end of the list is visible, and
 * onVisibleItemsChanged with the settled range. The layout manager's kind is detected on the first
 * onScrolled call and kept after that. Staggered grids report one position per span, so the range
 * is the smallest first and the largest last across spans. Subclasses override the two hooks,
 * which do nothing here.
 */
package com.velrania.user.common.interfaces;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class OnRcvScrollListener extends RecyclerView.OnScrollListener implements OnScrollCallback {

    public static enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Null until the first onScrolled and never detected again after that, so a layout manager
     * swapped in later is still read as the first kind.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Per-span arrays for staggered grids, allocated once with the span count on first use.
     */
    private int[] lastPositions, firstPositions;
    /**
     * Set only in onScrolled and 0 before any scroll, so onScrollStateChanged uses the range from
     * the most recent scroll.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;
    // The current scrolling state.
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private Context context;

    public OnRcvScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Set the layout manager type.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManagerType == null) {
            // GridLayoutManager extends LinearLayoutManager, so a grid passes this test and is
            // handled as LINEAR, which calls the same find methods.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // Any other layout manager fails on its first scroll.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        // Obtain the first and last visible item positions according to the layout manager.
        switch (layoutManagerType) {
            case LINEAR:
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        (StaggeredGridLayoutManager) layoutManager;

                switch(layoutManagerType) {
                    case STAGGERED_GRID:
                        if(firstPositions == null)
                            firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        if(lastPositions == null)
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // Example with three spans: firsts [4, 3, 5] give 3 and lasts [10, 12, 11]
                        // give 12.
                        firstVisibleItem = findMinPosition(firstPositions);
                        lastVisibleItem = findMaxPosition(lastPositions);
                        break;
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        // Handle load more callbacks.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // An empty list has no children, so nothing fires for it. Otherwise the end is reached
        // when the last visible index is the final one, for example 19 with 20 items. The check
        // runs every time scrolling settles, so onLoadMore can fire again each time it stops at
        // the end.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItem >= totalItemCount - 1) {
            onLoadMore();
        }
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Reported on every settle, even when the range has not changed.
            onVisibleItemsChanged(firstVisibleItem, lastVisibleItem);
        }
    }

    @Override
    public void onLoadMore() {
        //TODO in sub
    }

    public void onVisibleItemsChanged(int firstVisibleItem, int lastVisibleItem) {
        //TODO in sub
    }

    private int findMaxPosition(int[] positions) {
        // Reads positions[0] first, so the array needs at least one entry; it has one per span.
        int max = positions[0];
        for(int i : positions){
            max = i > max ? i : max;
        }
        return max;
    }

    private int findMinPosition(int[] positions) {
        int min = positions[0];
        for(int i : positions){
            min = i < min ? i : min;
        }
        return min;
    }
}
