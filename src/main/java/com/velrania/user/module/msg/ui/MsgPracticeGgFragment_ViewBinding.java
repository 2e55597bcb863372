/*
 * Butter Knife view binding for MsgPracticeGgFragment. The constructor looks up the empty-state
 * views, the recycler and the refresh layout under the fragment's inflated view and stores them in
 * the fragment's fields. unbind nulls them again, and it must be called at most once.
 */
package com.velrania.user.module.msg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class MsgPracticeGgFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that state is used to reject a second unbind.
   */
  private MsgPracticeGgFragment target;

  @UiThread
  public MsgPracticeGgFragment_ViewBinding(MsgPracticeGgFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the inflated layout or the view has the wrong type.
    target.ivEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llyEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgPracticeGgFragment target = this.target;
    // Throws on a repeated unbind, for example if onDestroyView runs twice for the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
