/*
 * Connects JobRecommendDetailActivity to its layout. The constructor looks up each bound view by
 * id, casts it to the field's type and assigns it on the activity. For the five clickable views it
 * also attaches a debouncing listener that forwards to the activity's onClick. unbind reverses
 * this by nulling every field and detaching the listeners, using the views kept in the view*
 * fields. Construction must follow setContentView, since lookups run against views already in the
 * window, and unbind may run only once per binding.
 */
package com.velrania.user.activity;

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

public class JobRecommendDetailActivity_ViewBinding implements Unbinder {
  private JobRecommendDetailActivity target;

  private View viewLlyBack;

  private View viewRlyItem;

  private View viewBtnToudi;

  private View viewLlyInfoMore;

  private View viewRlyWebsite;

  @UiThread
  public JobRecommendDetailActivity_ViewBinding(JobRecommendDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobRecommendDetailActivity_ViewBinding(final JobRecommendDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts has run, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and cast, and fails with the quoted description when
    // the view is missing or of another type.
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
    target.tv_website = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tv_website'", TextView.class);
    // The view with id rly_item is stored in the field rly_company_home. The onClick switch
    // matches on the id, not the field name.
    view = Utils.findRequiredView(source, R.id.rly_item, "field 'rly_company_home' and method 'onClick'");
    target.rly_company_home = Utils.castView(view, R.id.rly_item, "field 'rly_company_home'", RelativeLayout.class);
    viewRlyItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toudi, "field 'btn_toudi' and method 'onClick'");
    target.btn_toudi = Utils.castView(view, R.id.btn_toudi, "field 'btn_toudi'", Button.class);
    viewBtnToudi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_info_more = Utils.findRequiredViewAsType(source, R.id.iv_info_more, "field 'iv_info_more'", ImageView.class);
    target.tv_info_more = Utils.findRequiredViewAsType(source, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_info_more, "field 'lly_info_more' and method 'onClick'");
    target.lly_info_more = Utils.castView(view, R.id.lly_info_more, "field 'lly_info_more'", LinearLayout.class);
    viewLlyInfoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rly_website has no field on the activity, so only the listener is attached, and the view is
    // kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.rly_website, "method 'onClick'");
    viewRlyWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobRecommendDetailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call fails even if a later line of this
    // method throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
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
    target.tv_website = null;
    target.rly_company_home = null;
    target.btn_toudi = null;
    target.iv_info_more = null;
    target.tv_info_more = null;
    target.lly_info_more = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewRlyItem.setOnClickListener(null);
    viewRlyItem = null;
    viewBtnToudi.setOnClickListener(null);
    viewBtnToudi = null;
    viewLlyInfoMore.setOnClickListener(null);
    viewLlyInfoMore = null;
    viewRlyWebsite.setOnClickListener(null);
    viewRlyWebsite = null;
  }
}
