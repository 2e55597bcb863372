/*
 * Finds the title, tab layout and pager by id and stores them on RegProListActivity. Taps on
 * lly_back go through a debouncing listener to onViewClicked. unbind clears those fields and the
 * back listener, and throws if called twice.
 */
package com.velrania.user.module.reg.ui;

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

public class RegProListActivity_ViewBinding implements Unbinder {
  private RegProListActivity target;

  private View llyBackView;

  @UiThread
  public RegProListActivity_ViewBinding(RegProListActivity target) {
    // The decor view as root means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegProListActivity_ViewBinding(final RegProListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because this activity's onViewClicked takes no
        // argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegProListActivity target = this.target;
    // Clearing target after this check makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabs = null;
    target.viewpager = null;

    // The back listener is removed through the view kept here, since lly_back has no field on the
    // activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
