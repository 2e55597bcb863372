/*
 * Binds ForgetPwd1Activity's view fields to views found by id and sends clicks on the back, phone
 * and email areas to onViewClicked. The constructor looks up every view under one root and
 * attaches a listener to each of the three clickable areas. unbind detaches those listeners and
 * clears the fields. It may run only once, because it clears target and throws if target is
 * already null.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class ForgetPwd1Activity_ViewBinding implements Unbinder {
  private ForgetPwd1Activity target;

  private View viewLlyBack;

  private View viewLlyFindPwdByPhone;

  private View viewLlyFindPwdByEmail;

  @UiThread
  public ForgetPwd1Activity_ViewBinding(ForgetPwd1Activity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwd1Activity_ViewBinding(final ForgetPwd1Activity target, View source) {
    this.target = target;

    View view;
    // Throws if lly_back is not in the layout; the string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // Every clickable area gets its own debouncing listener, which filters rapid repeat clicks and
    // then calls onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title and toolbar get no click handler, so they are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lly_find_pwd_by_phone, "field 'llyFindPwdByPhone' and method 'onViewClicked'");
    target.llyFindPwdByPhone = Utils.castView(view, R.id.lly_find_pwd_by_phone, "field 'llyFindPwdByPhone'", LinearLayout.class);
    viewLlyFindPwdByPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_find_pwd_by_email, "field 'llyFindPwdByEmail' and method 'onViewClicked'");
    target.llyFindPwdByEmail = Utils.castView(view, R.id.lly_find_pwd_by_email, "field 'llyFindPwdByEmail'", LinearLayout.class);
    viewLlyFindPwdByEmail = view;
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
    ForgetPwd1Activity target = this.target;
    // Guards against a second unbind, which would otherwise act on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llyFindPwdByPhone = null;
    target.llyFindPwdByEmail = null;

    // Listeners are removed through the stored view references, since the activity's fields were
    // nulled just above.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlyFindPwdByPhone.setOnClickListener(null);
    viewLlyFindPwdByPhone = null;
    viewLlyFindPwdByEmail.setOnClickListener(null);
    viewLlyFindPwdByEmail = null;
  }
}
