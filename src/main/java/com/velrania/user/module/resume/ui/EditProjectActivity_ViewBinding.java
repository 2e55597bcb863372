/*
 * Binds EditProjectActivity's layout onto its thirteen view fields and attaches debouncing click
 * listeners to five of them: the back row, the save text, the start and end time rows and the
 * delete row. Every listener forwards to the activity's onClick, which switches on the view id.
 * The five clickable views are also kept here so that unbind, which may run only once, can detach
 * their listeners after nulling the activity's fields.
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

public class EditProjectActivity_ViewBinding implements Unbinder {
  private EditProjectActivity target;

  /**
   * Each of the five view fields below holds one clickable view. They are assigned in the
   * constructor in the same order unbind clears them.
   */
  private View view2131624194;

  private View view2131624897;

  private View view2131624284;

  private View view2131624285;

  private View view2131624316;

  @UiThread
  public EditProjectActivity_ViewBinding(EditProjectActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProjectActivity_ViewBinding(final EditProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field and method if the id is absent. A
    // layout missing any of these ids therefore breaks the screen at bind time.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    view2131624194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The save text is both a field and a click source, and its click reaches onClick, which calls
    // save.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131624897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The start time label is bound as a plain field with no listener. Taps go to the row around
    // it, which opens the start picker.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_start_time, "field 'lly_start_time' and method 'onClick'");
    target.lly_start_time = Utils.castView(view, R.id.lly_start_time, "field 'lly_start_time'", LinearLayout.class);
    view2131624284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
    target.lly_end_time = Utils.castView(view, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
    view2131624285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three text inputs and the character counter are bound without listeners. The activity
    // adds its own text watchers to the inputs later.
    target.ev_project_name = Utils.findRequiredViewAsType(source, R.id.ev_project_name, "field 'ev_project_name'", EditText.class);
    target.ev_project_zz = Utils.findRequiredViewAsType(source, R.id.ev_project_zz, "field 'ev_project_zz'", EditText.class);
    target.et_project_ms = Utils.findRequiredViewAsType(source, R.id.et_project_ms, "field 'et_project_ms'", EditText.class);
    target.tv_project_ms_num = Utils.findRequiredViewAsType(source, R.id.tv_project_ms_num, "field 'tv_project_ms_num'", TextView.class);
    // The delete row is bound whether it is visible or not. Its click leads to the delete
    // confirmation.
    view = Utils.findRequiredView(source, R.id.lly_project_delete, "field 'lly_project_delete' and method 'onClick'");
    target.lly_project_delete = Utils.castView(view, R.id.lly_project_delete, "field 'lly_project_delete'", LinearLayout.class);
    view2131624316 = view;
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
    EditProjectActivity target = this.target;
    // Nulling target right after reading it makes a second unbind throw instead of clearing things
    // twice.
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
    target.ev_project_name = null;
    target.ev_project_zz = null;
    target.et_project_ms = null;
    target.tv_project_ms_num = null;
    target.lly_project_delete = null;

    // The listeners are removed through the stored view references, which stay valid after the
    // activity's fields have been nulled.
    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624897.setOnClickListener(null);
    view2131624897 = null;
    view2131624284.setOnClickListener(null);
    view2131624284 = null;
    view2131624285.setOnClickListener(null);
    view2131624285 = null;
    view2131624316.setOnClickListener(null);
    view2131624316 = null;
  }
}
