/*
 * Binds ForgetPwdToEmailActivity to its layout. It fills four view fields and attaches click
 * listeners to four views: the back row, the submit button, the account row and the go-to-phone
 * link. Every listener calls the activity's single onViewClicked, which switches on the view id.
 * The account row and the phone link are only click sources with no field. unbind clears all of it
 * once and throws on a repeated call.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;

public class ForgetPwdToEmailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private ForgetPwdToEmailActivity target;

  private View viewLlyBack;

  private View viewLlyAccount;

  private View viewBtnSubmit;

  private View viewTvGoPhone;

  @UiThread
  public ForgetPwdToEmailActivity_ViewBinding(ForgetPwdToEmailActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToEmailActivity_ViewBinding(final ForgetPwdToEmailActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once, cast into the field and kept in viewLlyBack for listener removal; a missing id
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing wrapper drops a click that arrives too soon after a previous one, so the
    // submit request cannot be sent twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", DorvabexEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ButtonForEdit.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get a listener only; they are kept just so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.lly_account, "method 'onViewClicked'");
    viewLlyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_phone, "method 'onViewClicked'");
    viewTvGoPhone = view;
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
    ForgetPwdToEmailActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.etEmail = null;
    target.btnSubmit = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlyAccount.setOnClickListener(null);
    viewLlyAccount = null;
    viewTvGoPhone.setOnClickListener(null);
    viewTvGoPhone = null;
  }
}
