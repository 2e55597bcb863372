package com.velrania.user.listeners;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.l;
import com.velrania.user.callbacks.OnLoadMoreListener;

/**
 * Caches the layout manager kind and a last position on each scroll, then calls onLoadMore when
 * state 0 is reached with that position at or past the last index of the V() count.
 */
public class OnRcvScrollListener extends RecyclerView.k implements OnLoadMoreListener {
    private Context context;
    private int scrollState = 0;
    public enum LAYOUT_MANAGER_TYPE{
        LINEAR, GRID, STAGGERED_GRID
    }
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    private int[] lastPositions;
    private int lastVisiblePosition;

    public OnRcvScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        //判断当前layoutManager是GridLayoutManager或其他layoutManager
        RecyclerView.g layoutManager = recyclerView.getLayoutManager();
        // The kind is resolved only on the first call and then kept, so one listener must always
        // stay with one kind of layout manager.
        if(layoutManagerType == null){//判断当前布局模式
            if(layoutManager instanceof LinearLayoutManager){
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            }else if(layoutManager instanceof GridLayoutManager){
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            }else if(layoutManager instanceof StaggeredGridLayoutManager){
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            }else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutManagerType){
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).v();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).v();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Allocated once, with the length i() gives on first use; every later call reuses
                // the same array.
                if(lastPositions == null){
                    lastPositions = new int[staggeredGridLayoutManager.i()];
                }
                staggeredGridLayoutManager.c(lastPositions);
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        scrollState = newState;
        RecyclerView.g layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.H();
        int totalItemCount = layoutManager.V();
        // lastVisiblePosition starts at 0 and changes only in the three-argument a(). With a V()
        // count of 20, it must be at least 19 to fire.
        if (visibleItemCount > 0 && newState == 0 && lastVisiblePosition >= totalItemCount - 1) {
            onLoadMore();
        }
        // 静止时恢复图片加载，滚动时暂停
        try {
            switch (scrollState) {
                case 0:
                    l.c(context).e();
                    break;
                default:
                    l.c(context).c();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty here; subclasses override it to act when the end-of-list check passes.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * 查找最大位置
     */
    private int findMaxPosition(int[] positions) {
        // Needs at least one entry, since positions[0] seeds the maximum. For {3, 7, 5} this
        // returns 7.
        int size = positions[0];
        for (int i : positions) {
            size = size >= i ? size : i;
        }
        return size;
    }
}
