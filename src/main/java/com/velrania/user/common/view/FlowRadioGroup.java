/*
 * Radio group that lays its children out in rows, wrapping like text, and keeps exactly one
 * RadioButton checked. addView gives each RadioButton an id and a shared child listener. That
 * listener unchecks the previous button and reports the new id through setCheckedId. onMeasure and
 * onLayout walk the children in the same order with the same wrap rule, and the layout params
 * overrides make sure every child has MarginLayoutParams for both passes.
 */
package com.velrania.user.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * A radio group whose buttons flow from left to right and wrap onto the next row when a row is
 * full. At most one RadioButton child is checked; checking one unchecks the one checked before and
 * reports the new id to the listener.
 */
public class FlowRadioGroup extends ViewGroup {

    /**
     * NO_ID means no button is checked, and findViewById later uses this id to reach the previous
     * button.
     */
    private int checkedId = View.NO_ID;
    /**
     * Set while the group itself unchecks a button, so the child listener ignores that change and
     * only real user or app checks update checkedId.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * One shared listener instance is attached to every RadioButton in addView.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button becoming checked matters here; being unchecked is a side effect of
            // checking another button.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            // The button that was checked before is unchecked without calling back again.
            if (checkedId != View.NO_ID && checkedId != buttonView.getId()) {
                protectFromCheckedChange = true;
                // The previous button is found by its id in this group's subtree, which is why
                // addView makes sure every button has an id.
                View old = findViewById(checkedId);
                if (old instanceof RadioButton) {
                    ((RadioButton) old).setChecked(false);
                }
                protectFromCheckedChange = false;
            }
            // The listener hears every new check, including the first one when nothing was checked
            // before.
            setCheckedId(buttonView.getId());
        }
    };

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * Keeps checkedId and the listener call together, so the group never reports an id it does not
     * hold.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.getId() == View.NO_ID) {
                // generateViewId gives a unique id so findViewById can locate this button later.
                button.setId(View.generateViewId());
            }
            // A button added checked becomes the group's choice.
            if (button.isChecked()) {
                // No listener call is made here, so a button added checked becomes the choice
                // without notifying the listener.
                protectFromCheckedChange = true;
                if (checkedId != View.NO_ID) {
                    View old = findViewById(checkedId);
                    if (old instanceof RadioButton) {
                        ((RadioButton) old).setChecked(false);
                    }
                }
                protectFromCheckedChange = false;
                checkedId = button.getId();
            }
            // This replaces any checked-change listener the button had before it was added.
            button.setOnCheckedChangeListener(childListener);
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The width available for rows inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit there is no wrapping, and every child goes on one row.
        boolean bounded = widthMode != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full spec with no used width, so each one may
            // take up to a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test means a child wider than the row sits alone on its own row
            // instead of leaving an empty row above it. For example, with maxWidth 300 and
            // children 120 wide each, the third makes 240+120 > 300, so it starts row two:
            // usedWidth is 240 and the height is the two row heights added.
            if (bounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize returns the spec size for EXACTLY and the smaller of the two for AT_MOST, so
        // the group can shrink to the widest row plus padding.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x starts at the left padding, so x+childWidth > maxRight is the same test as
        // lineWidth+childWidth > maxWidth in onMeasure, and the rows match the ones that were
        // measured.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // As in onMeasure, the first child of a row never wraps, even if it is too wide.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child gets its measured size inside its margins, while x and the row height
            // advance by the size including margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin params are used everywhere because onMeasure and onLayout cast to
        // MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes ViewGroup convert foreign params through
        // generateLayoutParams(LayoutParams) before adding the child, so the casts in onMeasure
        // and onLayout cannot fail.
        return p instanceof MarginLayoutParams;
    }
}
