/*
 * Connects Reg2Activity's layout to its five view fields and routes its three clickable views to
 * onViewClicked. The one-argument constructor binds against the window decor view, so it depends
 * on the content view already being set. A missing id or a mismatched view type throws while
 * binding. unbind clears the fields, detaches the listeners and drops the kept views, and a second
 * call throws.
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

public class Reg2Activity_ViewBinding implements Unbinder {
  private Reg2Activity target;

  /**
   * These views are kept only so unbind can remove the click listeners attached to them.
   */
  private View viewTvRight;

  private View viewBtnFinish;

  private View viewLlyBack;

  @UiThread
  public Reg2Activity_ViewBinding(Reg2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Reg2Activity_ViewBinding(final Reg2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // A debouncing listener drops a click that arrives before the previous one has been
    // dispatched, which keeps a double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", DorvabexEditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", DorvabexEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ButtonForEdit.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back container only gets a listener; Reg2Activity has no field for it, so viewLlyBack is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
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
    Reg2Activity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of touching views
    // that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.btnFinish = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
