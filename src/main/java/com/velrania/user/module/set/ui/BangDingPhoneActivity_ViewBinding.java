/*
 * Binds BangDingPhoneActivity's toolbar, title, prompt, phone text and button fields from a root
 * view, and routes only back-layout clicks to the activity's onClick. unbind clears those fields
 * and the back listener. It throws on a second call because target is already null.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class BangDingPhoneActivity_ViewBinding implements Unbinder {
  private BangDingPhoneActivity target;

  /**
   * The one view whose click listener unbind has to remove.
   */
  private View llyBackView;

  @UiThread
  public BangDingPhoneActivity_ViewBinding(BangDingPhoneActivity target) {
    // Uses the decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingPhoneActivity_ViewBinding(final BangDingPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPropmt = Utils.findRequiredViewAsType(source, R.id.tv_propmt, "field 'tvPropmt'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // No listener is attached to the button here; the activity's updateBindState assigns one at
    // runtime depending on whether a number is bound.
    target.btnBangPhone = Utils.findRequiredViewAsType(source, R.id.btn_bang_phone, "field 'btnBangPhone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingPhoneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPropmt = null;
    target.tv_phone = null;
    target.btnBangPhone = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
