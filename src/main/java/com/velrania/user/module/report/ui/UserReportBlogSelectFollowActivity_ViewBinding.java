/*
 * Links UserReportBlogSelectFollowActivity's annotated fields to views in its layout and unlinks
 * them in unbind. Each id is looked up under the source view, cast, and stored on the target. Only
 * the back area gets a debounced click listener, which calls the no-argument onViewClicked. That
 * view is kept so unbind can remove its listener after the fields are cleared.
 */
package com.velrania.user.module.report.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class UserReportBlogSelectFollowActivity_ViewBinding implements Unbinder {
  private UserReportBlogSelectFollowActivity target;

  private View llyBackView;

  @UiThread
  public UserReportBlogSelectFollowActivity_ViewBinding(UserReportBlogSelectFollowActivity target) {
    // The window's decor view is the search root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportBlogSelectFollowActivity_ViewBinding(final UserReportBlogSelectFollowActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw, with this description in the message.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportBlogSelectFollowActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener stops the back view from holding a callback into the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
