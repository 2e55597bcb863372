/*
 * Connects SignList2Activity's fields to views under the activity's window or under a given root,
 * and attaches onViewClicked to tv_right and lly_back. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and removes both listeners, and it
 * throws if called a second time.
 */
package com.velrania.user.module.sign.ui;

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
import com.velrania.user.common.view.FlowRadioGroup;

public class SignList2Activity_ViewBinding implements Unbinder {
  private SignList2Activity target;

  /**
   * Kept only so unbind can detach the listener; lly_back has no field on the activity, so its
   * view is reachable only through llyBackView.
   */
  private View tvRightView;

  private View llyBackView;

  @UiThread
  public SignList2Activity_ViewBinding(SignList2Activity target) {
    // The decor view is the root of the whole window, so the activity must have called
    // setContentView first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignList2Activity_ViewBinding(final SignList2Activity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view2, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgBar = Utils.findRequiredViewAsType(source, R.id.rg_bar, "field 'rgBar'", FlowRadioGroup.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // lly_back is bound for its click only, so it is looked up without a cast or a target field.
    View view1 = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignList2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.rgBar = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Setting null removes whatever listener these views hold at that moment, including any the
    // activity installed after binding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
