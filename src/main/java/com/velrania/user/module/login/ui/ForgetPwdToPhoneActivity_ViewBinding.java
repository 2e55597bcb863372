/*
 * Binds ForgetPwdToPhoneActivity to its layout. It fills six view fields: the title, four input
 * fields and the OK button. It attaches click listeners to four views: OK, the back row, the
 * go-to-email link and the account row. Every listener calls the activity's onViewClicked, which
 * dispatches on the view id. unbind nulls the fields and detaches the listeners, and it may run
 * only once.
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

public class ForgetPwdToPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a repeated unbind is caught.
   */
  private ForgetPwdToPhoneActivity target;

  private View viewBtnOk;

  private View viewLlyBack;

  private View viewTvGoEmail;

  private View viewLlyAccount;

  @UiThread
  public ForgetPwdToPhoneActivity_ViewBinding(ForgetPwdToPhoneActivity target) {
    // The decor view is the lookup root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToPhoneActivity_ViewBinding(final ForgetPwdToPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has the wrong class, so
    // layout mismatches surface at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", DorvabexEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", DorvabexEditText.class);
    target.etNewPwd1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_1, "field 'etNewPwd1'", DorvabexEditText.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_2, "field 'etNewPwd2'", DorvabexEditText.class);
    // OK is both a field and a click source. It is fetched once, cast for the field and kept in
    // viewBtnOk for unbind.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ButtonForEdit.class);
    viewBtnOk = view;
    // The debouncing wrapper drops a click that arrives too soon after a previous one, so the
    // reset is not submitted twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back row, email link and account row get listeners only; their views are stored just so
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_email, "method 'onViewClicked'");
    viewTvGoEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_account, "method 'onViewClicked'");
    viewLlyAccount = view;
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
    ForgetPwdToPhoneActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.etNewPwd1 = null;
    target.etNewPwd2 = null;
    target.btnOk = null;

    // Detaching the listeners keeps the views from holding the activity through the anonymous
    // classes.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewTvGoEmail.setOnClickListener(null);
    viewTvGoEmail = null;
    viewLlyAccount.setOnClickListener(null);
    viewLlyAccount = null;
  }
}
