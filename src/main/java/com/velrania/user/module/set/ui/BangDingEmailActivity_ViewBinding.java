/*
 * Ties BangDingEmailActivity's annotated fields to views found under a root view, and routes
 * clicks on the back area to target.onClick through a debouncing listener. unbind undoes both.
 * After unbind the fields are null, and a second unbind throws.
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

public class BangDingEmailActivity_ViewBinding implements Unbinder {
  private BangDingEmailActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View llyBackView;

  @UiThread
  public BangDingEmailActivity_ViewBinding(BangDingEmailActivity target) {
    // The window's decor view is the search root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingEmailActivity_ViewBinding(final BangDingEmailActivity target, View source) {
    this.target = target;

    View view;
    // lly_back is fetched as a plain View because it is both a field and a click source; castView
    // then checks its type. A missing required view throws, with this text naming what needed it.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener passes on one click from a burst of rapid ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPropmt = Utils.findRequiredViewAsType(source, R.id.tv_propmt, "field 'tvPropmt'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.btnBangEmail = Utils.findRequiredViewAsType(source, R.id.btn_bang_email, "field 'btnBangEmail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingEmailActivity target = this.target;
    // target is cleared below, so a second call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPropmt = null;
    target.tvEmail = null;
    target.btnBangEmail = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
