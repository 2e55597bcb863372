/*
 * Connects UserAnserListActivity's view fields to its views and routes clicks on the back area to
 * onViewClicked. unbind undoes both. The one-argument constructor uses the window's decor view as
 * the root, so every id is looked up in the whole activity layout.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class UserAnserListActivity_ViewBinding implements Unbinder {
  private UserAnserListActivity target;

  private View backView;

  @UiThread
  public UserAnserListActivity_ViewBinding(UserAnserListActivity target) {
    // Delegates to the two-argument constructor with the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAnserListActivity_ViewBinding(final UserAnserListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view is required even though no field holds it. It is kept here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    // The DebouncingOnClickListener ignores a click that arrives right after another one, so a
    // rapid double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAnserListActivity target = this.target;
    // Each binding can be released only once. Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removes the click listener, so the view's listener no longer refers to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
