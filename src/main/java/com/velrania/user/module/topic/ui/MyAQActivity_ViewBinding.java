/*
 * Binds MyAQActivity's title, tab and pager views into its fields and forwards back-button clicks
 * to onViewClicked through a debouncing listener. unbind sets those fields to null and detaches
 * the listener.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class MyAQActivity_ViewBinding implements Unbinder {
  private MyAQActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for the
   * back view.
   */
  private View viewLlyBack;

  @UiThread
  public MyAQActivity_ViewBinding(MyAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAQActivity_ViewBinding(final MyAQActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back view is looked up only for its click, and onViewClicked takes no argument, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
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
    MyAQActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tablayout = null;
    target.viewpager = null;

    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
