/*
 * Binds SafeActivity's views, found under a root view, into the activity's fields and attaches
 * click listeners to four rows. Each of the four listeners forwards to the single target.onClick.
 * The constructor does all finding and casting up front, so a missing or wrongly typed view fails
 * at bind time rather than later. unbind undoes both steps: it nulls the activity's fields and
 * detaches the listeners. It may run only once, because the first call clears target.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here is how unbind recognises a second call.
   */
  private SafeActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still reach them
   * to remove their listeners after the fields are nulled.
   */
  private View viewBack;

  private View viewModifyPwd;

  private View viewBindPhone;

  private View viewBindEmail;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if lly_back is absent; the description string is only used to name
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewBack = view;
    // A debouncing listener filters rapid repeat taps before calling doClick, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSafeGrade = Utils.findRequiredViewAsType(source, R.id.tv_safe_grade, "field 'tvSafeGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_modify_pwd, "field 'rlyModifyPwd' and method 'onClick'");
    target.rlyModifyPwd = Utils.castView(view, R.id.rly_modify_pwd, "field 'rlyModifyPwd'", RelativeLayout.class);
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhoneBindState = Utils.findRequiredViewAsType(source, R.id.tv_phone_bind_state, "field 'tvPhoneBindState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_bind_phone, "field 'rlyBindPhone' and method 'onClick'");
    target.rlyBindPhone = Utils.castView(view, R.id.rly_bind_phone, "field 'rlyBindPhone'", RelativeLayout.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmailBindState = Utils.findRequiredViewAsType(source, R.id.tv_email_bind_state, "field 'tvEmailBindState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_bind_email, "field 'rlyBindEmail' and method 'onClick'");
    target.rlyBindEmail = Utils.castView(view, R.id.rly_bind_email, "field 'rlyBindEmail'", RelativeLayout.class);
    viewBindEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvSafeGrade = null;
    target.rlyModifyPwd = null;
    target.tvPhoneBindState = null;
    target.rlyBindPhone = null;
    target.tvEmailBindState = null;
    target.rlyBindEmail = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewBindEmail.setOnClickListener(null);
    viewBindEmail = null;
  }
}
