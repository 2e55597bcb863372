/*
 * Connects CompanyHomeActivity's annotated view fields to the views in its layout and routes
 * clicks on the back area and the impression picture to the activity's onClick. Each required id
 * is looked up in the given root view and cast to the field's type. unbind later clears those
 * fields and removes the two click listeners, and it may run only once.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class CompanyHomeActivity_ViewBinding implements Unbinder {
  private CompanyHomeActivity target;

  /**
   * The back view is also kept here so unbind can remove its click listener.
   */
  private View lllyBackView;

  private View ivPicsView;

  /**
   * Uses the activity window's decor view as the root in which all ids are searched.
   */
  @UiThread
  public CompanyHomeActivity_ViewBinding(CompanyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyHomeActivity_ViewBinding(final CompanyHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    lllyBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Each plain field is found and type-checked in a single call; a wrong view type raises an
    // error naming the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_ent_name_des = Utils.findRequiredViewAsType(source, R.id.tv_ent_name_des, "field 'tv_ent_name_des'", TextView.class);
    target.tv_nature_name = Utils.findRequiredViewAsType(source, R.id.tv_nature_name, "field 'tv_nature_name'", TextView.class);
    target.tvScaleName = Utils.findRequiredViewAsType(source, R.id.tv_scale_name, "field 'tvScaleName'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    // The picture view is both a field and a click source, so it is found once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.iv_pics, "field 'ivPics' and method 'onClick'");
    target.ivPics = Utils.castView(view, R.id.iv_pics, "field 'ivPics'", ImageView.class);
    ivPicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyHomeActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.iv_logo = null;
    target.tv_ent_name_des = null;
    target.tv_nature_name = null;
    target.tvScaleName = null;
    target.tabs = null;
    target.viewpager = null;
    target.tvTotalScore = null;
    target.ivPics = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    lllyBackView.setOnClickListener(null);
    lllyBackView = null;
    ivPicsView.setOnClickListener(null);
    ivPicsView = null;
  }
}
