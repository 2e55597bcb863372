/*
 * Ties BangDingPhone2Activity's seven annotated fields to views found under a root view. Clicks on
 * the back area, the get-code button and the finish button go to target.onClick through debouncing
 * listeners. Each clicked view is stored so unbind can detach its listener. unbind nulls the
 * fields and listeners, and calling it twice throws.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class BangDingPhone2Activity_ViewBinding implements Unbinder {
  private BangDingPhone2Activity target;

  /**
   * These three click sources are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View getCodeView;

  private View finishView;

  @UiThread
  public BangDingPhone2Activity_ViewBinding(BangDingPhone2Activity target) {
    // The window's decor view is the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingPhone2Activity_ViewBinding(final BangDingPhone2Activity target, View source) {
    this.target = target;

    View view;
    // A missing required view throws at bind time, with this text naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The pattern is the same as for the back area: find the view, check its type, keep it, then
    // attach the click.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    getCodeView = view;
    // Rapid repeat taps reach onClick once, which limits duplicate code requests from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The listener is attached no matter how the button looks; the activity's setClickable(false)
    // is what blocks clicks until both fields hold text.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    finishView = view;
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
    BangDingPhone2Activity target = this.target;
    // target is cleared below, so a second call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.btnGetCode = null;
    target.etCode = null;
    target.btnFinish = null;

    // Detaching each listener drops the anonymous classes' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
