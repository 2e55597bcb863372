/*
 * Wires the school-job edit screen's views onto its activity's fields and sends clicks on five of
 * them (back, right-hand text, start time, end time, delete) to the activity's one onClick method.
 * The constructor looks up every view under a root view, and the clickable ones are also kept in
 * fields here. unbind reverses all of it: it clears the activity's view fields, then detaches and
 * drops each listener. It may run only once per binding.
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

public class EditSchoolJobActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set back to null by unbind, which is how a second unbind call is
   * detected.
   */
  private EditSchoolJobActivity target;

  /**
   * Clickable views are held here as well as on the activity, so unbind can still reach them to
   * remove listeners after the activity's fields are nulled.
   */
  private View viewLlyBack;
  private View viewTvRight;
  private View viewLlyStartTime;
  private View viewLlyEndTime;
  private View viewLlyDelete;

  @UiThread
  public EditSchoolJobActivity_ViewBinding(EditSchoolJobActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolJobActivity_ViewBinding(final EditSchoolJobActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped and then cast, so one View reference serves the activity
    // field, the saved field here and the listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        // All five listeners call the same onClick, so the activity must tell them apart by the
        // view's id.
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in a single call and are not kept here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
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
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
    target.lly_end_time = Utils.castView(view, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
    viewLlyEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_delete, "field 'lly_delete' and method 'onClick'");
    target.lly_delete = Utils.castView(view, R.id.lly_delete, "field 'lly_delete'", LinearLayout.class);
    viewLlyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolJobActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.tv_start_time = null;
    target.lly_start_time = null;
    target.tv_end_time = null;
    target.lly_end_time = null;
    target.et_name = null;
    target.et_content = null;
    target.tv_content_num = null;
    target.lly_delete = null;

    // Removing each listener breaks the view-to-activity link that the captured target created.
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
