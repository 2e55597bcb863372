/*
 * Binds a JobPostCollectActivity's title text, empty-state view, recycler list and refresh layout
 * by resource id, and routes taps on the back row to onViewClicked(View). unbind reverses this.
 * Each lookup is required and throws when its id is absent, so the layout must already be set when
 * the constructor runs.
 */
package com.velrania.user.module.job_post.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class JobPostCollectActivity_ViewBinding implements Unbinder {
  private JobPostCollectActivity target;

  private View llyBackView;

  @UiThread
  public JobPostCollectActivity_ViewBinding(JobPostCollectActivity target) {
    // Searches from the window's decor view, so the whole activity layout is scanned.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPostCollectActivity_ViewBinding(final JobPostCollectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPostCollectActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.empty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener stops the back row from keeping the activity reachable through the
    // anonymous handler.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
