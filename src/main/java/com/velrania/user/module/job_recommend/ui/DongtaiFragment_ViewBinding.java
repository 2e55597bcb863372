/*
 * Assigns DongtaiFragment's four view fields from its inflated view and forwards clicks on the
 * unlock button to onViewClicked. The button itself has no field, so only its view reference is
 * kept here for unbind. unbind nulls the target and fields, detaches the listener, and throws if
 * called twice.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class DongtaiFragment_ViewBinding implements Unbinder {
  private DongtaiFragment target;

  /**
   * The btn_go_unlock view, kept only so unbind can remove its click listener.
   */
  private View view2131624683;

  @UiThread
  public DongtaiFragment_ViewBinding(final DongtaiFragment target, View source) {
    this.target = target;

    View view;
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llyLock = Utils.findRequiredViewAsType(source, R.id.lly_lock, "field 'llyLock'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description mentions only the method, since this view is bound to a click handler and
    // not to a field.
    view = Utils.findRequiredView(source, R.id.btn_go_unlock, "method 'onViewClicked'");
    view2131624683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DongtaiFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyEmpty = null;
    target.recyclerView = null;
    target.llyLock = null;
    target.refreshLayout = null;

    // Detaching the listener drops the view's reference to the fragment.
    view2131624683.setOnClickListener(null);
    view2131624683 = null;
  }
}
