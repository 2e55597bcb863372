/*
 * Binds JobRecommendActivity's views by id into its fields and routes clicks on the back and
 * search views to its onClick, then undoes both in unbind. Each required lookup throws if a view
 * with that id is missing or has another type, so the layout must hold all seven ids. The two
 * clickable views are also kept in this object's fields, so unbind can detach their listeners
 * after the target's fields are nulled.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class JobRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private JobRecommendActivity target;

  private View llyBackView;

  private View llySearchView;

  @UiThread
  public JobRecommendActivity_ViewBinding(JobRecommendActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobRecommendActivity_ViewBinding(final JobRecommendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = view;
    // Rapid repeat taps are filtered before reaching the activity's onClick, which is shared by
    // both clickable views and told apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lly_empty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'lly_empty'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ptr_frame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptr_frame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_search, "field 'llySearch' and method 'onClick'");
    target.llySearch = Utils.castView(view, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
    llySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobRecommendActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.lly_empty = null;
    target.recycler_view = null;
    target.ptr_frame = null;
    target.llySearch = null;

    // Listeners are removed so the views no longer reference a callback that holds the old target.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llySearchView.setOnClickListener(null);
    llySearchView = null;
  }
}
