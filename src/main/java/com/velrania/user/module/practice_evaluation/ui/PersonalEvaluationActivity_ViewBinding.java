/*
 * Binds the views of PersonalEvaluationActivity's layout onto the activity's fields. It also sends
 * clicks on the process, teacher, xyb, company and back rows to the activity's
 * onViewClicked(View), which gets the tapped row so it can tell them apart. The constructor runs
 * on the UI thread and looks up every view under the given root. unbind clears those fields and
 * listeners again, and may be called only once per instance. The five View fields exist only so
 * unbind can detach the listeners later.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.CanScrollViewPager;
import com.velrania.user.R;

public class PersonalEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PersonalEvaluationActivity target;

  /**
   * Row holding a click listener; kept so unbind can remove that listener, even though the
   * activity also receives this view as llyProcess.
   */
  private View viewLlyProcess;

  private View viewLlyTeacher;

  private View viewLlyXyb;

  private View viewLlyCompany;

  private View viewLlyBack;

  @UiThread
  public PersonalEvaluationActivity_ViewBinding(PersonalEvaluationActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEvaluationActivity_ViewBinding(final PersonalEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has another type, so layout and fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProcessNum = Utils.findRequiredViewAsType(source, R.id.tv_process_num, "field 'tvProcessNum'", TextView.class);
    target.tvProcessName = Utils.findRequiredViewAsType(source, R.id.tv_process_name, "field 'tvProcessName'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.lly_process, "field 'llyProcess' and method 'onViewClicked'");
    target.llyProcess = Utils.castView(view, R.id.lly_process, "field 'llyProcess'", LinearLayout.class);
    viewLlyProcess = view;
    // DebouncingOnClickListener lets a fast double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherNum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tvTeacherNum'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_teacher, "field 'llyTeacher' and method 'onViewClicked'");
    target.llyTeacher = Utils.castView(view, R.id.lly_teacher, "field 'llyTeacher'", LinearLayout.class);
    viewLlyTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXybNum = Utils.findRequiredViewAsType(source, R.id.tv_xyb_num, "field 'tvXybNum'", TextView.class);
    target.tvXybName = Utils.findRequiredViewAsType(source, R.id.tv_xyb_name, "field 'tvXybName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_xyb, "field 'llyXyb' and method 'onViewClicked'");
    target.llyXyb = Utils.castView(view, R.id.lly_xyb, "field 'llyXyb'", LinearLayout.class);
    viewLlyXyb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyNum = Utils.findRequiredViewAsType(source, R.id.tv_company_num, "field 'tvCompanyNum'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_company, "field 'llyCompany' and method 'onViewClicked'");
    target.llyCompany = Utils.castView(view, R.id.lly_company, "field 'llyCompany'", LinearLayout.class);
    viewLlyCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CanScrollViewPager.class);
    // The back row has a listener but no field on the activity, so only this binding holds it.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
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
    PersonalEvaluationActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of nulling fields on
    // an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProcessNum = null;
    target.tvProcessName = null;
    target.llyProcess = null;
    target.tvTeacherNum = null;
    target.tvTeacherName = null;
    target.llyTeacher = null;
    target.tvXybNum = null;
    target.tvXybName = null;
    target.llyXyb = null;
    target.tvCompanyNum = null;
    target.tvCompanyName = null;
    target.llyCompany = null;
    target.vp = null;

    // Removing the listeners drops the anonymous classes that capture target, so the rows no
    // longer reach the activity.
    viewLlyProcess.setOnClickListener(null);
    viewLlyProcess = null;
    viewLlyTeacher.setOnClickListener(null);
    viewLlyTeacher = null;
    viewLlyXyb.setOnClickListener(null);
    viewLlyXyb = null;
    viewLlyCompany.setOnClickListener(null);
    viewLlyCompany = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
