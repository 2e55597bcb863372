/*
 * Binds ForgetPwd1Activity's annotated fields to views in its layout and routes clicks on the
 * back, phone and email rows to the activity's onViewClicked. The constructor finds each required
 * view, casts it to the field's type and keeps the three clickable views so that unbind can later
 * remove their listeners. unbind nulls the activity's view fields and these listeners and works
 * only once; a second call throws IllegalStateException.
 */
package com.velrania.user.module.login.ui;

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
  /**
   * Set to null by unbind, so it also records whether the bindings are still live.
   */
  private ForgetPwd1Activity target;

  private View viewLlyBack;

  private View viewLlyFindPwdByPhone;

  private View viewLlyFindPwdByEmail;

  @UiThread
  public ForgetPwd1Activity_ViewBinding(ForgetPwd1Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwd1Activity_ViewBinding(final ForgetPwd1Activity target, View source) {
    this.target = target;

    View view;
    // If the id is not in the layout, findRequiredView fails with an error that names the field
    // and method from this description string.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one, so a quick double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Kept in a local before the field is cleared so the lines below can still reach the activity.
    ForgetPwd1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llyFindPwdByPhone = null;
    target.llyFindPwdByEmail = null;

    // The listeners are removed through the saved views, because the activity's fields were
    // already set to null above.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewLlyFindPwdByPhone.setOnClickListener(null);
    viewLlyFindPwdByPhone = null;
    viewLlyFindPwdByEmail.setOnClickListener(null);
    viewLlyFindPwdByEmail = null;
  }
}
