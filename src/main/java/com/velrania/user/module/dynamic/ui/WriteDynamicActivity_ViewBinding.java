/*
 * Binds WriteDynamicActivity's text, counter, image grid, label flow and title views by id under a
 * root view. It routes clicks from the publish text, the back area and the labels area to the
 * single onViewClicked(View), which switches on the view's id. The one-argument constructor uses
 * the window's decor view as the root. unbind releases everything this constructor set.
 */
package com.velrania.user.module.dynamic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.common.view.ImageEditText;

public class WriteDynamicActivity_ViewBinding implements Unbinder {
  private WriteDynamicActivity target;

  private View tvRightView;

  private View llyBackView;

  private View llyLabsView;

  @UiThread
  public WriteDynamicActivity_ViewBinding(WriteDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteDynamicActivity_ViewBinding(final WriteDynamicActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both a field and a click source, so it is looked up once, cast to TextView, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // All three click sources pass the clicked view along, because onViewClicked tells them apart
    // by id. Debouncing ignores rapid repeat taps, which keeps a double tap from publishing twice
    // in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing id or a view of the wrong type throws at bind time, with the field name in the
    // message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ImageEditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.flowLabs = Utils.findRequiredViewAsType(source, R.id.flow_labs, "field 'flowLabs'", FlowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_labs, "method 'onViewClicked'");
    llyLabsView = view;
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
    WriteDynamicActivity target = this.target;
    // A second unbind throws. The target is detached first, then its seven view fields are nulled,
    // and the three stored views lose their click listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etContent = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.rvImgs = null;
    target.flowLabs = null;
    target.tvTitle = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyLabsView.setOnClickListener(null);
    llyLabsView = null;
  }
}
