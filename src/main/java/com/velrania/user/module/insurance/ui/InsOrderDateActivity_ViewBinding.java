/*
 * Binds the coverage-period screen's views into an InsOrderDateActivity and sends clicks on the
 * back view to its no-argument onViewClicked. Only the back view is clickable, so it alone is kept
 * for unbind to detach. The title, empty view, list and refresh layout are looked up by type and
 * written straight into the activity.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class InsOrderDateActivity_ViewBinding implements Unbinder {
  private InsOrderDateActivity target;

  private View llyBackView;

  @UiThread
  public InsOrderDateActivity_ViewBinding(InsOrderDateActivity target) {
    // Searches from the window's decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsOrderDateActivity_ViewBinding(final InsOrderDateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the handler takes no parameter.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsOrderDateActivity target = this.target;
    if (target == null) {
      // Reached on a second unbind, since the first call clears target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
