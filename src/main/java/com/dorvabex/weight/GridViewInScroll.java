/*
 * A GridView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent without scrolling itself. It also stores an optional blank-touch listener.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewInScroll extends GridView {


    public GridViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridViewInScroll(Context context) {
        super(context);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size within the bits MeasureSpec leaves for size.
        // AT_MOST with that size lets the grid take as much height as its rows need.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
        //修改android:layout_height
        getLayoutParams().height = getMeasuredHeight();
    }

    public void setOnTouchBlankListener(OnTouchBlankListener listener) {
        this.touchBlankListener = listener;
    }

    private OnTouchBlankListener touchBlankListener;

    public interface OnTouchBlankListener {
        void onTouchBlank();
    }
}
