/*
 * Connects the layout views of SignPlanStatisticalListActivity to its annotated fields and routes
 * clicks on tv_right and lly_back to onViewClicked, where the activity either shows help or
 * finishes. unbind clears the fields and listeners. Each lookup throws if its id is missing, so
 * the constructor needs the activity_sign_plan_list views to be present already.
 */
package com.velrania.user.module.sign.ui;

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

public class SignPlanStatisticalListActivity_ViewBinding implements Unbinder {
  private SignPlanStatisticalListActivity target;

  /**
   * Held only so unbind can clear the tv_right listener.
   */
  private View tvRightView;

  private View llyBackView;

  @UiThread
  public SignPlanStatisticalListActivity_ViewBinding(SignPlanStatisticalListActivity target) {
    // Uses the window decor view as the search root, so this form must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignPlanStatisticalListActivity_ViewBinding(final SignPlanStatisticalListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Both click targets share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // No field is assigned for lly_back; only its click is bound.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SignPlanStatisticalListActivity target = this.target;
    // Prevents a double unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.empty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clears the listeners so the anonymous handlers stop referencing the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
