/*
 * Connects UserAnserListFragment's view fields to the views in its layout and releases them in
 * unbind. The fragment creates it through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class UserAnserListFragment_ViewBinding implements Unbinder {
  private UserAnserListFragment target;

  @UiThread
  public UserAnserListFragment_ViewBinding(UserAnserListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAnserListFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
