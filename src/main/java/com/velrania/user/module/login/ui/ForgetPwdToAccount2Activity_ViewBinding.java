/*
 * Connects ForgetPwdToAccount2Activity to its layout by filling the title, picture list, next
 * button and scroll view fields. Clicks on the next button, the back bar and the demo link go to
 * onViewClicked through debounced listeners. Lookups are by id and fail when a required view is
 * missing, so binding must follow setContentView. unbind nulls the four fields, removes the three
 * listeners, and throws if called twice.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.velrania.user.R;

public class ForgetPwdToAccount2Activity_ViewBinding implements Unbinder {
  private ForgetPwdToAccount2Activity target;

  private View btnNextView;

  private View llyBackView;

  private View lookDemoView;

  @UiThread
  public ForgetPwdToAccount2Activity_ViewBinding(ForgetPwdToAccount2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToAccount2Activity_ViewBinding(final ForgetPwdToAccount2Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nsv is bound only as a field; it takes no clicks.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The demo link has no field in the activity, so only its view is kept here for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.lly_look_demo, "method 'onViewClicked'");
    lookDemoView = view;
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
    ForgetPwdToAccount2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPic = null;
    target.btnNext = null;
    target.nsv = null;

    // Each listener is removed so these views no longer call onViewClicked on the old target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    lookDemoView.setOnClickListener(null);
    lookDemoView = null;
  }
}
