/*
 * Assigns CompanyJobsFragment's empty-state layout and list fields from the views under source,
 * throwing if either id is missing or has the wrong type, and clears both in unbind.
 */
package com.velrania.user.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class CompanyJobsFragment_ViewBinding implements Unbinder {
  private CompanyJobsFragment target;

  @UiThread
  public CompanyJobsFragment_ViewBinding(CompanyJobsFragment target, View source) {
    this.target = target;

    target.lly_empty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'lly_empty'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyJobsFragment target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_empty = null;
    target.recycler_view = null;
  }
}
