/*
 * Connects ForgetPwdToAccount3Activity's title, phone, code, two password fields and next button
 * to views in its layout. Clicks on the next button and the back bar go to onViewClicked through
 * debounced listeners. Lookups fail when a required view is missing, so binding must come after
 * setContentView. unbind nulls the six fields, clears both listeners, and throws on a second call.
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

public class ForgetPwdToAccount3Activity_ViewBinding implements Unbinder {
  private ForgetPwdToAccount3Activity target;

  private View btnNextView;

  private View llyBackView;

  @UiThread
  public ForgetPwdToAccount3Activity_ViewBinding(ForgetPwdToAccount3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToAccount3Activity_ViewBinding(final ForgetPwdToAccount3Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The input fields are looked up as DorvabexEditText, so the lookup fails if the layout holds
    // another view type under that id.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", DorvabexEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", DorvabexEditText.class);
    target.etNewPwd1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_1, "field 'etNewPwd1'", DorvabexEditText.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_2, "field 'etNewPwd2'", DorvabexEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back bar is only a click source, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdToAccount3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the null check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.etNewPwd1 = null;
    target.etNewPwd2 = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
