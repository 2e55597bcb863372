/*
 * Makes an ExpandableListView measure tall enough for all its rows, for use inside a scrolling
 * parent.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class ExpandableListViewInScroll extends ExpandableListView {

    public ExpandableListViewInScroll(Context context) {
        super(context);
    }
  
    public ExpandableListViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
  
    public ExpandableListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);  
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, and AT_MOST lets the
        // list take the height its rows need instead of the parent's.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
