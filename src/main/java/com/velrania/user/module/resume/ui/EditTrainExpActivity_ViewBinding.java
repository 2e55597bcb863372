/*
 * Connects EditTrainExpActivity's view fields and click handling to its layout, and undoes it
 * again. The constructor looks up each view by id under a root view and assigns it to the
 * activity's fields. The five clickable views get a debouncing listener that forwards to the
 * activity's onClick, and references to them are kept here. unbind clears the activity's fields
 * and detaches those listeners, and it can run only once per binding.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditTrainExpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private EditTrainExpActivity target;

  /**
   * These clickable views are kept separately so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View viewLlyBack;

  private View viewLlyStartTime;

  private View viewLlyEndTime;

  private View viewLlyDelete;

  private View viewTvRight;

  @UiThread
  public EditTrainExpActivity_ViewBinding(EditTrainExpActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTrainExpActivity_ViewBinding(final EditTrainExpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in this text when the
    // id is missing, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on save or delete does
    // not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_start_time, "field 'lly_start_time' and method 'onClick'");
    target.lly_start_time = Utils.castView(view, R.id.lly_start_time, "field 'lly_start_time'", LinearLayout.class);
    viewLlyStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
    target.lly_end_time = Utils.castView(view, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
    viewLlyEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_train_unit = Utils.findRequiredViewAsType(source, R.id.et_train_unit, "field 'et_train_unit'", EditText.class);
    target.ev_train_course = Utils.findRequiredViewAsType(source, R.id.ev_train_course, "field 'ev_train_course'", EditText.class);
    target.et_certificate = Utils.findRequiredViewAsType(source, R.id.et_certificate, "field 'et_certificate'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_delete, "field 'lly_delete' and method 'onClick'");
    target.lly_delete = Utils.castView(view, R.id.lly_delete, "field 'lly_delete'", LinearLayout.class);
    viewLlyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTrainExpActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.tv_start_time = null;
    target.lly_start_time = null;
    target.tv_end_time = null;
    target.lly_end_time = null;
    target.et_train_unit = null;
    target.ev_train_course = null;
    target.et_certificate = null;
    target.et_content = null;
    target.tv_content_num = null;
    target.lly_delete = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlyStartTime.setOnClickListener(null);
    viewLlyStartTime = null;
    viewLlyEndTime.setOnClickListener(null);
    viewLlyEndTime = null;
    viewLlyDelete.setOnClickListener(null);
    viewLlyDelete = null;
  }
}
