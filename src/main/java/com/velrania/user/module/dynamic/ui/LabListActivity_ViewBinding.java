/*
 * Finds LabListActivity's four bound views in a view tree and wires its back button to
 * onViewClicked. unbind clears all of them once.
 */
package com.velrania.user.module.dynamic.ui;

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

public class LabListActivity_ViewBinding implements Unbinder {
  private LabListActivity target;

  private View llyBackView;

  @UiThread
  public LabListActivity_ViewBinding(LabListActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run, as onCreate ensures.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabListActivity_ViewBinding(final LabListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted text names the field in that
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    // The debouncing listener ignores a click that follows the previous one too closely, then
    // calls onViewClicked, which closes the screen.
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
    LabListActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the click listener stops the back button from holding the activity through the
    // anonymous listener.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
