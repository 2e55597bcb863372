/*
 * A NestedScrollView that ignores requests from its children to bring a rectangle on screen; the
 * constructors only pass through.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MyFoucsNestedScroll extends NestedScrollView {
    public MyFoucsNestedScroll(Context context) {
        super(context);
    }

    public MyFoucsNestedScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFoucsNestedScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重写该滚动方法,欺骗系统,让其取消此控件移动到中心的动作
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        // Returning false reports that no scroll took place, and the superclass scrolling is never
        // reached.
        return false;
    }
}
