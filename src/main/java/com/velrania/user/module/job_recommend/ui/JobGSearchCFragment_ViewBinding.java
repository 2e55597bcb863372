/*
 * Fills JobGSearchCFragment's five bound view fields from the fragment's inflated view by id, and
 * nulls them on unbind. No click listeners are set here; the fragment wires item clicks and
 * refresh callbacks itself. unbind works once, and a second call throws.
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

public class JobGSearchCFragment_ViewBinding implements Unbinder {
  private JobGSearchCFragment target;

  @UiThread
  public JobGSearchCFragment_ViewBinding(JobGSearchCFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the field name is
    // given in the message.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobGSearchCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
