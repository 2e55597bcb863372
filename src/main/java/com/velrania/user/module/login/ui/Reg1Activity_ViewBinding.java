/*
 * Connects Reg1Activity's layout to its view fields and routes four clickable views to the
 * activity's single onViewClicked handler. The one-argument constructor looks everything up under
 * the activity's window decor view, so it only works once the content view has been set. Each
 * required lookup throws if the id is absent or the view has an unexpected type, so a layout
 * change that drops or retypes one of these views fails at bind time. unbind undoes the work: it
 * nulls the activity's fields, detaches the listeners and drops the kept views, and it throws if
 * called a second time.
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
import com.dorvabex.weight.DorvabexCheckBox;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;

public class Reg1Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private Reg1Activity target;

  /**
   * These kept views exist only so unbind can remove their click listeners later.
   */
  private View viewLlyBack;

  private View viewBtnNext;

  private View viewTvRight;

  /**
   * tv_reg_protocol has no field on the activity, so this is the only reference to it that unbind
   * can use.
   */
  private View viewTvRegProtocol;

  @UiThread
  public Reg1Activity_ViewBinding(Reg1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Reg1Activity_ViewBinding(final Reg1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // Every click goes through a debouncing listener, which swallows a click that arrives before
    // the previous one has been dispatched, so a fast double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", DorvabexEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNetCode = Utils.findRequiredViewAsType(source, R.id.et_net_code, "field 'etNetCode'", DorvabexEditText.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", DorvabexEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", DorvabexCheckBox.class);
    // The protocol text only gets a click listener; the activity never receives a reference to
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_reg_protocol, "method 'onViewClicked'");
    viewTvRegProtocol = view;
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
    Reg1Activity target = this.target;
    // The target reference is cleared before anything else, so an exception here means unbind has
    // already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after it is unbound.
    target.llyBack = null;
    target.etPhone = null;
    target.btnNext = null;
    target.etNetCode = null;
    target.etPwd1 = null;
    target.tvRight = null;
    target.cb = null;

    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvRegProtocol.setOnClickListener(null);
    viewTvRegProtocol = null;
  }
}
