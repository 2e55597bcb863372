/*
 * Assigns PostJobHistoryFragment's five view fields from views found under the fragment's inflated
 * layout, and clears them in unbind. No click listeners are attached, so there is nothing else to
 * detach.
 */
package com.velrania.user.module.job_recommend.ui;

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

public class PostJobHistoryFragment_ViewBinding implements Unbinder {
  private PostJobHistoryFragment target;

  /**
   * The source is the view passed to ButterKnife.bind in onCreateView. Each lookup throws if the
   * layout lacks that id or the view has a different type.
   */
  @UiThread
  public PostJobHistoryFragment_ViewBinding(PostJobHistoryFragment target, View source) {
    this.target = target;

    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostJobHistoryFragment target = this.target;
    // target is nulled before the fields, so a second call to unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyEmpty = null;
    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.refreshLayout = null;
  }
}
