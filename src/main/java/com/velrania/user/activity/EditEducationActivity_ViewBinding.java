/*
 * Looks up the views of the education edit screen in a given root view and stores them in the
 * target activity's fields, then wires seven of them to the activity's single onClick handler.
 * Each lookup names the field and, for clickable views, the method, so a missing id or a wrong
 * widget type fails at construction with that text in the exception. The clickable views are also
 * held here so that unbind can later clear their listeners after nulling the activity's fields;
 * unbind may run only once per binding.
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

public class EditEducationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is how a second unbind is detected.
   */
  private EditEducationActivity target;

  /**
   * view1 to view7 keep the clickable views (back, right action, start time, end time, education
   * level, unified, delete) so unbind can detach their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  @UiThread
  public EditEducationActivity_ViewBinding(EditEducationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEducationActivity_ViewBinding(final EditEducationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: an absent id raises an exception rather than leaving the field null, and
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    view1 = view;
    // Debounced so that a burst of taps results in one onClick call; every clickable view here
    // routes to the same target method, which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2 = view;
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
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_end_time, "field 'lly_end_time' and method 'onClick'");
    target.lly_end_time = Utils.castView(view, R.id.lly_end_time, "field 'lly_end_time'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // et_university_name and ev_profession_name are text inputs with no click handling; the
    // education level row below follows the same clickable pattern as the rows above.
    target.et_university_name = Utils.findRequiredViewAsType(source, R.id.et_university_name, "field 'et_university_name'", EditText.class);
    target.ev_profession_name = Utils.findRequiredViewAsType(source, R.id.ev_profession_name, "field 'ev_profession_name'", EditText.class);
    target.tv_education_name = Utils.findRequiredViewAsType(source, R.id.tv_education_name, "field 'tv_education_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_education_name, "field 'lly_education_name' and method 'onClick'");
    target.lly_education_name = Utils.castView(view, R.id.lly_education_name, "field 'lly_education_name'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_unified = Utils.findRequiredViewAsType(source, R.id.tv_unified, "field 'tv_unified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_unified, "field 'lly_unified' and method 'onClick'");
    target.lly_unified = Utils.castView(view, R.id.lly_unified, "field 'lly_unified'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lly_delete, "field 'lly_delete' and method 'onClick'");
    target.lly_delete = Utils.castView(view, R.id.lly_delete, "field 'lly_delete'", LinearLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEducationActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding no longer keeps the activity reachable.
    this.target = null;

    // Fields are nulled so the activity stops referencing its views once it is unbound.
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

    // Removing each listener drops the anonymous listener's captured reference to the target, then
    // the stored view is released.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
