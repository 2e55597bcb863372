/*
 * Connects TeacherFragment's view fields to the views in a layout and releases them again. The
 * constructor looks up each view by id, and unbind clears the fields and the target reference.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    // Each binding can be released only once. A second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after onDestroyView.
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
