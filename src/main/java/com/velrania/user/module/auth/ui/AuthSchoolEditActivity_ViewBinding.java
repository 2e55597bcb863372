/*
 * Binds the school authentication edit form's views to fields of AuthSchoolEditActivity and sends
 * clicks from nine views to its onViewClicked. The constructor finds eight text views by id and
 * stores them on the activity. It then gives each clickable view a debouncing listener and keeps
 * the view in a field of this class, because the activity holds no reference to those views.
 * unbind clears the activity's fields and detaches every listener, and it may be called at most
 * once.
 */
package com.velrania.user.module.auth.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AuthSchoolEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already released.
   */
  private AuthSchoolEditActivity target;

  /**
   * The clickable rows and the button are held only here, so these fields are the only handles
   * unbind has for removing their listeners.
   */
  private View viewRlyName;

  private View viewRlySchool;

  private View viewBtnAuth;

  private View viewRlyDepartment;

  private View viewRlyMajor;

  private View viewRlyYear;

  private View viewRlyClass;

  private View viewRlyNum;

  private View viewLlyBack;

  @UiThread
  public AuthSchoolEditActivity_ViewBinding(AuthSchoolEditActivity target) {
    // Searching from the decor view reaches the whole content layout, so this constructor must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSchoolEditActivity_ViewBinding(final AuthSchoolEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type and names the field
    // in the message, so a layout mismatch fails at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Clickable views are found untyped, because the activity needs only their clicks, not a typed
    // field.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass,
    // so a quick double tap on a row opens one picker rather than two. The clicked view is passed
    // on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_name, "method 'onViewClicked'");
    viewRlyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_school, "method 'onViewClicked'");
    viewRlySchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_department, "method 'onViewClicked'");
    viewRlyDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_major, "method 'onViewClicked'");
    viewRlyMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_year, "method 'onViewClicked'");
    viewRlyYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_class, "method 'onViewClicked'");
    viewRlyClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_num, "method 'onViewClicked'");
    viewRlyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button shares the same handler, and debouncing it helps keep a fast double tap
    // from sending the request twice.
    view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onViewClicked'");
    viewBtnAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSchoolEditActivity target = this.target;
    // A second call fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvDepartment = null;
    target.tvMajor = null;
    target.tvYear = null;
    target.tvClass = null;
    target.tvNum = null;

    // Removing the listeners drops the references that the anonymous listeners hold back to the
    // activity.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewRlyName.setOnClickListener(null);
    viewRlyName = null;
    viewRlySchool.setOnClickListener(null);
    viewRlySchool = null;
    viewRlyDepartment.setOnClickListener(null);
    viewRlyDepartment = null;
    viewRlyMajor.setOnClickListener(null);
    viewRlyMajor = null;
    viewRlyYear.setOnClickListener(null);
    viewRlyYear = null;
    viewRlyClass.setOnClickListener(null);
    viewRlyClass = null;
    viewRlyNum.setOnClickListener(null);
    viewRlyNum = null;
    viewBtnAuth.setOnClickListener(null);
    viewBtnAuth = null;
  }
}
