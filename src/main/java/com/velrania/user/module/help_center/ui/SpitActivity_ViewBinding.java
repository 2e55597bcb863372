/*
 * Binds SpitActivity's views and clicks in the ButterKnife pattern. The constructor looks up each
 * required view under the source, which defaults to the window's decor view, casts it and stores
 * it in the activity's fields. The back, history and submit views get DebouncingOnClickListener
 * instances that all forward to SpitActivity.onClick, which switches on the view id. The clickable
 * views are also kept here so unbind can remove their listeners. unbind nulls every field and
 * listener, and a second call throws IllegalStateException.
 */
package com.velrania.user.module.help_center.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.flycotablayout.widget.MsgView;
import com.velrania.user.R;

public class SpitActivity_ViewBinding implements Unbinder {
  private SpitActivity target;

  /**
   * Held only so unbind can detach the click listener; tvSubmitView has no matching field in the
   * activity.
   */
  private View llyBackView;
  private View tvRightView;
  private View tvSubmitView;

  @UiThread
  public SpitActivity_ViewBinding(SpitActivity target) {
    // Uses the decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpitActivity_ViewBinding(final SpitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every bound view.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.rvLab = Utils.findRequiredViewAsType(source, R.id.rv_lab, "field 'rvLab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rtvMsgTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip, "field 'rtvMsgTip'", MsgView.class);
    // The submit view is wired for clicks only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    SpitActivity target = this.target;
    if (target == null) {
      // Guards against unbinding twice; target is cleared just below, so a second call lands here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.rvPic = null;
    target.rvLab = null;
    target.tvRight = null;
    target.etPhone = null;
    target.rtvMsgTip = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
