/*
 * Binds ForgetPwdToEmail2Activity to its layout. The constructor fills five view fields. The back
 * row and the OK button also get click listeners that both call the activity's onViewClicked. The
 * title, email and right-hand text views are only looked up and type-checked. unbind clears the
 * fields and both listeners, and may run only once.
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
import com.velrania.user.R;

public class ForgetPwdToEmail2Activity_ViewBinding implements Unbinder {
  private ForgetPwdToEmail2Activity target;

  private View viewLlyBack;

  private View viewBtnOk;

  @UiThread
  public ForgetPwdToEmail2Activity_ViewBinding(ForgetPwdToEmail2Activity target) {
    // The decor view is the lookup root, so ids from the whole activity window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToEmail2Activity_ViewBinding(final ForgetPwdToEmail2Activity target,
      View source) {
    this.target = target;

    View view;
    // The back row is both a field and a click source. It is fetched once, cast for the field and
    // kept in viewLlyBack so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing wrapper drops a click that follows too closely on a previous one, so OK
    // cannot launch the login screen twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ButtonForEdit.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws if tv_right is missing or is not a TextView.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdToEmail2Activity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.tvEmail = null;
    target.btnOk = null;
    target.tvRight = null;

    // Listeners are removed so the views stop holding the activity through the anonymous classes.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
