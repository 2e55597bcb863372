/*
 * Connects ForgetPwdForAccountSuccessActivity's fields to views in its layout. It also routes
 * clicks on the back button and the back bar to onViewClicked through debounced listeners. The
 * constructor looks views up by id and fails when a required one is missing, so it must run after
 * setContentView. unbind clears the activity's fields and both listeners, and may be called only
 * once.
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
import com.velrania.user.R;

public class ForgetPwdForAccountSuccessActivity_ViewBinding implements Unbinder {
  private ForgetPwdForAccountSuccessActivity target;

  private View btnBackView;

  private View llyBackView;

  @UiThread
  public ForgetPwdForAccountSuccessActivity_ViewBinding(ForgetPwdForAccountSuccessActivity target) {
    // Uses the window's decor view as the root, so the lookup covers all content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdForAccountSuccessActivity_ViewBinding(final ForgetPwdForAccountSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    // The back button is both a field and a click source. It is looked up once, cast to
    // ButtonForEdit, and its view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ButtonForEdit.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdForAccountSuccessActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPro = null;
    target.btnBack = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
