/*
 * Binds ForgetPwdToEmail2Activity's view fields to views found by id and sends clicks on the back
 * area, the resend button and the right-hand text to onViewClicked. The constructor looks up six
 * views under one root and puts a listener on three of them. unbind detaches those three listeners
 * and nulls all six fields, and may be called only once.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class ForgetPwdToEmail2Activity_ViewBinding implements Unbinder {
  private ForgetPwdToEmail2Activity target;

  private View viewLlyBack;

  private View viewBtnReSend;

  private View viewTvRight;

  @UiThread
  public ForgetPwdToEmail2Activity_ViewBinding(ForgetPwdToEmail2Activity target) {
    // Defaults the root to the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdToEmail2Activity_ViewBinding(final ForgetPwdToEmail2Activity target, View source
      ) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string describes the field
    // and method in that error.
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
    // tv_email only shows text, so it is looked up and cast in one step with no listener.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reSend, "field 'btnReSend' and method 'onViewClicked'");
    target.btnReSend = Utils.castView(view, R.id.btn_reSend, "field 'btnReSend'", Button.class);
    viewBtnReSend = view;
    // The debouncing listener drops rapid repeat presses, so a quick double tap on resend calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // Clicks on the right-hand text reach onViewClicked and open the email input screen.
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
    ForgetPwdToEmail2Activity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvEmail = null;
    target.btnReSend = null;
    target.tvRight = null;

    // The stored view references allow the listeners to be removed after the activity's fields are
    // set to null.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewBtnReSend.setOnClickListener(null);
    viewBtnReSend = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
