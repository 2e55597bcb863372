/*
 * Connects JobRecommendDetailActivity's annotated fields to views in its layout and routes clicks
 * on four of those views to the activity's onClick. The one-argument constructor binds against the
 * window's decor view, so setContentView must already have run. Each required lookup fails, naming
 * the quoted field, if an id is missing or has the wrong type. unbind reverses the binding once:
 * it nulls the activity's fields, detaches the four listeners, and throws if called a second time.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;
import com.velrania.user.module.job_recommend.view.JobTotalScoreView;

public class JobRecommendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private JobRecommendDetailActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View lyBackView;

  private View rlyItemView;

  private View toudiView;

  private View lyInfoMoreView;

  @UiThread
  public JobRecommendDetailActivity_ViewBinding(JobRecommendDetailActivity target) {
    // Uses the decor view as the search root, so every bound id must be present in the content set
    // on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobRecommendDetailActivity_ViewBinding(final JobRecommendDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then castView, so the raw View can be
    // stored and given a listener. The other views use findRequiredViewAsType directly.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    lyBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding them. The view is
    // passed through so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    target.tv_ent_name = Utils.findRequiredViewAsType(source, R.id.tv_ent_name, "field 'tv_ent_name'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
    target.tv_practice_time = Utils.findRequiredViewAsType(source, R.id.tv_practice_time, "field 'tv_practice_time'", TextView.class);
    target.tv_lower_education = Utils.findRequiredViewAsType(source, R.id.tv_lower_education, "field 'tv_lower_education'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_welfares = Utils.findRequiredViewAsType(source, R.id.tv_welfares, "field 'tv_welfares'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_ent_name_des = Utils.findRequiredViewAsType(source, R.id.tv_ent_name_des, "field 'tv_ent_name_des'", TextView.class);
    target.tv_nature_name = Utils.findRequiredViewAsType(source, R.id.tv_nature_name, "field 'tv_nature_name'", TextView.class);
    target.tv_scale_name = Utils.findRequiredViewAsType(source, R.id.tv_scale_name, "field 'tv_scale_name'", TextView.class);
    // The field is named rly_company_home but is bound to rly_item, the id that onClick switches
    // on.
    view = Utils.findRequiredView(source, R.id.rly_item, "field 'rly_company_home' and method 'onClick'");
    target.rly_company_home = Utils.castView(view, R.id.rly_item, "field 'rly_company_home'", RelativeLayout.class);
    rlyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toudi, "field 'btn_toudi' and method 'onClick'");
    target.btn_toudi = Utils.castView(view, R.id.btn_toudi, "field 'btn_toudi'", Button.class);
    toudiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_info_more = Utils.findRequiredViewAsType(source, R.id.iv_info_more, "field 'iv_info_more'", ImageView.class);
    target.tv_info_more = Utils.findRequiredViewAsType(source, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_info_more, "field 'lly_info_more' and method 'onClick'");
    target.lly_info_more = Utils.castView(view, R.id.lly_info_more, "field 'lly_info_more'", LinearLayout.class);
    lyInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.jtsv = Utils.findRequiredViewAsType(source, R.id.jtsv, "field 'jtsv'", JobTotalScoreView.class);
    target.llyProfession = Utils.findRequiredViewAsType(source, R.id.lly_profession, "field 'llyProfession'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobRecommendDetailActivity target = this.target;
    // Checking and then clearing target makes a second unbind throw instead of acting on stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds any views after unbinding.
    target.lly_back = null;
    target.tv_title = null;
    target.toolbar = null;
    target.tv_post_name = null;
    target.tv_ent_name = null;
    target.tv_salary = null;
    target.tv_location_name = null;
    target.tv_practice_time = null;
    target.tv_lower_education = null;
    target.tv_time = null;
    target.tv_profession = null;
    target.tv_welfares = null;
    target.tv_des = null;
    target.tv_addr = null;
    target.iv_logo = null;
    target.tv_ent_name_des = null;
    target.tv_nature_name = null;
    target.tv_scale_name = null;
    target.rly_company_home = null;
    target.btn_toudi = null;
    target.iv_info_more = null;
    target.tv_info_more = null;
    target.lly_info_more = null;
    target.tvTotalScore = null;
    target.jtsv = null;
    target.llyProfession = null;

    // Each listener captures target, so removing it before dropping the reference stops later
    // clicks from reaching the activity.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    rlyItemView.setOnClickListener(null);
    rlyItemView = null;
    toudiView.setOnClickListener(null);
    toudiView = null;
    lyInfoMoreView.setOnClickListener(null);
    lyInfoMoreView = null;
  }
}
