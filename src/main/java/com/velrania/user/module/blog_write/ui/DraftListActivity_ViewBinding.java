/*
 * Binds DraftListActivity's five view fields to its layout and sends back-button clicks to
 * onViewClicked. The constructor fails if any required id is absent or has the wrong type. unbind
 * nulls the fields and removes the click listener, and it throws if called a second time.
 */
package com.velrania.user.module.blog_write.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.dorvabex.weight.flycotablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class DraftListActivity_ViewBinding implements Unbinder {
  private DraftListActivity target;

  private View viewBack;

  @UiThread
  public DraftListActivity_ViewBinding(DraftListActivity target) {
    // The decor view is used as the root, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftListActivity_ViewBinding(final DraftListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    // ctl must be the app's CommonTabLayout in the layout, since the activity calls its tab
    // methods.
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    // Stored only so unbind can remove the listener; the activity has no field for lly_back.
    viewBack = view;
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
    DraftListActivity target = this.target;
    // Clearing target before the cleanup makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.empty = null;
    target.ctl = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
