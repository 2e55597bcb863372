/*
 * Binds BlogWriteV2Activity's fields to views in its layout and routes eight clickable views to
 * the activity's single onViewClicked method, which must tell them apart by view id. The
 * constructor resolves each id from the given root and fails if any required view is absent or of
 * the wrong type. It keeps each clicked view in a field of its own. unbind reverses both steps
 * once: it nulls every bound field on the activity, then removes each stored listener, and a
 * second call throws.
 */
package com.velrania.user.module.blog_write.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;
import com.velrania.user.common.view.ImageEditText;

public class BlogWriteV2Activity_ViewBinding implements Unbinder {
  private BlogWriteV2Activity target;

  /**
   * Each of these eight view fields holds one clickable view only so unbind can remove its
   * listener later; none of them is visible to the activity.
   */
  private View viewRight;

  private View viewBlogContentFormat;

  private View viewBack;

  private View viewSubmit;

  private View viewUpload;

  private View viewDate;

  private View viewPower;

  private View viewPlan;

  @UiThread
  public BlogWriteV2Activity_ViewBinding(BlogWriteV2Activity target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogWriteV2Activity_ViewBinding(final BlogWriteV2Activity target, View source) {
    this.target = target;

    // Reused temporary: each click-bound id is looked up into view, cast if it also backs a field,
    // then stored in its own field before the next lookup overwrites it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_right is both a bound field and a click source, so it is fetched once as a plain View,
    // then cast to TextView for the field; castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // The debouncing listener forwards clicks to onViewClicked while filtering repeats that arrive
    // before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // etContent is typed as the app's ImageEditText, so the layout's et_blog_content view must be
    // that class or binding fails here.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_blog_content, "field 'etContent'", ImageEditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.lly = Utils.findRequiredViewAsType(source, R.id.lly, "field 'lly'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvPowerPro = Utils.findRequiredViewAsType(source, R.id.tv_power_pro, "field 'tvPowerPro'", TextView.class);
    // scrollView is bound as a ScrollView, while nsvEmpty below is a NestedScrollView; the layout
    // must use exactly these types for binding to succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Like tv_right, this view is both a field and a click source, and it goes through the same
    // fetch, cast and store steps.
    view = Utils.findRequiredView(source, R.id.tv_blog_content_format, "field 'tvBlogContentFormat' and method 'onViewClicked'");
    target.tvBlogContentFormat = Utils.castView(view, R.id.tv_blog_content_format, "field 'tvBlogContentFormat'", TextView.class);
    viewBlogContentFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectDate = Utils.findRequiredViewAsType(source, R.id.tv_project_date, "field 'tvProjectDate'", TextView.class);
    target.tvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'tvPageCount'", TextView.class);
    target.llyNum = Utils.findRequiredViewAsType(source, R.id.lly_num, "field 'llyNum'", LinearLayout.class);
    target.ivPlanGo = Utils.findRequiredViewAsType(source, R.id.iv_plan_go, "field 'ivPlanGo'", ImageView.class);
    target.rvPlanEmpty = Utils.findRequiredViewAsType(source, R.id.rv_plan_empty, "field 'rvPlanEmpty'", RecyclerView.class);
    target.nsvEmpty = Utils.findRequiredViewAsType(source, R.id.nsv_empty, "field 'nsvEmpty'", NestedScrollView.class);
    // The six views from here on have no field in the activity; they are looked up only to attach
    // a click handler, and every one of them calls the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_upload, "method 'onViewClicked'");
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_date, "method 'onViewClicked'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_power, "method 'onViewClicked'");
    viewPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_plan, "method 'onViewClicked'");
    viewPlan = view;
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
    BlogWriteV2Activity target = this.target;
    // target is cleared before the cleanup, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer references views from
    // this layout.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.lly = null;
    target.tvDate = null;
    target.tvPower = null;
    target.tvPowerPro = null;
    target.scrollView = null;
    target.tvBlogContentFormat = null;
    target.empty = null;
    target.llyContent = null;
    target.tvPlanName = null;
    target.tvProjectName = null;
    target.tvProjectDate = null;
    target.tvPageCount = null;
    target.llyNum = null;
    target.ivPlanGo = null;
    target.rvPlanEmpty = null;
    target.nsvEmpty = null;

    // Detaches each listener through the views saved in the constructor; two of them are the same
    // views the activity's tvRight and tvBlogContentFormat fields pointed to, which were just
    // nulled above.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBlogContentFormat.setOnClickListener(null);
    viewBlogContentFormat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewPower.setOnClickListener(null);
    viewPower = null;
    viewPlan.setOnClickListener(null);
    viewPlan = null;
  }
}
