/*
 * Connects OneKeyShareActivity's view fields to views found in a layout and routes clicks on the
 * four platform rows and the cancel text to its onViewClicked. The constructor fills the fields
 * and keeps a reference to each clickable view. unbind reverses both steps, so it may run at most
 * once after construction.
 */
package com.velrania.user.module.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class OneKeyShareActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OneKeyShareActivity target;

  /**
   * The clickable views are kept separately so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View weixinView;
  private View weixinPyView;
  private View qqView;
  private View qzoneView;
  private View cancelView;

  @UiThread
  public OneKeyShareActivity_ViewBinding(OneKeyShareActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyShareActivity_ViewBinding(final OneKeyShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lly_weixin, "field 'llyWeixin' and method 'onViewClicked'");
    target.llyWeixin = Utils.castView(view, R.id.lly_weixin, "field 'llyWeixin'", LinearLayout.class);
    weixinView = view;
    // The listener forwards the click, with its view, to the shared handler, which then switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_weixin_py, "field 'llyWeixinPy' and method 'onViewClicked'");
    target.llyWeixinPy = Utils.castView(view, R.id.lly_weixin_py, "field 'llyWeixinPy'", LinearLayout.class);
    weixinPyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_qq, "field 'llyQq' and method 'onViewClicked'");
    target.llyQq = Utils.castView(view, R.id.lly_qq, "field 'llyQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_qzone, "field 'llyQzone' and method 'onViewClicked'");
    target.llyQzone = Utils.castView(view, R.id.lly_qzone, "field 'llyQzone'", LinearLayout.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // lly_sina is bound as a field only, and no listener is attached to it.
    target.llySina = Utils.findRequiredViewAsType(source, R.id.lly_sina, "field 'llySina'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyShareActivity target = this.target;
    // Throws on a repeated unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivImg = null;
    target.llyWeixin = null;
    target.llyWeixinPy = null;
    target.llyQq = null;
    target.llyQzone = null;
    target.llySina = null;
    target.tvCancel = null;

    // Detaching each listener drops the anonymous class that holds a reference to the activity.
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinPyView.setOnClickListener(null);
    weixinPyView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
