/*
 * Places child views by filling the highest free space first. During layout it keeps a list of
 * free Cells, each a horizontal strip with a left edge, a top and a free width, and puts every
 * visible child into the Cell with the smallest top. After placing a child it shrinks or drops
 * that Cell, adds a new Cell just below the child, and then joins Cells that share a top.
 * Measuring first tints each child, applies auto layout outside edit mode and measures the
 * children, so onLayout can use their measured sizes.
 */
package com.dorvabex.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorvabex.R;
import com.dorvabex.autolayout.AutoLayoutInfo;
import com.dorvabex.autolayout.helper.AutoLayoutHelper;
import com.dorvabex.autolayout.utils.ScreenScaler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MetroLayout extends ViewGroup {
    private final AutoLayoutHelper autoLayout = new AutoLayoutHelper(this);
    /**
     * Gap in pixels kept between neighbouring children, both across and down; it is read once in
     * the constructor.
     */
    private int divider;
    /**
     * Free strips still open for placement; rebuilt from scratch on every onLayout pass.
     */
    private List<Cell> cells = new ArrayList<>();

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet atrs) {
        // Inflated children get MetroLayout.LayoutParams, so their auto layout attributes are
        // parsed at inflation.
        return createLayoutParams(atrs);
    }

    public MetroLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.MetroLayout);
        // Defaults to 0 when the attribute is absent; the pixel value is then passed through
        // ScreenScaler.scaleSize.
        divider = a.getDimensionPixelOffset(R.styleable.MetroLayout_metro_divider, 0);
        divider = ScreenScaler.scaleSize(divider);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        colorChildren();
        if (!isInEditMode()) {
            // Skipped in the layout editor preview. It runs before measureChildren, so anything it
            // sets on the children is in place before they are measured.
            autoLayout.applyToChildren();
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Lets the base class set this group's own measured size from the specs; onLayout later
        // reads both this size and the children's sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 为childview染上颜色
     */
    private void colorChildren() {
        // The seed is fixed, so each pass yields the same colour sequence and each child keeps its
        // tint across re-measures while the order of the children stays the same.
        Random random = new Random(0xFF);
        int count = getChildCount();
        for(int i=0; i<count; i++) {
            View child = getChildAt(i);
            // An alpha of 100 out of 255 keeps the tint translucent.
            child.setBackgroundColor(Color.argb(100, random.nextInt(), random.nextInt(), random.nextInt()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        resetCells(); // 每次重新布局前都要重置cells
        final int div = divider;
        int count = getChildCount();
        for(int i=0; i<count; i++) {
            View child = getChildAt(i);
            // GONE children get no position and leave the Cells unchanged.
            if(child.getVisibility() == View.GONE) {
                continue;
            }
            Cell cell = findSlot(child);
            int cl = cell.left;
            int ct = cell.top;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            child.layout(cl, ct, cl+childWidth, ct+childHeight);
            // Example with width 300 and divider 10: a 100-wide child in Cell (left 0, top 0, free
            // 300) gives 110 < 300, so the Cell becomes left 110, free 190. A later 200-wide child
            // placed there fails 210 < 190, so that Cell is removed.
            if(childWidth + div < cell.freeWidth) {
                cell.left += childWidth + div;
                cell.freeWidth -= childWidth + div;
            }else{
                cells.remove(cell);
            }
            // The strip under the child starts at its left edge, one divider below its bottom, and
            // is as wide as the child; a 100x50 child at (0,0) with divider 10 yields left 0, top
            // 60, free 100.
            Cell newCell = new Cell();
            newCell.left = cl;
            newCell.top = ct + childHeight + div;
            newCell.freeWidth = childWidth;
            cells.add(newCell);
            // Runs after every placement, so strips opened at the same height are joined before
            // the next child looks for a slot.
            mergeCells();
        }
    }

    /**
     * 合并已存在的单元格
     */
    private void mergeCells() {
        // Walks neighbouring Cells in list order. When two share a top, the later one takes the
        // earlier one's left and adds its free width. The earlier Cell is collected and removed
        // only after the loop, so the list isn't changed while it is being indexed.
        if(cells.size() > 1) {
            List<Cell> trashCells = new ArrayList<>();
            Cell first = cells.get(0);
            Cell second = cells.get(1);

            for(int i=1,len=cells.size(); i<len-1; i++) {
                if (first.top == second.top) {
                    second.freeWidth += first.freeWidth;
                    trashCells.add(first);
                    second.left = first.left;
                    second = cells.get(i + 1);
                } else {
                    first = cells.get(i);
                    second = cells.get(i + 1);
                }
            }
            cells.removeAll(trashCells);
        }
    }

    /**
     * 重置cells
     */
    private void resetCells() {
        cells.clear();
        Cell cell = new Cell();
        cell.left = getPaddingLeft();
        cell.top = getPaddingTop();
        // The first strip starts at the top-left padding corner and spans the measured width.
        cell.freeWidth = getMeasuredWidth();
        cells.add(cell);
    }

    /**
     * 找出最适合的放置child的cell
     * @param child Child view
     * @return Cell
     */
    private Cell findSlot(View child) {
        Cell cell = new Cell();
        if(cells.size() == 0) {
            cell.left = getPaddingLeft();
            cell.top = getPaddingTop();
            cell.freeWidth = getMeasuredWidth();
        }else{
            // Picks the Cell with the smallest top. On ties the first Cell in list order wins,
            // because only a strictly smaller top replaces it.
            int top = cells.get(0).top;
            cell = cells.get(0);
            for(Cell cl : cells) {
                if(cl.top < top) {
                    top = cl.top;
                    cell = cl;
                }
            }
        }
        return cell;
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Margin params that also carry the AutoLayoutInfo parsed from XML. Only the AttributeSet
     * constructor and the copy constructor set it; the other constructors leave it null.
     */
    public static class LayoutParams extends MarginLayoutParams implements AutoLayoutHelper.AutoLayoutInfoProvider {
        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context ctx, AttributeSet atrs) {
            super(ctx, atrs);
            autoLayoutInfo = AutoLayoutHelper.parseAttributes(ctx, atrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams params){
            super(params);
        }

        public LayoutParams(MarginLayoutParams params) {
            super(params);
        }

        /**
         * Copy constructor. Copies the width, height and auto layout info.
         *
         * @param source the source layout params
         */
        public LayoutParams(LayoutParams source) {
            this((ViewGroup.LayoutParams) source);
            // Shares the same AutoLayoutInfo reference rather than making a new one.
            autoLayoutInfo = source.autoLayoutInfo;
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }
    }

    /**
     * A free horizontal strip in pixels: (left, top) is where the next child goes, and freeWidth
     * is how much room remains to its right.
     */
    private static class Cell {
        int left;
        int top;
        int freeWidth;
    }
}
