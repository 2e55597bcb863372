/*
 * Binds JobPostMultiSelectedActivity's views and clicks through ButterKnife. The constructor finds
 * each annotated field by id in a source view, assigns it, and attaches debounced listeners to the
 * back, search and save views, all forwarding to onViewClicked. unbind undoes all of this and may
 * be called only once.
 */
package com.velrania.user.module.auth.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;

public class JobPostMultiSelectedActivity_ViewBinding implements Unbinder {
  private JobPostMultiSelectedActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewLlyBack;

  private View viewLlySearch;

  private View viewTvSave;

  @UiThread
  public JobPostMultiSelectedActivity_ViewBinding(JobPostMultiSelectedActivity target) {
    // Binding to an activity searches from its window's decor view, so setContentView must have
    // run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPostMultiSelectedActivity_ViewBinding(final JobPostMultiSelectedActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found in the source or the view has another
    // type; the quoted field name appears in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'recyclerView3'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.llyDrawerLayout = Utils.findRequiredViewAsType(source, R.id.lly_drawerLayout, "field 'llyDrawerLayout'", LinearLayout.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.tvNoSelect = Utils.findRequiredViewAsType(source, R.id.tv_no_select, "field 'tvNoSelect'", TextView.class);
    View view;
    // The method views are looked up the same way. All three listeners are alike, and
    // onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap on
    // save posts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_search, "method 'onViewClicked'");
    viewLlySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPostMultiSelectedActivity target = this.target;
    // A second call fails at once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.drawerLayout = null;
    target.llyDrawerLayout = null;
    target.tvSelectNum = null;
    target.tvMaxNum = null;
    target.flowlayout = null;
    target.tvNoSelect = null;

    // The listeners capture target, so detaching them keeps the views from holding the activity
    // after unbinding.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlySearch.setOnClickListener(null);
    viewLlySearch = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
