/*
 * Lays out adapter items as plain children of this LinearLayout so they can sit inside a
 * ScrollView. bindAdapter stores the adapter and the row layout params, then calls populate.
 * populate rebuilds every child from adapter.getItems() and wires row taps to the listener by
 * position. Rebinding or calling populate again replaces all rows.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 外面套了 scrollview 的用这个
 */
public class ListInScrollForLinear extends LinearLayout {

  private LinearAdapter adapter;
  private LayoutParams itemParams;
  private OnListItemClickListener onItemClickListener;

  public ListInScrollForLinear(Context context) {
    this(context, null);
  }

  public ListInScrollForLinear(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ListInScrollForLinear(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void bindAdapter(LinearAdapter adapter, LayoutParams itemParams) {
    // A null adapter is ignored and the previous binding stays.
    if (adapter != null) {
      this.adapter = adapter;
      this.adapter.attach(this);
      this.itemParams = itemParams;
      populate();
    }
  }

  public void setAdapter(LinearAdapter adapter) {
    // -1 and -2 give each row MATCH_PARENT width and WRAP_CONTENT height.
    bindAdapter(adapter, new LayoutParams(-1, -2));
  }

  public void populate() {
    if (adapter != null) {
      // Old rows are cleared first, so calling populate again after the data changes rebuilds the
      // list instead of appending to it.
      removeAllViews();
      int position = 0;
      for (LinearItem item : (List<LinearItem>) adapter.getItems()) {
        View itemView = item.getView();
        item.bind();
        addView(itemView, itemParams);
        // position counts from 0 in item order, which matches the child index used by
        // setOnItemClickListener.
        setItemClick(itemView, position++);
      }
    }
  }

  /**
   * Taps on a row are told to listener (with the row's position); rows made from then on, too.
   */
  public void setOnItemClickListener(OnListItemClickListener listener) {
    this.onItemClickListener = listener;
    for (int i = 0; i < getChildCount(); i++) {
      setItemClick(getChildAt(i), i);
    }
  }

  private void setItemClick(View itemView, final int position) {
    // With no listener set, rows get no click handler; setOnItemClickListener wires them later.
    if (onItemClickListener != null) {
      itemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClickListener.onListItemClick(v, position);
        }
      });
    }
  }

  public interface OnListItemClickListener {
    void onListItemClick(View view, int position);
  }
}
