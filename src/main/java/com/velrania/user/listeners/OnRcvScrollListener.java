/*
 * Watches a RecyclerView so that onLoadMore runs when the list stops at its last item, and pauses
 * Glide image requests while the list moves. onScrolled picks the layout manager kind on its first
 * call and then stores the highest visible adapter position after each scroll step.
 * onScrollStateChanged reads that stored position when scrolling settles, so the two callbacks
 * depend on each other through lastVisiblePosition. The onLoadMore body here is empty, so
 * load-more work comes from an override.
 */
package com.velrania.user.listeners;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.velrania.user.callbacks.OnLoadMoreListener;

/**
 * Caches the layout manager kind and a last position on each scroll, then calls onLoadMore when
 * state 0 is reached with that position at or past the last index of the getItemCount() count.
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener implements OnLoadMoreListener {
    /**
     * Used only to get Glide's request manager in onScrollStateChanged.
     */
    private Context context;
    /**
     * Last state given to onScrollStateChanged; 0 is RecyclerView.SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;
    public enum LAYOUT_MANAGER_TYPE{
        LINEAR, GRID, STAGGERED_GRID
    }
    /**
     * Set only while still null, so after the first onScrolled call the layout manager is cast to
     * this kind without being checked again.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    private int[] lastPositions;
    /**
     * Highest adapter position on screen after the latest scroll step, compared with the item
     * count when the scroll state changes.
     */
    private int lastVisiblePosition;

    public OnRcvScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //判断当前layoutManager是GridLayoutManager或其他layoutManager
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManagerType == null){//判断当前布局模式
            if(layoutManager instanceof LinearLayoutManager){
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            }else if(layoutManager instanceof GridLayoutManager){
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            }else if(layoutManager instanceof StaggeredGridLayoutManager){
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            }else {
                // Also reached when getLayoutManager() returns null, because instanceof is false
                // for null, so the first scroll throws.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutManagerType){
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Allocated once, with the length getSpanCount() gives on first use; every later call reuses
                // the same array.
                if(lastPositions == null){
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // Each span reports its own last visible item, and the largest marks how far the
                // list is shown: spans {8, 11, 10} give 11.
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // If no child views are attached, the load-more check is skipped.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // lastVisiblePosition starts at 0 and changes only in onScrolled. With a getItemCount()
        // count of 20, it must be at least 19 to fire.
        if (visibleItemCount > 0 && newState == 0 && lastVisiblePosition >= totalItemCount - 1) {
            onLoadMore();
        }
        // 静止时恢复图片加载，滚动时暂停
        try {
            switch (scrollState) {
                case 0:
                    Glide.with(context).resumeRequests();
                    break;
                default:
                    Glide.with(context).pauseRequests();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty here; an override supplies what happens when the list comes to rest at its last item.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * 查找最大位置
     */
    private int findMaxPosition(int[] positions) {
        // Starts from the first element and keeps the larger value at each step: {3, 7, 5} gives
        // 7.
        int size = positions[0];
        for (int i : positions) {
            size = size >= i ? size : i;
        }
        return size;
    }
}
