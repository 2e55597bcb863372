/*
 * Binds BangDingPhone3Activity's views to its fields and sends clicks on the back row,
 * forgotten-password text and submit button to the activity's onClick. The constructor finds and
 * casts each required view by id, searching the decor view or a given root, and keeps the three
 * clickable views. unbind nulls the activity's fields, detaches those listeners and throws if
 * called a second time.
 */
package com.velrania.user.activity;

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

public class BangDingPhone3Activity_ViewBinding implements Unbinder {
  private BangDingPhone3Activity target;

  private View llyBackView;

  private View tvForgetPasswordView;

  private View btnSubmitView;

  @UiThread
  public BangDingPhone3Activity_ViewBinding(BangDingPhone3Activity target) {
    // Searches from the window's root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingPhone3Activity_ViewBinding(final BangDingPhone3Activity target, View source) {
    this.target = target;

    View view;
    // Views that take a click are found untyped, then cast, so the same reference can be stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // Debounced, so a burst of quick taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingPhone3Activity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above fail on any later call.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etOldPwd = null;
    target.tvForgetPassword = null;
    target.btnSubmit = null;

    // Detaching the listeners removes the references that kept the activity reachable through
    // these views.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
