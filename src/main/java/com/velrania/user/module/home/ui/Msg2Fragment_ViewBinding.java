/*
 * Connects Msg2Fragment's seven view fields to views found by id in the inflated layout, and sets
 * those fields back to null on unbind.
 */
package com.velrania.user.module.home.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class Msg2Fragment_ViewBinding implements Unbinder {
  private Msg2Fragment target;

  @UiThread
  public Msg2Fragment_ViewBinding(Msg2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has a different type. The string argument names the field in that error.
    target.rvSystemMsg = Utils.findRequiredViewAsType(source, R.id.rv_system_msg, "field 'rvSystemMsg'", RecyclerView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.rvHxMsg = Utils.findRequiredViewAsType(source, R.id.rv_hx_msg, "field 'rvHxMsg'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears target first, so a second call to unbind throws IllegalStateException instead of
   * clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    Msg2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSystemMsg = null;
    target.llyEmpty = null;
    target.rvHxMsg = null;
    target.scrollView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.refreshLayout = null;
  }
}
