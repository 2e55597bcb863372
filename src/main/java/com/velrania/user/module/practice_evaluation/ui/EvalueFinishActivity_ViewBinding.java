/*
 * Binds EvalueFinishActivity's title and share-row views and routes the back, QQ and WeChat views
 * to its onViewClicked. unbind undoes all of it by clearing the activity's fields and the click
 * listeners. The binding can be cleared only once.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class EvalueFinishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the binding as already cleared.
   */
  private EvalueFinishActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewWeixin;

  private View viewQq;

  @UiThread
  public EvalueFinishActivity_ViewBinding(EvalueFinishActivity target) {
    // Binds against the window's decor view, so lookups search the whole hierarchy installed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalueFinishActivity_ViewBinding(final EvalueFinishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or has the wrong type, and the quoted
    // description names the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llySharl = Utils.findRequiredViewAsType(source, R.id.lly_sharl, "field 'llySharl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewBack = view;
    // All three clickable views route to the same onViewClicked, which dispatches on the view id.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onViewClicked'");
    viewWeixin = view;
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
    EvalueFinishActivity target = this.target;
    // A second unbind throws instead of silently passing, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llySharl = null;

    // Removing the listeners drops the views' references to the activity, since each anonymous
    // listener captures target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
  }
}
