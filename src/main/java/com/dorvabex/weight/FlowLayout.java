/*
 * Lays out children left to right and wraps to a new line when the next child, with its margins,
 * no longer fits inside the padding. onMeasure and onLayout break lines by the same rule, so the
 * measured height matches the laid-out one. onLayout also records the usable width and how many
 * visible children each line holds, and the posted helpers read that state afterwards. fitLines
 * reorders children so each line is packed as full as possible, addSpacers inserts empty Spacer
 * views to spread a line across the full width, and showLines drops every child after a given
 * number of lines.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorvabex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that places its children from left to right and wraps to a new line
 * when the available width is used up.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Kept so that addSpacers can create Spacer views.
     */
    private Context context;

    /**
     * Width inside the horizontal padding, set by each onLayout. fitLines, selectFittingViews and
     * addSpacers read it, so they only give sensible results after a layout pass.
     */
    private int availableWidth;

    /**
     * Scratch list that selectFittingViews fills with views in their new order, line by line;
     * fitLines re-adds them and then clears it.
     */
    List<View> hiddenViews = new ArrayList<>();

    /**
     * Number of non-GONE children on each line, rebuilt on every onLayout and read by showLines.
     * After any layout it holds at least one entry, which is 0 when no child is visible.
     */
    List<Integer> lineCounts = new ArrayList<>();

    /**
     * Extra vertical gap in pixels between lines, read from the lineSpacing attribute; it is 0
     * when the attribute is unset.
     */
    private int lineSpacing = 0;

    /**
     * Posting defers the work to the view's message queue, so it runs after the pending measure
     * and layout have set measured widths and availableWidth.
     */
    public void postAddSpacers() {
        post(new Runnable() {
            @Override
            public void run() {
                addSpacers();
            }
        });
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The TypedArray is recycled right after lineSpacing is read, as the platform requires for
        // obtained attribute arrays.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        a.recycle();
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without margin params get MarginLayoutParams, so onMeasure and onLayout
        // can read their margins.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(
            android.view.ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Position our child views
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int childTop = this.getPaddingTop();
        int layoutWidth = r - l;
        availableWidth = layoutWidth - paddingLeft - paddingRight;
        int horizontalPadding = paddingRight + paddingLeft;
        // Cleared here because the loop below appends one count per line.
        lineCounts.clear();
        int childLeft = paddingLeft;
        // usedWidth starts at the total padding and is compared against the full width r - l. This
        // equals checking the content width against availableWidth.
        int usedWidth = horizontalPadding;
        int lineCount = 0;
        int maxHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // GONE children take no space and are not counted in lineCounts.
            if (child.getVisibility() != View.GONE) {
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                int leftMargin = 0;
                int topMargin = 0;
                int spaceW = 0;
                int spaceH = 0;
                android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp instanceof MarginLayoutParams) {
                    MarginLayoutParams mlp = (MarginLayoutParams) lp;
                    leftMargin = mlp.leftMargin;
                    topMargin = mlp.topMargin;
                    spaceW = mlp.leftMargin + mlp.rightMargin;
                    spaceH = mlp.topMargin + mlp.bottomMargin;
                }
                int childWidth = spaceW + measuredWidth;
                int childHeight = spaceH + measuredHeight;

                // Wrap when the child and its margins would pass the right padding. A child wider
                // than the line stays on an empty line instead of wrapping.
                if (lineCount > 0 && usedWidth + childWidth > layoutWidth) {//换行
                    lineCounts.add(lineCount);
                    childTop += maxHeight + lineSpacing;//累计高度
                    childLeft = paddingLeft;
                    usedWidth = horizontalPadding;
                    lineCount = 0;
                    maxHeight = 0;
                }
                // The child is placed inside its left and top margins; the right and bottom
                // margins only advance childLeft and the line height.
                int mLeft = childLeft + leftMargin;
                int mTop = childTop + topMargin;
                child.layout(mLeft, mTop, mLeft + measuredWidth, mTop + measuredHeight);
                lineCount++;
                maxHeight = Math.max(childHeight, maxHeight);
                childLeft += childWidth;
                usedWidth += childWidth;
            }

        }

        // Records the last line, which the loop never closes. With no visible children this adds a
        // single 0.
        lineCounts.add(lineCount);
    }

    /**
     * Like onLayout, this pass breaks lines on widths with margins and adds lineSpacing between
     * lines, so the measured height matches the laid-out one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Lines break against the spec's size minus padding, whatever the spec mode.
        int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        int paddingTop = this.getPaddingTop();
        int viewCount = this.getChildCount();
        int maxLineWidth = targetWidth - paddingLeft - paddingRight;

        // Measure our child views
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);

        int actualHeight = 0;
        int currentLineHeight = 0;
        int currentLineWidth = 0;
        int computedWidth = 0;

        for (int i = 0; i < viewCount; i++) {
            View child = this.getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
                    childWidth += mlp.leftMargin + mlp.rightMargin;
                    childHeight += mlp.topMargin + mlp.bottomMargin;
                }
                // The currentLineWidth > 0 test keeps a child wider than the line on a line of its
                // own, instead of leaving an empty line before it.
                if (currentLineWidth > 0 && (currentLineWidth + childWidth) > maxLineWidth) {
                    // The next item takes our width out of bounds, start a new
                    // line
                    actualHeight += currentLineHeight + lineSpacing;

                    // The wrapping child starts the new line, so its width and height become the
                    // line's.
                    currentLineWidth = childWidth;
                    currentLineHeight = childHeight;

                    // Once any line wraps, the content width is taken as the whole targetWidth.
                    computedWidth = targetWidth;
                } else {
                    // Just add it to the current line
                    currentLineWidth += childWidth;
                }

                // Find the maximum height for the current line
                currentLineHeight = Math.max(currentLineHeight, childHeight);
            }
        }

        // Height is the closed lines with their spacing plus the last open line. For example,
        // three children 40 wide and 20 tall with maxLineWidth 100 and lineSpacing 8 fit two on
        // the first line and wrap the third, so actualHeight is 28 and computedHeight is 48.
        int computedHeight = Math.max(actualHeight + currentLineHeight, currentLineHeight);
        // Without a wrap, the width is that single line's width; after a wrap it stays
        // targetWidth.
        computedWidth = Math.max(currentLineWidth, computedWidth);

        // resolveSize takes the spec size under EXACTLY, the smaller of the two under AT_MOST, and
        // the computed size plus padding under UNSPECIFIED.
        int resolvedHeight = resolveSize(computedHeight + paddingBottom + paddingTop,
                heightMeasureSpec);

        // Update our size
        this.setMeasuredDimension(resolveSize(computedWidth + paddingLeft + paddingRight,
                widthMeasureSpec), resolvedHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get MarginLayoutParams, which read their layout_margin attributes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Solves a 0/1 knapsack over the view widths. It picks the subset whose summed width comes
     * closest to availableWidth without going over, appends that subset to hiddenViews as one
     * line, then recurses on the views left. For example, availableWidth 10 and widths 6, 5, 4 put
     * the views of width 6 and 4 on the first line and the view of width 5 on the next. Every
     * width must be at most availableWidth, which fitLines ensures.
     */
    private void selectFittingViews(View[] allViews, int[] viewSizes) {
        int size = allViews.length;

        // table[i][j] is the largest total width of a subset of the first i views that fits in j.
        int[][] table = new int[size + 1][availableWidth + 1];

        for (int i = 0; i <= size; i++) {
            for (int j = 0; j < availableWidth; j++) {
                table[i][j] = 0;
            }
        }

        boolean[] decision = new boolean[size];

        for (int i = 0; i < size; i++) {
            decision[i] = false;
        }

        for (int i = 1; i <= size; i++) {
            for (int j = 0; j <= availableWidth; j++) {
                // For j below the view's width the first test short-circuits, so the negative
                // index is never evaluated. On a tie the view is included.
                table[i][j] = j < viewSizes[i - 1] || table[i - 1][j] > table[i - 1][j - viewSizes[i - 1]] + viewSizes[i - 1] ?
                        table[i - 1][j] : table[i - 1][j - viewSizes[i - 1]] + viewSizes[i - 1];
            }
        }

        // Walks back from the last view, taking a view when its table value came from including
        // it, and subtracts that view's size from the remaining width.
        int remainSpace = availableWidth;
        for (int i = size; i > 0; i--) {
            if (remainSpace >= viewSizes[i - 1] && table[i][remainSpace] == table[i - 1][remainSpace - viewSizes[i - 1]] + viewSizes[i - 1]) {
                decision[i - 1] = true;
                remainSpace -= viewSizes[i - 1];
            }
        }
        // Chosen views are appended in their original relative order, and size ends as the number
        // of views not chosen.
        for (int i = 0; i < decision.length; i++) {
            if (decision[i]) {
                hiddenViews.add(allViews[i]);
                size--;
            }
        }
        // Recursion stops once every view has been assigned to a line.
        if (size == 0) {
            return;
        }
        View[] remainingViews = new View[size];
        int[] remainingSizes = new int[size];
        int count = 0;
        for (int i = 0; i < decision.length; i++) {
            if (!decision[i]) {
                remainingViews[count] = allViews[i];
                remainingSizes[count] = viewSizes[i];
                count++;
            }

        }
        selectFittingViews(remainingViews, remainingSizes);
    }

    /**
     * Defers fitLines for the same reason as postAddSpacers, so it works on the latest measured
     * widths and availableWidth.
     */
    public void postFitLines() {
        post(new Runnable() {
            @Override
            public void run() {
                fitLines();
            }
        });
    }

    /**
     * Packs the lines first and then spreads each line with spacers. The order matters because
     * addSpacers walks the children in the order fitLines left them.
     */
    public void postRelayout() {
        post(new Runnable() {
            @Override
            public void run() {
                fitLines();
                addSpacers();
            }
        });
    }

    /**
     * Keeps only the children on the first linesNum lines, as counted by the last onLayout, and
     * removes the rest. A linesNum larger than the line count keeps every line.
     */
    public void showLines(final int linesNum) {
        post(new Runnable() {
            @Override
            public void run() {
                int line = linesNum;
                if (line > lineCounts.size()) {
                    line = lineCounts.size();
                }
                int viewNum = 0;
                for (int j = 0; j < line; j++) {
                    viewNum = viewNum + lineCounts.get(j);
                }
                List<View> viewList = new ArrayList<>();
                // GONE children were not counted in lineCounts, so each one met extends the range
                // by one. For example, lineCounts 3, 2, 4 with linesNum 2 keep the first five
                // visible children plus any GONE ones among them.
                for (int i = 0; i < viewNum; i++) {
                    if (getChildAt(i).getVisibility() == View.GONE) {
                        viewNum++;
                    }
                    viewList.add(getChildAt(i));
                }
                // The kept children are added back in the same order and keep their own layout
                // params.
                removeAllViews();
                for (View view : viewList) {
                    addView(view);
                }
            }
        });

    }

    /**
     * Rebuilds the child list so that lines are packed as full as possible. Existing Spacer
     * children are dropped, because only non-Spacer views are collected and re-added.
     */
    private void fitLines() {
        int numberOfViews = getChildCount();
        if (numberOfViews == 0) {
            return;
        }
        int index = 0;
        int legitCount = 0;
        for (int i = 0; i < numberOfViews; i++) {
            View view = getChildAt(i);
            if (!(view instanceof Spacer)) {
                legitCount++;
            }
        }

        View[] allViews = new View[legitCount];
        int[] viewSizes = new int[legitCount];

        for (int i = 0; i < numberOfViews; i++) {
            View view = getChildAt(i);
            if (view instanceof Spacer) {
                continue;
            }
            allViews[index] = view;

            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = view.getMeasuredWidth();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                width = width + mlp.leftMargin + mlp.rightMargin;
            }

            // A view's size is its measured width plus its horizontal margins.
            viewSizes[index] = width;
            index++;
        }
        int[] fittingSizes = new int[allViews.length];
        for (int i = 0; i < allViews.length; i++) {
            // A view wider than availableWidth counts as exactly one full line, which keeps every
            // size within the bounds of the knapsack table.
            fittingSizes[i] = viewSizes[i] > availableWidth ? availableWidth : viewSizes[i];
        }
        selectFittingViews(allViews, fittingSizes);
        // All children are detached, and only the views in hiddenViews are added back, in the new
        // order.
        removeAllViews();

        for (View view : hiddenViews) {
            addView(view);
        }
        // Cleared so that the next fitLines starts from an empty list.
        hiddenViews.clear();
    }


    /**
     * Fills each line greedily with the children in their current order. When the next child would
     * overflow, it shares the leftover width evenly among Spacer views placed between the line's
     * children. For example, with availableWidth 100 and widths 30, 30, 50, the third child
     * overflows at 110, so the 40 left goes to one spacer: the first line becomes 30, 40, 30 and
     * the 50 goes alone on the next line.
     */
    private void addSpacers() {
        int numberOfViews = getChildCount();
        if (numberOfViews == 0) {
            return;
        }
        int index = 0;
        int legitCount = 0;
        for (int i = 0; i < numberOfViews; i++) {
            View view = getChildAt(i);
            if (!(view instanceof Spacer)) {
                legitCount++;
            }
        }

        View[] allViews = new View[legitCount];
        int[] viewSizes = new int[legitCount];

        for (int i = 0; i < numberOfViews; i++) {
            View view = getChildAt(i);
            if (view instanceof Spacer) {
                continue;
            }
            allViews[index] = view;

            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = view.getMeasuredWidth();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                width = width + mlp.leftMargin + mlp.rightMargin;
            }

            viewSizes[index] = width;
            index++;
        }

        // Existing Spacers are not re-added, so repeated calls do not pile up spacers.
        removeAllViews();

        int lineWidth = 0;
        int beginIndex = 0;

        for (int i = 0; i < allViews.length; i++) {
            int width = viewSizes[i];
            if (lineWidth + width > availableWidth) {
                int remainSpace = availableWidth - lineWidth;
                // The line holds views beginIndex to i - 1. With two or more views there are i - 1
                // - beginIndex gaps, and the integer division can leave a few pixels unused.
                if (i - 1 - beginIndex >= 0) {
                    if (i - 1 - beginIndex > 0) {
                        int partition = remainSpace / (i - 1 - beginIndex);
                        // All spacers on one line share this params object, which has zero height.
                        MarginLayoutParams lp = new MarginLayoutParams(partition, 0);
                        for (int j = beginIndex; j < i - 1; j++) {
                            addView(allViews[j]);
                            addView(new Spacer(context), lp);
                        }
                    }
                    addView(allViews[i - 1]);
                    // Steps back so that the loop's i++ revisits the overflowing view as the first
                    // view of a new line; beginIndex then points at it.
                    i--;
                } else {
                    // An empty line means this view alone is wider than availableWidth, so it is
                    // placed on a line of its own.
                    addView(allViews[i]);
                }
                lineWidth = 0;
                beginIndex = i + 1;
            } else {
                lineWidth += viewSizes[i];
            }

        }
        // The last line gets no spacers and stays left-aligned.
        if (beginIndex < allViews.length) {
            for (int i = beginIndex; i < allViews.length; i++) {
                addView(allViews[i]);
            }
        }


    }

    /**
     * Empty placeholder view whose width comes only from the layout params addSpacers gives it.
     * fitLines and addSpacers recognise it and skip it.
     */
    class Spacer extends View {
        public Spacer(Context context) {
            super(context);
        }
    }


}
