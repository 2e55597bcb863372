/*
 * Binds WebActivity's annotated view fields to views found by id and routes clicks on three of
 * them to onViewClicked. unbind reverses this. Construction and unbinding are marked for the UI
 * thread, and an instance can be unbound only once.
 */
package com.velrania.user.module.web.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * The three clickable views are kept so that unbind can still detach their listeners after the
   * target's fields have been cleared.
   */
  private View ivBtnView;
  private View btnTestView;
  private View btnReloadView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Binding to an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.flyContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'flyContent'", FrameLayout.class);
    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guideViewPager'", ViewPager.class);
    target.lisflDot = Utils.findRequiredViewAsType(source, R.id.lisfl_dot, "field 'lisflDot'", ListInScrollForLinear.class);
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // message names the field. Click views are first found as plain views and then cast, so the
    // same reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    ivBtnView = view;
    // The debouncing listener filters a click that follows right after another one, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.rlyGuide = Utils.findRequiredViewAsType(source, R.id.rly_guide, "field 'rlyGuide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onViewClicked'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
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
    WebActivity target = this.target;
    // The target is taken and cleared first. A second unbind then finds null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flyContent = null;
    target.guideViewPager = null;
    target.lisflDot = null;
    target.ivBtn = null;
    target.viewSwitcher = null;
    target.ivStart = null;
    target.rlyGuide = null;
    target.btnTest = null;
    target.btnReload = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
