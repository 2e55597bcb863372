/*
 * Binds JobRecommendActivity's eight view fields from a root view and sends clicks on the back,
 * search and go-to-top views to target.onClick. The one-argument constructor uses the activity
 * window's decor view as that root. The three clickable views are kept in fields, so unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class JobRecommendActivity_ViewBinding implements Unbinder {
  private JobRecommendActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View llyBackView;
  private View llySearchView;
  private View ivGoTopView;

  @UiThread
  public JobRecommendActivity_ViewBinding(JobRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobRecommendActivity_ViewBinding(final JobRecommendActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method in the message given when
    // the id cannot be found.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // DebouncingOnClickListener calls doClick and suppresses further clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_search, "field 'llySearch' and method 'onClick'");
    target.llySearch = Utils.castView(view, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    llySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'ivGoTop' and method 'onClick'");
    target.ivGoTop = Utils.castView(view, R.id.iv_go_top, "field 'ivGoTop'", ImageView.class);
    ivGoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobRecommendActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.llySearch = null;
    target.ivGoTop = null;
    target.refreshLayout = null;

    // Each listener captures the final target, so clearing the listeners stops these views from
    // keeping the activity reachable.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llySearchView.setOnClickListener(null);
    llySearchView = null;
    ivGoTopView.setOnClickListener(null);
    ivGoTopView = null;
  }
}
