/*
 * Binds MyResumeActivity's views for ButterKnife. The constructor fills the activity's fields by
 * id and fails at once if a required view is missing. It gives the four clickable views debounced
 * listeners that all forward to the single onClick, which switches on the view id. Those clickable
 * views are also held here so unbind can detach their listeners after nulling the activity fields.
 * unbind may run only once per binding.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class MyResumeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MyResumeActivity target;

  private View viewLlyBack;

  private View viewRlyResume;

  private View viewRlyResumeEnclosure;

  private View viewRlyResumeDefault;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // Starts the search from the decor view, so the whole window's layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a layout without this id throws at bind time with a message
    // naming the field and the method.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    // castView checks the found view against LinearLayout and fails with the field's name if the
    // type differs.
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener ignores a repeat tap in quick succession, so one gesture runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is bound as a required view even though the activity has no click handler for it,
    // so the layout must still contain it.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_resume_name = Utils.findRequiredViewAsType(source, R.id.tv_resume_name, "field 'tv_resume_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_resume, "field 'rly_resume' and method 'onClick'");
    target.rly_resume = Utils.castView(view, R.id.rly_resume, "field 'rly_resume'", RelativeLayout.class);
    viewRlyResume = view;
    // Each clickable view forwards to the same onClick, which tells the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_resume_enclosure_name = Utils.findRequiredViewAsType(source, R.id.tv_resume_enclosure_name, "field 'tv_resume_enclosure_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_resume_enclosure, "field 'rly_resume_enclosure' and method 'onClick'");
    target.rly_resume_enclosure = Utils.castView(view, R.id.rly_resume_enclosure, "field 'rly_resume_enclosure'", RelativeLayout.class);
    viewRlyResumeEnclosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_resume_default_name = Utils.findRequiredViewAsType(source, R.id.tv_resume_default_name, "field 'tv_resume_default_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_resume_default, "field 'rly_resume_default' and method 'onClick'");
    target.rly_resume_default = Utils.castView(view, R.id.rly_resume_default, "field 'rly_resume_default'", RelativeLayout.class);
    viewRlyResumeDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are released before the listeners are removed.
    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_resume_name = null;
    target.rly_resume = null;
    target.tv_resume_enclosure_name = null;
    target.rly_resume_enclosure = null;
    target.tv_resume_default_name = null;
    target.rly_resume_default = null;
    target.toolbar = null;

    // Listeners are reached through these saved references, not the activity fields nulled above,
    // and then the references themselves are dropped.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewRlyResume.setOnClickListener(null);
    viewRlyResume = null;
    viewRlyResumeEnclosure.setOnClickListener(null);
    viewRlyResumeEnclosure = null;
    viewRlyResumeDefault.setOnClickListener(null);
    viewRlyResumeDefault = null;
  }
}
