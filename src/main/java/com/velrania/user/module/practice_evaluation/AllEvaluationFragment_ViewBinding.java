/*
 * Connects AllEvaluationFragment's three view fields to views in the inflated layout and clears
 * them again on unbind.
 */
package com.velrania.user.module.practice_evaluation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class AllEvaluationFragment_ViewBinding implements Unbinder {
  private AllEvaluationFragment target;

  @UiThread
  public AllEvaluationFragment_ViewBinding(AllEvaluationFragment target, View source) {
    this.target = target;

    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllEvaluationFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
