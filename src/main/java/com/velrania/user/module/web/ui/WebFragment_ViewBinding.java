/*
 * Binds WebFragment's toolbar, title, progress, empty-state and content view fields to views found
 * by id inside a given root view. Clicks on the back area go to the fragment's onViewClicked.
 * unbind nulls every field and removes that listener, and it can run only once.
 */
package com.velrania.user.module.web.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.CompatToolbar;
import com.dorvabex.weight.DorvabexEmptyView;
import com.dorvabex.weight.flycotablayout.widget.MsgView;
import com.velrania.user.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  /**
   * Kept because lly_back is the only view given a listener, and unbind needs it after the
   * target's field has been cleared.
   */
  private View llyBackView;

  /**
   * Unlike the activity binding, this class has no single-argument form, so the caller must supply
   * the root view to search.
   */
  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain view so the same reference can get the listener, then cast to LinearLayout.
    // A missing id or a wrong type throws, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // Clicks go through the debouncing listener, so taps in quick succession are filtered before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rtvMsgTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip, "field 'rtvMsgTip'", MsgView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
    // vLineShadow and includeToolbar are bound as plain views, so no type cast is checked for
    // them.
    target.vLineShadow = Utils.findRequiredView(source, R.id.v_line_shadow, "field 'vLineShadow'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.includeToolbar = Utils.findRequiredView(source, R.id.include_toolbar, "field 'includeToolbar'");
    target.flyContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'flyContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run against a
    // half-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight2 = null;
    target.tvRight = null;
    target.rtvMsgTip = null;
    target.toolbar = null;
    target.vLineShadow = null;
    target.progressBar = null;
    target.empty = null;
    target.ivBack = null;
    target.includeToolbar = null;
    target.flyContent = null;

    // The stored reference is used because the fragment's llyBack field is already null here.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
