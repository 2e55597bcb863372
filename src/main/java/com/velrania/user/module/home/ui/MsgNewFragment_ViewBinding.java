/*
 * Binds MsgNewFragment's four view fields and sends clicks on the message tab, the interaction tab
 * and the add button to onViewClicked. The clickable views are kept in fields so unbind can detach
 * their listeners.
 */
package com.velrania.user.module.home.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class MsgNewFragment_ViewBinding implements Unbinder {
  private MsgNewFragment target;

  /**
   * msgClickView, interactionClickView and addClickView keep the views that have listeners,
   * because unbind must reach them after the fragment's fields are cleared.
   */
  private View msgClickView;
  private View interactionClickView;
  private View addClickView;

  @UiThread
  public MsgNewFragment_ViewBinding(final MsgNewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // lly_msg is needed both as a field and as a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.lly_msg, "field 'llyMsg' and method 'onViewClicked'");
    target.llyMsg = Utils.castView(view, R.id.lly_msg, "field 'llyMsg'", LinearLayout.class);
    msgClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap sends a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInteraction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tvInteraction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_interaction, "field 'llyInteraction' and method 'onViewClicked'");
    target.llyInteraction = Utils.castView(view, R.id.lly_interaction, "field 'llyInteraction'", LinearLayout.class);
    interactionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add has no field in the fragment. It is looked up only so a listener can be attached, and
    // it is kept in addClickView.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    addClickView = view;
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
    MsgNewFragment target = this.target;
    // A second call to unbind throws IllegalStateException because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.llyMsg = null;
    target.tvInteraction = null;
    target.llyInteraction = null;

    // Detaching the listeners stops these views from calling back into the fragment after unbind.
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    interactionClickView.setOnClickListener(null);
    interactionClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
