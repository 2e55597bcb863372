/*
 * Binds ForgetPwdToEmail3Activity's annotated fields to views in its layout and routes clicks on
 * the back row and the submit button to the activity's onViewClicked. The constructor finds and
 * casts each required view and keeps the two clickable ones so that unbind can remove their
 * listeners. unbind nulls every bound field and listener and throws IllegalStateException if it is
 * called a second time.
 */
package com.velrania.user.module.login.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class ForgetPwdToEmail3Activity_ViewBinding implements Unbinder {
  private ForgetPwdToEmail3Activity target;

  private View viewLlyBack;

  private View viewBtnSubmit;

  @UiThread
  public ForgetPwdToEmail3Activity_ViewBinding(ForgetPwdToEmail3Activity target) {
    // Searches from the window's decor view, so setContentView must come first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToEmail3Activity_ViewBinding(final ForgetPwdToEmail3Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Setting a click listener also marks the button clickable; the activity's initToolbar runs
    // after binding and turns that off again until text is entered.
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
    ForgetPwdToEmail3Activity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etEmail = null;
    target.btnSubmit = null;

    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
