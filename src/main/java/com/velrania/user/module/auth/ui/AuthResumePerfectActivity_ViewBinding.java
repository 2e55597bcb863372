/*
 * Connects AuthResumePerfectActivity's annotated fields and its single click handler to the
 * inflated layout. The constructor looks up each id under the source view, assigns 15 fields and
 * attaches a debouncing listener to 13 views, each calling onViewClicked with the tapped view.
 * unbind reverses all of this. Because every lookup is required and fails when an id is absent,
 * binding must happen after setContentView.
 */
package com.velrania.user.module.auth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AuthResumePerfectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private AuthResumePerfectActivity target;

  /**
   * These View fields exist only so unbind can detach the click listeners; they hold the same
   * objects as the clickable rows.
   */
  private View viewResumeOpenStyle;

  private View viewBack;

  private View viewHead;

  private View viewEditHead;

  private View viewBirthday;

  private View viewEducation;

  private View viewBirthplace;

  private View viewJobIntentionType;

  private View viewJobIntentionPosition;

  private View viewJobIntentionJobs;

  private View viewWorkPlace;

  private View viewSave;

  private View viewPass;

  @UiThread
  public AuthResumePerfectActivity_ViewBinding(AuthResumePerfectActivity target) {
    // Uses the window's decor view as the root, so lookups search all the content the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthResumePerfectActivity_ViewBinding(AuthResumePerfectActivity target, View source) {
    this.target = target;

    // Reused for each clickable id in turn; its value is copied into the matching view field
    // before the next reassignment.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvBirthplace = Utils.findRequiredViewAsType(source, R.id.tv_birthplace, "field 'tvBirthplace'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvJobIntentionType = Utils.findRequiredViewAsType(source, R.id.tv_job_intention_type, "field 'tvJobIntentionType'", TextView.class);
    target.tvJobIntentionPosition = Utils.findRequiredViewAsType(source, R.id.tv_job_intention_position, "field 'tvJobIntentionPosition'", TextView.class);
    target.tvJobIntentionJobs = Utils.findRequiredViewAsType(source, R.id.tv_job_intention_jobs, "field 'tvJobIntentionJobs'", TextView.class);
    target.tvWorkPlace = Utils.findRequiredViewAsType(source, R.id.tv_work_place, "field 'tvWorkPlace'", TextView.class);
    target.tvResumeOpenStyle = Utils.findRequiredViewAsType(source, R.id.tv_resume_open_style, "field 'tvResumeOpenStyle'", TextView.class);
    target.tvPrompt2 = Utils.findRequiredViewAsType(source, R.id.tv_prompt_2, "field 'tvPrompt2'", TextView.class);
    // This row is both a field and a click target, so it is found once with findRequiredView and
    // then cast for the field. The rows from rly_head down are click targets only and are never
    // cast.
    view = Utils.findRequiredView(source, R.id.lly_resume_open_style, "field 'llyResumeOpenStyle' and method 'onViewClicked'");
    target.llyResumeOpenStyle = Utils.castView(view, R.id.lly_resume_open_style, "field 'llyResumeOpenStyle'", LinearLayout.class);
    viewResumeOpenStyle = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so onViewClicked is not fired twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor parameter target, not the field, so nulling the
        // field in unbind does not cut this reference; only removing the listener does.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rly_head and tv_edit_head are separate views wired to the same handler, which treats them
    // alike.
    view = Utils.findRequiredView(source, R.id.rly_head, "method 'onViewClicked'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_head, "method 'onViewClicked'");
    viewEditHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_education, "method 'onViewClicked'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_birthplace, "method 'onViewClicked'");
    viewBirthplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_job_intention_type, "method 'onViewClicked'");
    viewJobIntentionType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_job_intention_position, "method 'onViewClicked'");
    viewJobIntentionPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_job_intention_jobs, "method 'onViewClicked'");
    viewJobIntentionJobs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_work_place, "method 'onViewClicked'");
    viewWorkPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_save and tv_pass are bound last; each lookup and listener is independent, so the order of
    // these blocks carries no meaning.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthResumePerfectActivity target = this.target;
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.") ;
    }

    this.target = null;

    // Nulls the 15 fields the constructor assigned, so the activity no longer points at views of
    // the released layout.
    target.tvTitle = null;
    target.ivHead = null;
    target.tvBirthday = null;
    target.tvEducation = null;
    target.tvBirthplace = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvJobIntentionType = null;
    target.tvJobIntentionPosition = null;
    target.tvJobIntentionJobs = null;
    target.tvWorkPlace = null;
    target.tvResumeOpenStyle = null;
    target.tvPrompt2 = null;
    target.llyResumeOpenStyle = null;
    target.llyBack = null;

    // Each listener is removed before its field is dropped. The listeners reach the activity
    // through the captured parameter, so leaving them attached would keep it reachable from the
    // views.
    viewResumeOpenStyle.setOnClickListener(null);
    viewResumeOpenStyle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewEditHead.setOnClickListener(null);
    viewEditHead = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewBirthplace.setOnClickListener(null);
    viewBirthplace = null;
    viewJobIntentionType.setOnClickListener(null);
    viewJobIntentionType = null;
    viewJobIntentionPosition.setOnClickListener(null);
    viewJobIntentionPosition = null;
    viewJobIntentionJobs.setOnClickListener(null);
    viewJobIntentionJobs = null;
    viewWorkPlace.setOnClickListener(null);
    viewWorkPlace = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
  }
}
