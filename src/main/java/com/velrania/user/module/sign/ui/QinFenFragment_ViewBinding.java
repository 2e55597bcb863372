/*
 * Connects QinFenFragment's view fields to views looked up by id in the inflated layout, and sends
 * clicks on six views to its onViewClicked. ButterKnife.bind in the fragment's onCreateView
 * constructs it and the fragment keeps it as an Unbinder. unbind must then be called exactly once,
 * in onDestroyView, to null every field and detach every listener. A lookup of a missing id or a
 * view of the wrong type fails with an exception whose message uses the description string given
 * next to the id.
 */
package com.velrania.user.module.sign.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.CompatToolbar;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;

public class QinFenFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private QinFenFragment target;

  /**
   * These view references exist only so unbind can remove the click listeners; two of them (plan
   * row and user info) have no matching field on the fragment.
   */
  private View hlMyNumView;

  private View ivBackView;

  private View tvHelpView;

  private View llyCurrentMonthView;

  private View rlyPlanView;

  private View llyUserInfoView;

  @UiThread
  public QinFenFragment_ViewBinding(final QinFenFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvPlanStyle = Utils.findRequiredViewAsType(source, R.id.tv_plan_style, "field 'tvPlanStyle'", TextView.class);
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tvPlanDate'", TextView.class);
    target.ivPlanGo = Utils.findRequiredViewAsType(source, R.id.iv_plan_go, "field 'ivPlanGo'", ImageView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.hl_my_num, "field 'hlMyNum' and method 'onViewClicked'");
    // castView checks that the found view is a HeaderLayout before assigning it, failing with the
    // field description if not.
    target.hlMyNum = Utils.castView(view, R.id.hl_my_num, "field 'hlMyNum'", HeaderLayout.class);
    hlMyNumView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyPost = Utils.findRequiredViewAsType(source, R.id.tv_my_post, "field 'tvMyPost'", TextView.class);
    target.tvMyCount = Utils.findRequiredViewAsType(source, R.id.tv_my_count, "field 'tvMyCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rlyTopImg = Utils.findRequiredViewAsType(source, R.id.rly_top_img, "field 'rlyTopImg'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shadow line is stored as a plain View, so no cast is needed.
    target.vLineShadow = Utils.findRequiredView(source, R.id.v_line_shadow, "field 'vLineShadow'");
    target.evList = Utils.findRequiredViewAsType(source, R.id.ev_list, "field 'evList'", DorvabexEmptyView.class);
    target.evSignPlan = Utils.findRequiredViewAsType(source, R.id.ev_sign_plan, "field 'evSignPlan'", DorvabexEmptyView.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    target.tvSchoolClass = Utils.findRequiredViewAsType(source, R.id.tv_school_class, "field 'tvSchoolClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_current_month, "field 'llyCurrentMonth' and method 'onViewClicked'");
    target.llyCurrentMonth = Utils.castView(view, R.id.lly_current_month, "field 'llyCurrentMonth'", LinearLayout.class);
    llyCurrentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyListContent = Utils.findRequiredViewAsType(source, R.id.lly_list_content, "field 'llyListContent'", LinearLayout.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    // rly_plan and lly_user_info are bound only for clicks; no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.rly_plan, "method 'onViewClicked'");
    rlyPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_user_info, "method 'onViewClicked'");
    llyUserInfoView = view;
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
    QinFenFragment target = this.target;
    // A second unbind throws instead of silently doing nothing. Every onCreateView creates a fresh
    // binding, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed hierarchy; fragment
    // code that touches them after onDestroyView will meet null.
    target.tvCurrentMonth = null;
    target.tvPlanName = null;
    target.tvPlanStyle = null;
    target.tvPlanDate = null;
    target.ivPlanGo = null;
    target.tvMyNum = null;
    target.hlMyNum = null;
    target.tvMyName = null;
    target.tvMyPost = null;
    target.tvMyCount = null;
    target.rvList = null;
    target.nsv = null;
    target.rlyTopImg = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvHelp = null;
    target.vLineShadow = null;
    target.evList = null;
    target.evSignPlan = null;
    target.llyContent = null;
    target.tvSchoolClass = null;
    target.llyCurrentMonth = null;
    target.llyListContent = null;
    target.tvDot = null;

    // Each anonymous listener captured the fragment, so removing them drops the views' references
    // back to it before the saved views themselves are cleared.
    hlMyNumView.setOnClickListener(null);
    hlMyNumView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    llyCurrentMonthView.setOnClickListener(null);
    llyCurrentMonthView = null;
    rlyPlanView.setOnClickListener(null);
    rlyPlanView = null;
    llyUserInfoView.setOnClickListener(null);
    llyUserInfoView = null;
  }
}
