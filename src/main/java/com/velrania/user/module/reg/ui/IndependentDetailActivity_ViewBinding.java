/*
 * Wires views from the IndependentDetailActivity layout into the activity's fields and sends
 * clicks on four of them to the activity's single onViewClicked handler. The constructor looks up
 * each view by resource id under a root view, and any id missing from the layout or of the wrong
 * widget type makes it throw at once. The four clickable views are also kept in private fields
 * here, because some have no field on the activity and unbind must reach them to remove their
 * listeners. unbind clears every reference and may run only once per binding.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

/**
 * Holds the bound activity until unbind, plus the clickable views whose listeners must be detached
 * later.
 */
public class IndependentDetailActivity_ViewBinding implements Unbinder {
  private IndependentDetailActivity target;

  private View btnLookErrorView;

  private View btnOkView;

  private View llyBackView;

  private View llyMoreView;

  @UiThread
  public IndependentDetailActivity_ViewBinding(IndependentDetailActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndependentDetailActivity_ViewBinding(final IndependentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The description names both the field and the click method, so a missing button reports both
    // in the error.
    view = Utils.findRequiredView(source, R.id.btn_look_error, "field 'btnLookError' and method 'onViewClicked'");
    target.btnLookError = Utils.castView(view, R.id.btn_look_error, "field 'btnLookError'", Button.class);
    // A plain View reference is kept so unbind can still remove the listener after
    // target.btnLookError has been nulled.
    btnLookErrorView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks that arrive in
    // quick succession, so a double tap does not run onViewClicked twice. Every listener passes
    // the clicked view, so onViewClicked has to tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReTime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'tvReTime'", TextView.class);
    target.tvReJoinType = Utils.findRequiredViewAsType(source, R.id.tv_re_join_type, "field 'tvReJoinType'", TextView.class);
    target.llyRegProRe = Utils.findRequiredViewAsType(source, R.id.lly_reg_pro_re, "field 'llyRegProRe'", LinearLayout.class);
    target.tvPracticePurpose = Utils.findRequiredViewAsType(source, R.id.tv_practice_purpose, "field 'tvPracticePurpose'", TextView.class);
    target.llyPracticePurpose = Utils.findRequiredViewAsType(source, R.id.lly_practice_purpose, "field 'llyPracticePurpose'", LinearLayout.class);
    target.tvPracticeRequire = Utils.findRequiredViewAsType(source, R.id.tv_practice_require, "field 'tvPracticeRequire'", TextView.class);
    target.llyPracticeRequire = Utils.findRequiredViewAsType(source, R.id.lly_practice_require, "field 'llyPracticeRequire'", LinearLayout.class);
    target.tvPracticeContent = Utils.findRequiredViewAsType(source, R.id.tv_practice_content, "field 'tvPracticeContent'", TextView.class);
    target.llyPracticeContent = Utils.findRequiredViewAsType(source, R.id.lly_practice_content, "field 'llyPracticeContent'", LinearLayout.class);
    target.tvPracticeOther = Utils.findRequiredViewAsType(source, R.id.tv_practice_other, "field 'tvPracticeOther'", TextView.class);
    target.llyPracticeOther = Utils.findRequiredViewAsType(source, R.id.lly_practice_other, "field 'llyPracticeOther'", LinearLayout.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.llyPostTime = Utils.findRequiredViewAsType(source, R.id.lly_post_time, "field 'llyPostTime'", LinearLayout.class);
    target.tvPostApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_post_apply_time, "field 'tvPostApplyTime'", TextView.class);
    target.llyPostApplyTime = Utils.findRequiredViewAsType(source, R.id.lly_post_apply_time, "field 'llyPostApplyTime'", LinearLayout.class);
    target.tvAudit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tvAudit'", TextView.class);
    target.llyAudit = Utils.findRequiredViewAsType(source, R.id.lly_audit, "field 'llyAudit'", LinearLayout.class);
    target.tvPostAudit = Utils.findRequiredViewAsType(source, R.id.tv_post_audit, "field 'tvPostAudit'", TextView.class);
    target.llyPostAudit = Utils.findRequiredViewAsType(source, R.id.lly_post_audit, "field 'llyPostAudit'", LinearLayout.class);
    target.llyAdvisorsList = Utils.findRequiredViewAsType(source, R.id.lly_advisors_list, "field 'llyAdvisorsList'", LinearLayout.class);
    target.llyAdvisors = Utils.findRequiredViewAsType(source, R.id.lly_advisors, "field 'llyAdvisors'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvSignStatue = Utils.findRequiredViewAsType(source, R.id.tv_sign_statue, "field 'tvSignStatue'", TextView.class);
    target.tvBlogDaily = Utils.findRequiredViewAsType(source, R.id.tv_blog_daily, "field 'tvBlogDaily'", TextView.class);
    target.tvBlogWeek = Utils.findRequiredViewAsType(source, R.id.tv_blog_week, "field 'tvBlogWeek'", TextView.class);
    target.tvBlogMonth = Utils.findRequiredViewAsType(source, R.id.tv_blog_month, "field 'tvBlogMonth'", TextView.class);
    target.tvReportRequest = Utils.findRequiredViewAsType(source, R.id.tv_report_request, "field 'tvReportRequest'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.llyReportTime = Utils.findRequiredViewAsType(source, R.id.lly_report_time, "field 'llyReportTime'", LinearLayout.class);
    target.llyReportFile = Utils.findRequiredViewAsType(source, R.id.lly_report_file, "field 'llyReportFile'", LinearLayout.class);
    // Same pattern as btn_look_error: the view is stored both on the activity and locally so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyBtn = Utils.findRequiredViewAsType(source, R.id.lly_btn, "field 'llyBtn'", LinearLayout.class);
    target.tvPracticeMode = Utils.findRequiredViewAsType(source, R.id.tv_practice_mode, "field 'tvPracticeMode'", TextView.class);
    target.llyPracticeMode = Utils.findRequiredViewAsType(source, R.id.lly_practice_mode, "field 'llyPracticeMode'", LinearLayout.class);
    // lly_back has no field on the activity; only its click is bound, so this local field is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lly_more is bound the same way as lly_back, with a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.lly_more, "method 'onViewClicked'");
    llyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the bindings; it must run on the UI thread, and subclasses overriding it must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call fail with
    // IllegalStateException instead of clearing things twice.
    IndependentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;
    target.btnLookError = null;
    target.tvReTime = null;
    target.tvReJoinType = null;
    target.llyRegProRe = null;
    target.tvPracticePurpose = null;
    target.llyPracticePurpose = null;
    target.tvPracticeRequire = null;
    target.llyPracticeRequire = null;
    target.tvPracticeContent = null;
    target.llyPracticeContent = null;
    target.tvPracticeOther = null;
    target.llyPracticeOther = null;
    target.tvPostTime = null;
    target.llyPostTime = null;
    target.tvPostApplyTime = null;
    target.llyPostApplyTime = null;
    target.tvAudit = null;
    target.llyAudit = null;
    target.tvPostAudit = null;
    target.llyPostAudit = null;
    target.llyAdvisorsList = null;
    target.llyAdvisors = null;
    target.ivMore = null;
    target.tvMore = null;
    target.tvSignStatue = null;
    target.tvBlogDaily = null;
    target.tvBlogWeek = null;
    target.tvBlogMonth = null;
    target.tvReportRequest = null;
    target.tvReportTime = null;
    target.llyReportTime = null;
    target.llyReportFile = null;
    target.btnOk = null;
    target.llyBtn = null;
    target.tvPracticeMode = null;
    target.llyPracticeMode = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable after unbind.
    btnLookErrorView.setOnClickListener(null);
    btnLookErrorView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyMoreView.setOnClickListener(null);
    llyMoreView = null;
  }
}
