/*
 * Binds InterviewInvitationLetterActivity's view fields from a view tree and routes clicks on the
 * call link and the back view to its onViewClicked(View). unbind nulls those fields and detaches
 * both listeners, and it may run only once.
 */
package com.velrania.user.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class InterviewInvitationLetterActivity_ViewBinding implements Unbinder {
  private InterviewInvitationLetterActivity target;

  /**
   * References kept only so unbind can remove the click listeners; llyBackView has no matching
   * field on the activity.
   */
  private View tvCallView;
  private View llyBackView;

  @UiThread
  public InterviewInvitationLetterActivity_ViewBinding(InterviewInvitationLetterActivity target) {
    // Searches the whole window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewInvitationLetterActivity_ViewBinding(
      final InterviewInvitationLetterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class throws, and the quoted text
    // names the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInterviewTime = Utils.findRequiredViewAsType(source, R.id.tv_interview_time, "field 'tvInterviewTime'", TextView.class);
    target.tvInterviewAddr = Utils.findRequiredViewAsType(source, R.id.tv_interview_addr, "field 'tvInterviewAddr'", TextView.class);
    target.tvInterviewLine = Utils.findRequiredViewAsType(source, R.id.tv_interview_line, "field 'tvInterviewLine'", TextView.class);
    target.tvInterviewRemark = Utils.findRequiredViewAsType(source, R.id.tv_interview_remark, "field 'tvInterviewRemark'", TextView.class);
    target.tvInterviewMobile = Utils.findRequiredViewAsType(source, R.id.tv_interview_mobile, "field 'tvInterviewMobile'", TextView.class);
    View view;
    // The call view both fills tvCall and receives the listener, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    // Repeat clicks arriving in quick succession are dropped by the debouncing listener before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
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
    InterviewInvitationLetterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvInterviewTime = null;
    target.tvInterviewAddr = null;
    target.tvInterviewLine = null;
    target.tvInterviewRemark = null;
    target.tvInterviewMobile = null;
    target.tvCall = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
