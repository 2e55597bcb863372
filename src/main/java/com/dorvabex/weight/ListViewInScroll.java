/*
 * A ListView whose height grows to fit every row, so it can be nested inside a ScrollView.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度按全部条目测量，便于嵌套进 ScrollView
 */
public class ListViewInScroll extends ListView {
  public ListViewInScroll(Context context) {
    super(context);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec's 30-bit size field
    // holds, makes ListView measure the height of all its rows.
    super.onMeasure(
      widthMeasureSpec,
      MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST)
    );
  }

  public ListViewInScroll(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ListViewInScroll(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
