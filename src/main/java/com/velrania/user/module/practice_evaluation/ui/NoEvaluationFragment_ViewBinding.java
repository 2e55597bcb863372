/*
 * Assigns NoEvaluationFragment's empty view, RecyclerView and refresh layout from its inflated
 * root, and unbind sets them back to null. The fragment keeps the returned Unbinder and calls it
 * in onDestroyView.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class NoEvaluationFragment_ViewBinding implements Unbinder {
  private NoEvaluationFragment target;

  @UiThread
  public NoEvaluationFragment_ViewBinding(NoEvaluationFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or of another type, naming the field in the error.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoEvaluationFragment target = this.target;
    // Clearing twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
