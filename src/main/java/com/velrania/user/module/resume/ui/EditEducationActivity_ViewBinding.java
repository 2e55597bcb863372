/*
 * Looks up the education editor's views under a root view, stores them in the activity's fields
 * and routes clicks on seven of them to the activity's single onClick(View) method. Construction
 * does all lookups and listener wiring in one pass, and unbind() undoes both. The activity must
 * already have its content view set before construction, and unbind() may run only once per
 * instance.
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

import com.velrania.user.R;

public class EditEducationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private EditEducationActivity target;

  /**
   * Each clickable view is kept here as well as in the activity's field, because unbind() nulls
   * the activity's fields first and still needs these handles to detach the listeners.
   */
  private View llyBackView;
  private View tvRightView;
  private View llyStartTimeView;
  private View llyEndTimeView;
  private View llyEducationNameView;
  private View llyUnifiedView;
  private View llyDeleteView;

  @UiThread
  public EditEducationActivity_ViewBinding(EditEducationActivity target) {
    // Uses the window's decor view as the lookup root, so calling this before the layout is set
    // makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEducationActivity_ViewBinding(final EditEducationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is found, cast into the activity's field,
    // remembered in its own field and then given a click listener.
    View viewFr;
    // findRequiredView throws IllegalStateException when the id is absent from the hierarchy; the
    // description string only serves to name the field and method in that error.
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = butterknife.internal.Utils.castView(viewFr, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = viewFr;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once. Every listener calls the same
    // target.onClick, which has to tell the views apart by id.
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are found and cast in one call and are not kept in fields here,
    // since there is no listener to detach later.
    target.tv_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = butterknife.internal.Utils.castView(viewFr, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = viewFr;
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_start_time = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_start_time, "field 'lly_start_time' and method 'onClick'");
    target.lly_start_time = butterknife.internal.Utils.castView(viewFr, R.id.lly_start_time, "field 'lly_start_time'", LinearLayout.class);
    llyStartTimeView = viewFr;
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_end_time = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
    target.lly_end_time = butterknife.internal.Utils.castView(viewFr, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
    llyEndTimeView = viewFr;
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_university_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_university_name, "field 'et_university_name'", EditText.class);
    target.ev_profession_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ev_profession_name, "field 'ev_profession_name'", EditText.class);
    target.tv_education_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_education_name, "field 'tv_education_name'", TextView.class);
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_education_name, "field 'lly_education_name' and method 'onClick'");
    target.lly_education_name = butterknife.internal.Utils.castView(viewFr, R.id.lly_education_name, "field 'lly_education_name'", LinearLayout.class);
    llyEducationNameView = viewFr;
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_unified = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_unified, "field 'tv_unified'", TextView.class);
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_unified, "field 'lly_unified' and method 'onClick'");
    target.lly_unified = butterknife.internal.Utils.castView(viewFr, R.id.lly_unified, "field 'lly_unified'", LinearLayout.class);
    llyUnifiedView = viewFr;
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    viewFr = butterknife.internal.Utils.findRequiredView(source, R.id.lly_delete, "field 'lly_delete' and method 'onClick'");
    target.lly_delete = butterknife.internal.Utils.castView(viewFr, R.id.lly_delete, "field 'lly_delete'", LinearLayout.class);
    llyDeleteView = viewFr;
    viewFr.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If any lookup above throws, the fields already assigned on the activity stay set, and no
    // binding object is returned to unbind them.
    target.tv_content_num = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the activity's fields can still be cleared after this.target is
    // nulled.
    EditEducationActivity target = this.target;
    // A second unbind() on the same binding fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen bound fields; after this the activity must not touch any of them.
    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.tv_start_time = null;
    target.lly_start_time = null;
    target.tv_end_time = null;
    target.lly_end_time = null;
    target.et_university_name = null;
    target.ev_profession_name = null;
    target.tv_education_name = null;
    target.lly_education_name = null;
    target.tv_unified = null;
    target.lly_unified = null;
    target.et_content = null;
    target.lly_delete = null;
    target.tv_content_num = null;

    // Each listener holds the final target, so removing them drops the references from the views
    // back to the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyStartTimeView.setOnClickListener(null);
    llyStartTimeView = null;
    llyEndTimeView.setOnClickListener(null);
    llyEndTimeView = null;
    llyEducationNameView.setOnClickListener(null);
    llyEducationNameView = null;
    llyUnifiedView.setOnClickListener(null);
    llyUnifiedView = null;
    llyDeleteView.setOnClickListener(null);
    llyDeleteView = null;
  }
}
