/*
 * Binds BandDingEmail3Activity's back area, title, toolbar, email text, resend button and tv_right
 * by id. Clicks on the back area, the resend button and tv_right go through debounced listeners to
 * the one onClick, which must tell them apart by view id. unbind clears all six fields and the
 * three listeners, and it throws if the binding was already cleared.
 */
package com.velrania.user.module.set.ui;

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

public class BandDingEmail3Activity_ViewBinding implements Unbinder {
  private BandDingEmail3Activity target;

  private View llyBackView;
  private View btnReSendView;
  private View tvRightView;

  @UiThread
  public BandDingEmail3Activity_ViewBinding(BandDingEmail3Activity target) {
    // Binds against the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandDingEmail3Activity_ViewBinding(final BandDingEmail3Activity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // A missing id fails here, with an error naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_reSend, "field 'btnReSend' and method 'onClick'");
    target.btnReSend = Utils.castView(view, R.id.btn_reSend, "field 'btnReSend'", Button.class);
    btnReSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // Also a click target, not only a label.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BandDingEmail3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvEmail = null;
    target.btnReSend = null;
    target.tvRight = null;

    // The three saved views are detached one by one so that none keeps a listener pointing at the
    // activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnReSendView.setOnClickListener(null);
    btnReSendView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
