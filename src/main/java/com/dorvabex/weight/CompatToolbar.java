/*
 * Shifts a Toolbar's content below the status bar. The constructor adds the status bar height to
 * the top padding once, and onMeasure adds it again to an exact height, so the space left for
 * content is unchanged.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.dorvabex.utils.ScreenUtils;

/**
 * A Toolbar for screens drawn under a transparent status bar: it is padded down by the status
 * bar's height, and a fixed height of the bar grows by as much, so its content keeps that height.
 */
public class CompatToolbar extends Toolbar {

    public CompatToolbar(Context context) {
        this(context, null);
    }

    public CompatToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public CompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(getPaddingLeft(), getPaddingTop() + ScreenUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec grows; e.g. 168px with a 72px status bar is measured as 240px,
        // leaving 168px below the 72px padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec)
                    + ScreenUtils.getStatusBarHeight(getContext()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
