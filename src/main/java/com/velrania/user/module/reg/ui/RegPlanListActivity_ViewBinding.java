/*
 * Binds RegPlanListActivity's view fields and its three click targets to views found under a given
 * root, and releases them on unbind. Each required id is looked up and cast, then stored on the
 * activity. The school-year frame, the term frame and lly_back also get a debouncing listener that
 * calls onViewClicked. Those three views are kept here so unbind can remove their listeners.
 * unbind may run only once; a second call throws.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class RegPlanListActivity_ViewBinding implements Unbinder {
  private RegPlanListActivity target;

  private View llyBackView;

  private View flySchoolYearView;

  private View flyTermView;

  @UiThread
  public RegPlanListActivity_ViewBinding(RegPlanListActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegPlanListActivity_ViewBinding(final RegPlanListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the type differs; the quoted text names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tv_school_year, "field 'tvSchoolYear'", TextView.class);
    target.ivSchoolYear = Utils.findRequiredViewAsType(source, R.id.iv_school_year, "field 'ivSchoolYear'", ImageView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.ivTerm = Utils.findRequiredViewAsType(source, R.id.iv_term, "field 'ivTerm'", ImageView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvZhezhao = Utils.findRequiredViewAsType(source, R.id.tv_zhezhao, "field 'tvZhezhao'", TextView.class);
    // This frame is both stored as a field and used as a click target, hence the combined
    // description in the error text.
    view = Utils.findRequiredView(source, R.id.fly_school_year, "field 'flySchoolYear' and method 'onViewClicked'");
    target.flySchoolYear = Utils.castView(view, R.id.fly_school_year, "field 'flySchoolYear'", FrameLayout.class);
    flySchoolYearView = view;
    // Debouncing drops clicks that arrive too close together, so a quick double tap cannot open
    // the school-year chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_term, "field 'flyTerm' and method 'onViewClicked'");
    target.flyTerm = Utils.castView(view, R.id.fly_term, "field 'flyTerm'", FrameLayout.class);
    flyTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // lly_back is looked up only for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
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
    RegPlanListActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSchoolYear = null;
    target.ivSchoolYear = null;
    target.tvTerm = null;
    target.ivTerm = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.tvZhezhao = null;
    target.flySchoolYear = null;
    target.flyTerm = null;
    target.refreshLayout = null;

    // Listeners are detached through the views kept here because the activity fields above are
    // already null.
    flySchoolYearView.setOnClickListener(null);
    flySchoolYearView = null;
    flyTermView.setOnClickListener(null);
    flyTermView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
