/*
 * Fills BangdiListFragment's empty view, recycler and refresh layout fields from the inflated
 * layout, requiring each one to be present and of the right type. unbind nulls them again, and a
 * second unbind throws.
 */
package com.velrania.user.module.home.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

//帮帝页面－　列表数据页
public class BangdiListFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which clears it first so that a repeated call is detected.
   */
  private BangdiListFragment target;

  @UiThread
  public BangdiListFragment_ViewBinding(BangdiListFragment target, View source) {
    this.target = target;

    target.llyEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangdiListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
