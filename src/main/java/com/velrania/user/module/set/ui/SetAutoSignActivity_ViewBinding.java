/*
 * Binds the title, switch, day label and day row of SetAutoSignActivity by id, and sends clicks on
 * the day row, back button and save button to its onViewClicked. unbind clears those fields and
 * the three listeners, and may be called only once.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;

/** 自动生成的 ViewBinding。 */
public class SetAutoSignActivity_ViewBinding implements Unbinder {
  private SetAutoSignActivity target;

  /**
   * The back and save buttons have no field in the activity, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View rlyDayView;
  private View backView;
  private View saveView;

  @UiThread
  public SetAutoSignActivity_ViewBinding(SetAutoSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAutoSignActivity_ViewBinding(final SetAutoSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_day, "field 'rlyDay' and method 'onViewClicked'");
    target.rlyDay = Utils.castView(view, R.id.rly_day, "field 'rlyDay'", RelativeLayout.class);
    rlyDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because lly_back is bound for clicks and is not
    // stored into any activity field.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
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
    SetAutoSignActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sb = null;
    target.tvDay = null;
    target.rlyDay = null;

    // Listeners are removed after the fields are cleared, because these views are held here and
    // not through the activity.
    rlyDayView.setOnClickListener(null);
    rlyDayView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
