/*
 * Binds ForgetPwdToAccountActivity to its layout. The constructor finds five views by resource id
 * and stores them in the activity's fields. It then attaches click listeners to the next button,
 * the back row and the school-selection row, and all three call the activity's single
 * onViewClicked, which must tell them apart by view id. unbind reverses the work and may run only
 * once per binding.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;

public class ForgetPwdToAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; unbind nulls it, and that null is how a second unbind call is
   * detected.
   */
  private ForgetPwdToAccountActivity target;

  private View viewLlySelectSchool;

  private View viewLlyBack;

  private View viewBtnNext;

  @UiThread
  public ForgetPwdToAccountActivity_ViewBinding(ForgetPwdToAccountActivity target) {
    // The window's decor view is the lookup root, so any id anywhere in the activity's view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToAccountActivity_ViewBinding(final ForgetPwdToAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", DorvabexEditText.class);
    target.etUserNum = Utils.findRequiredViewAsType(source, R.id.et_user_num, "field 'etUserNum'", DorvabexEditText.class);
    // findRequiredView throws when the id is missing from the layout, so a renamed or removed id
    // fails at bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
    // The same view is kept here as well as in the target's field so that unbind can still detach
    // its listener.
    viewBtnNext = view;
    // The debouncing wrapper ignores a click that arrives too soon after a previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_select_school, "method 'onViewClicked'");
    viewLlySelectSchool = view;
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
    ForgetPwdToAccountActivity target = this.target;
    // A repeated unbind fails fast instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSchool = null;
    target.etUser = null;
    target.etUserNum = null;
    target.btnNext = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous classes.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlySelectSchool.setOnClickListener(null);
    viewLlySelectSchool = null;
  }
}
