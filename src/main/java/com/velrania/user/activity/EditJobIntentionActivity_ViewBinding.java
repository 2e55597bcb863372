/*
 * Connects the activity's annotated fields and its click handler to the layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it. For the eight
 * clickable views it installs a debouncing listener that forwards to the activity's single
 * onClick. Those views are also kept here, so unbind can detach their listeners, clear every field
 * and run only once.
 */
package com.velrania.user.activity;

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

public class EditJobIntentionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EditJobIntentionActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners, including the salary row, which has
   * no field in the activity.
   */
  private View viewLlyBack;

  private View viewTvRight;

  private View viewLlyJobType;

  private View viewLlyJobExpectancy;

  private View viewLlyJobApplied;

  private View viewLlyJobPlace;

  private View viewLlyJobJoinTime;

  private View viewLlyJobSalary;

  @UiThread
  public EditJobIntentionActivity_ViewBinding(EditJobIntentionActivity target) {
    // Binds against the window's decor view, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditJobIntentionActivity_ViewBinding(final EditJobIntentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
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
    target.tv_job_type = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_job_type, "field 'lly_job_type' and method 'onClick'");
    target.lly_job_type = Utils.castView(view, R.id.lly_job_type, "field 'lly_job_type'", LinearLayout.class);
    viewLlyJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_job_expectancy = Utils.findRequiredViewAsType(source, R.id.tv_job_expectancy, "field 'tv_job_expectancy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_job_expectancy, "field 'lly_job_expectancy' and method 'onClick'");
    target.lly_job_expectancy = Utils.castView(view, R.id.lly_job_expectancy, "field 'lly_job_expectancy'", LinearLayout.class);
    viewLlyJobExpectancy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_job_applied = Utils.findRequiredViewAsType(source, R.id.tv_job_applied, "field 'tv_job_applied'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_job_applied, "field 'lly_job_applied' and method 'onClick'");
    target.lly_job_applied = Utils.castView(view, R.id.lly_job_applied, "field 'lly_job_applied'", LinearLayout.class);
    viewLlyJobApplied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ev_job_salary = Utils.findRequiredViewAsType(source, R.id.ev_job_salary, "field 'ev_job_salary'", EditText.class);
    target.tv_job_place = Utils.findRequiredViewAsType(source, R.id.tv_job_place, "field 'tv_job_place'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_job_place, "field 'lly_job_place' and method 'onClick'");
    target.lly_job_place = Utils.castView(view, R.id.lly_job_place, "field 'lly_job_place'", LinearLayout.class);
    viewLlyJobPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_job_join_time = Utils.findRequiredViewAsType(source, R.id.tv_job_join_time, "field 'tv_job_join_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_job_join_time, "field 'lly_job_join_time' and method 'onClick'");
    target.lly_job_join_time = Utils.castView(view, R.id.lly_job_join_time, "field 'lly_job_join_time'", LinearLayout.class);
    viewLlyJobJoinTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is installed for this id; the view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.lly_job_salary, "method 'onClick'");
    viewLlyJobSalary = view;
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
    EditJobIntentionActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the activity no longer holds them after unbinding.
    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.tv_job_type = null;
    target.lly_job_type = null;
    target.tv_job_expectancy = null;
    target.lly_job_expectancy = null;
    target.tv_job_applied = null;
    target.lly_job_applied = null;
    target.ev_job_salary = null;
    target.tv_job_place = null;
    target.lly_job_place = null;
    target.tv_job_join_time = null;
    target.lly_job_join_time = null;

    // Detaches every forwarding listener, since each one refers back to the target activity.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlyJobType.setOnClickListener(null);
    viewLlyJobType = null;
    viewLlyJobExpectancy.setOnClickListener(null);
    viewLlyJobExpectancy = null;
    viewLlyJobApplied.setOnClickListener(null);
    viewLlyJobApplied = null;
    viewLlyJobPlace.setOnClickListener(null);
    viewLlyJobPlace = null;
    viewLlyJobJoinTime.setOnClickListener(null);
    viewLlyJobJoinTime = null;
    viewLlyJobSalary.setOnClickListener(null);
    viewLlyJobSalary = null;
  }
}
