/*
 * Binds MyBlogListActivity's annotated fields to views in a layout and routes clicks on seven
 * views to its onViewClicked. The constructor looks up each required view by id, casts it to the
 * field type, and stores the clickable ones so that unbind can later detach their listeners.
 * unbind clears every field and listener and can succeed only once per instance.
 */
package com.velrania.user.module.blog.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.dorvabex.weight.flycotablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;
import com.velrania.user.module.web.view.AddMenu;

public class MyBlogListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws instead of running again.
   */
  private MyBlogListActivity target;

  /**
   * References to the clickable views, kept only so that unbind can remove their listeners.
   */
  private View viewFlyState;
  private View viewFlyProject;
  private View viewTvRight;
  private View viewLlyBack;
  private View viewBlogDay;
  private View viewBlogWeek;
  private View viewBlogMonth;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * layout.
   */
  @UiThread
  public MyBlogListActivity_ViewBinding(MyBlogListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBlogListActivity_ViewBinding(final MyBlogListActivity target, View source) {
    this.target = target;

    // If a required id is missing or has the wrong type, binding fails, and the description string
    // names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first, cast for the
    // field, then given a listener.
    View view = Utils.findRequiredView(source, R.id.fly_state, "field 'flyState' and method 'onViewClicked'");
    target.flyState = Utils.castView(view, R.id.fly_state, "field 'flyState'", FrameLayout.class);
    viewFlyState = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked
    // with the clicked view, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fly_project, "field 'flyProject' and method 'onViewClicked'");
    target.flyProject = Utils.castView(view, R.id.fly_project, "field 'flyProject'", FrameLayout.class);
    viewFlyProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvZhezhao = Utils.findRequiredViewAsType(source, R.id.tv_zhezhao, "field 'tvZhezhao'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.ivProject = Utils.findRequiredViewAsType(source, R.id.iv_project, "field 'ivProject'", ImageView.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CommonTabLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    // Stored as a plain View, so no cast is needed.
    target.vLineShadow = Utils.findRequiredView(source, R.id.v_line_shadow, "field 'vLineShadow'");
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addMenu = Utils.findRequiredViewAsType(source, R.id.addMenu, "field 'addMenu'", AddMenu.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.id_button, "field 'ivMenu'", ImageView.class);
    target.tv_zhezhao2 = Utils.findRequiredViewAsType(source, R.id.tv_zhezhao2, "field 'tv_zhezhao2'", TextView.class);
    // The back button and the three write buttons have no field and only receive a click listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blog_day, "method 'onViewClicked'");
    viewBlogDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blog_week, "method 'onViewClicked'");
    viewBlogWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blog_month, "method 'onViewClicked'");
    viewBlogMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is taken before the field is nulled, so the clearing below still reaches the
    // activity while any repeat call fails the null check.
    MyBlogListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so that the activity no longer holds views after unbinding.
    target.tvTitle = null;
    target.tvState = null;
    target.flyState = null;
    target.tvProject = null;
    target.flyProject = null;
    target.recyclerView = null;
    target.tvZhezhao = null;
    target.refreshLayout = null;
    target.ivState = null;
    target.ivProject = null;
    target.ctl = null;
    target.empty = null;
    target.vLineShadow = null;
    target.tvRight = null;
    target.addMenu = null;
    target.ivMenu = null;
    target.tv_zhezhao2 = null;

    // Listeners are removed from the stored views, which ends forwarding to onViewClicked.
    viewFlyState.setOnClickListener(null);
    viewFlyState = null;
    viewFlyProject.setOnClickListener(null);
    viewFlyProject = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewBlogDay.setOnClickListener(null);
    viewBlogDay = null;
    viewBlogWeek.setOnClickListener(null);
    viewBlogWeek = null;
    viewBlogMonth.setOnClickListener(null);
    viewBlogMonth = null;
  }
}
