/*
 * Draws a section header over the top of a RecyclerView after its rows are drawn. Each frame,
 * onDrawOver finds the nearest header at or above the first visible row, binds a private
 * ViewHolder to it through the adapter, measures it to the list's inner width and draws it at the
 * top, shifted up while the next visible header overlaps it. The cached holder survives between
 * frames and is recreated only when the pinned row's view type changes.
 */
package com.dorvabex.adapter.recycleview.ItemDecoration;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the section header of the rows shown pinned at the top of a RecyclerView: a header is a
 * row of a registered view type whose creator accepts it. The next header pushes it up.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Maps an item view type to the creator that decides whether a row of that type is a header;
     * types without an entry never pin.
     */
    private final SparseArray<PinnedHeaderCreator> typePinnedHeaderFactories = new SparseArray<>();
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = -1;
    /**
     * Vertical offset of the drawn header, 0 or negative; rewritten every frame.
     */
    private int pinnedHeaderTop;

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        typePinnedHeaderFactories.put(itemType, creator);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        pinnedPosition = findPinnedHeaderPosition(parent);
        if (pinnedPosition < 0) {
            return;
        }
        View pinnedView = bindPinnedView(parent, pinnedPosition);
        if (pinnedView == null) {
            return;
        }
        pinnedHeaderTop = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the first visible header below the pinned one can push it, so the loop stops
            // there.
            if (position > pinnedPosition && isPinnedHeader(parent, position)) {
                int top = child.getTop();
                // Example: pinned view 48 px tall and the next header's top at 30 gives 30 - 48 =
                // -18, so the pinned header's bottom meets the next header; at 48 or more, or 0 or
                // less, the offset stays 0.
                if (top < pinnedView.getHeight() && top > 0) {
                    pinnedHeaderTop = top - pinnedView.getHeight();
                }
                break;
            }
        }
        // Saving and restoring keeps the translate and clip from leaking into later drawing.
        int saveCount = c.save();
        c.translate(parent.getPaddingLeft(), pinnedHeaderTop + parent.getPaddingTop());
        c.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
        pinnedView.draw(c);
        c.restoreToCount(saveCount);
    }

    /**
     * The last header at or above the first row shown; -1 when there is none.
     */
    private int findPinnedHeaderPosition(RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return -1;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks back one row at a time to position 0; a first child with no adapter position (-1)
        // skips the loop and returns -1.
        for (int position = first; position >= 0; position--) {
            if (isPinnedHeader(parent, position)) {
                return position;
            }
        }
        return -1;
    }

    private boolean isPinnedHeader(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = typePinnedHeaderFactories.get(adapter.getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @SuppressWarnings("unchecked")
    private View bindPinnedView(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter.getItemViewType(position);
        if (pinnedHolder == null || pinnedHolder.getItemViewType() != viewType) {
            pinnedHolder = adapter.createViewHolder(parent, viewType);
        }
        // Rebinding every frame keeps the drawn header showing the current data of its row.
        adapter.bindViewHolder(pinnedHolder, position);
        View view = pinnedHolder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // An explicit positive height is kept exactly; match_parent or wrap_content (negative
        // values) measure unbounded, giving the content height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /**
     * Whether the row at adapterPosition (of a registered type) is a pinned header.
     */
    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }
}
