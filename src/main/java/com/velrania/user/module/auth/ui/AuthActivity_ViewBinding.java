/*
 * Connects AuthActivity's annotated fields and its click handler to the views of a layout. The
 * constructor looks up each view by id and assigns it to the target's field. It also sets a
 * DebouncingOnClickListener on each of the eight clickable views, forwarding to onViewClicked, and
 * keeps those views in its own fields. unbind reverses all of this, and only once: it clears the
 * target's fields, removes every listener and drops the stored views.
 */
package com.velrania.user.module.auth.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is also the already-unbound flag checked there.
   */
  private AuthActivity target;

  /**
   * The click views are held here only so that unbind can remove their listeners. None of them is
   * a field on the activity.
   */
  private View viewBack;

  private View viewSchool;

  private View viewDepartment;

  private View viewMajor;

  private View viewYear;

  private View viewClass;

  private View viewAuth;

  private View viewAuthError;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // AuthActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the member in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls onViewClicked once. The same pattern repeats for every clickable view
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_school, "method 'onViewClicked'");
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_department, "method 'onViewClicked'");
    viewDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_major, "method 'onViewClicked'");
    viewMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_year, "method 'onViewClicked'");
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_class, "method 'onViewClicked'");
    viewClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onViewClicked'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_error, "method 'onViewClicked'");
    viewAuthError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // A second call throws IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call fails the guard above.
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.tvSchool = null;
    target.tvDepartment = null;
    target.tvMajor = null;
    target.tvYear = null;
    target.tvClass = null;
    target.etNum = null;
    target.tvPrompt = null;

    // The anonymous listeners capture target, so removing them ends the views' references to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewDepartment.setOnClickListener(null);
    viewDepartment = null;
    viewMajor.setOnClickListener(null);
    viewMajor = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewClass.setOnClickListener(null);
    viewClass = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
    viewAuthError.setOnClickListener(null);
    viewAuthError = null;
  }
}
