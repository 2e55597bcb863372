/*
 * Wires MyResumeActivity's view fields and click handler to its layout. The constructor looks up
 * each view by id under source, casts it into the activity's field, and on the four clickable
 * views sets a DebouncingOnClickListener that forwards to target.onClick. unbind undoes this: it
 * drops the target, nulls every field and removes the listeners, and a second call throws.
 */
package com.velrania.user.activity;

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
   * Set to null by unbind, which uses that to detect a repeat call.
   */
  private MyResumeActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View llyBackView;
  private View rlyResumeView;
  private View rlyEnclosureView;
  private View rlyDefaultView;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // then forwards to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_resume_name = Utils.findRequiredViewAsType(source, R.id.tv_resume_name, "field 'tv_resume_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_resume, "field 'rly_resume' and method 'onClick'");
    target.rly_resume = Utils.castView(view, R.id.rly_resume, "field 'rly_resume'", RelativeLayout.class);
    rlyResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_resume_enclosure_name = Utils.findRequiredViewAsType(source, R.id.tv_resume_enclosure_name, "field 'tv_resume_enclosure_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_resume_enclosure, "field 'rly_resume_enclosure' and method 'onClick'");
    target.rly_resume_enclosure = Utils.castView(view, R.id.rly_resume_enclosure, "field 'rly_resume_enclosure'", RelativeLayout.class);
    rlyEnclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_resume_default_name = Utils.findRequiredViewAsType(source, R.id.tv_resume_default_name, "field 'tv_resume_default_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_resume_default, "field 'rly_resume_default' and method 'onClick'");
    target.rly_resume_default = Utils.castView(view, R.id.rly_resume_default, "field 'rly_resume_default'", RelativeLayout.class);
    rlyDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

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

    // Removing the listeners stops the views from referring to the activity through them.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    rlyResumeView.setOnClickListener(null);
    rlyResumeView = null;
    rlyEnclosureView.setOnClickListener(null);
    rlyEnclosureView = null;
    rlyDefaultView.setOnClickListener(null);
    rlyDefaultView = null;
  }
}
