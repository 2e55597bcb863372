/*
 * Looks up the activity's annotated view fields by id under a root view and routes clicks on
 * lly_back, tv_right, lly_start_time and lly_end_time to the activity's single onClick switch. The
 * constructor must run after the content view is set, because a missing id makes the required-view
 * lookup throw. unbind reverses everything: it nulls every field and removes the four click
 * listeners. It may be called only once.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EditSchoolPracticeActivity_ViewBinding implements Unbinder {
  private EditSchoolPracticeActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View llyBackView;

  private View tvRightView;

  private View llyStartTimeView;

  private View llyEndTimeView;

  @UiThread
  public EditSchoolPracticeActivity_ViewBinding(EditSchoolPracticeActivity target) {
    // Activity form: searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolPracticeActivity_ViewBinding(final EditSchoolPracticeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    llyBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, then passes the view to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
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
    llyStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
    target.lly_end_time = Utils.castView(view, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
    llyEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_curriculum_name = Utils.findRequiredViewAsType(source, R.id.et_curriculum_name, "field 'et_curriculum_name'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolPracticeActivity target = this.target;
    // Clearing target first makes any second call fail with this exception instead of acting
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
    target.et_name = null;
    target.et_curriculum_name = null;
    target.et_content = null;
    target.tv_content_num = null;
    target.recycler_view = null;

    // Removing the listeners stops these views from still holding references back to the activity
    // through the click callbacks.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyStartTimeView.setOnClickListener(null);
    llyStartTimeView = null;
    llyEndTimeView.setOnClickListener(null);
    llyEndTimeView = null;
  }
}
