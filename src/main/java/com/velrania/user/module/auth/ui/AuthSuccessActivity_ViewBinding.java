/*
 * Binds AuthSuccessActivity's eight text views by id under the source view and wires the back row
 * to onViewClicked. That handler takes no argument, so the tapped view is dropped. unbind clears
 * the eight fields and the back listener, and throws on a second call.
 */
package com.velrania.user.module.auth.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener from the back row, which has no field in the
   * activity.
   */
  private View viewBack;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    // Uses the decor view as the root, so the lookup covers everything the activity set as
    // content; call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // References the constructor parameter, which is why unbind must also detach this listener
        // rather than rely on nulling the target field.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccessActivity target = this.target;
    // Makes unbind single-use: target is nulled right after this check, so a repeat call finds
    // null and throws.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.") ;
    }

    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvDepartment = null;
    target.tvMajor = null;
    target.tvYear = null;
    target.tvClass = null;
    target.tvNum = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
