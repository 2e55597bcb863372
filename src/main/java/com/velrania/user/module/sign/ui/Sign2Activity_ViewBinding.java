/*
 * Binds Sign2Activity's views by id into its fields and routes taps on the back and help views to
 * its onClick through debouncing listeners. unbind reverses every one of these steps.
 */
package com.velrania.user.module.sign.ui;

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
import com.velrania.user.common.view.FlowRadioGroup;

public class Sign2Activity_ViewBinding implements Unbinder {
  private Sign2Activity target;

  /**
   * Kept only so unbind can detach the click listeners it installed.
   */
  private View backView;
  private View rightView;

  @UiThread
  public Sign2Activity_ViewBinding(Sign2Activity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sign2Activity_ViewBinding(final Sign2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every listed view must exist.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops taps that arrive too close to a previous one before
    // forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rg_bar = Utils.findRequiredViewAsType(source, R.id.rg_bar, "field 'rg_bar'", FlowRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sign2Activity target = this.target;
    // Clearing target first makes a second unbind call fail here, instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.rg_bar = null;

    // Removing the listeners drops their references to the activity held by the views.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
