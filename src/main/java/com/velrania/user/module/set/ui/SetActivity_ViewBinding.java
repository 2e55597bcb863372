/*
 * Looks up the views of a SetActivity layout by id, stores them into the activity's fields, and
 * routes clicks on eight of them to the activity's single onViewClicked handler, which has to tell
 * them apart by view id. The constructor does all the binding at once and throws if any id is
 * absent or has the wrong widget type. A reference to each clickable view is kept in this object
 * so unbind can detach its listener later. unbind may run only once, and afterwards neither the
 * activity fields nor this object hold views.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.LinearLayout;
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
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which makes a second unbind call fail.
   */
  private SetActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other seven View fields
   * below serve the same purpose.
   */
  private View llyBackView;
  private View rlySafeView;
  private View rlyAboutView;
  private View tvLogoutView;
  private View rlyClearView;
  private View rlySetNotificationView;
  private View llyAutoSignBottomView;
  private View rlyTestHelpView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView does not return null for a missing id; it throws IllegalStateException,
    // naming the field and method given in this description string.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws with the field name
    // otherwise; the uncast view is what receives the listener.
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener drops clicks that follow too closely after an earlier one and passes
    // accepted clicks to doClick. Every clickable view here forwards to the same onViewClicked, so
    // the activity must switch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view bound only as a field, like this one, gets no listener and needs no extra reference
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_safe, "field 'rlySafe' and method 'onViewClicked'");
    target.rlySafe = Utils.castView(view, R.id.rly_safe, "field 'rlySafe'", RelativeLayout.class);
    rlySafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_about, "field 'rlyAbout' and method 'onViewClicked'");
    target.rlyAbout = Utils.castView(view, R.id.rly_about, "field 'rlyAbout'", RelativeLayout.class);
    rlyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_clear, "field 'rlyClear' and method 'onViewClicked'");
    target.rlyClear = Utils.castView(view, R.id.rly_clear, "field 'rlyClear'", RelativeLayout.class);
    rlyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_set_notification, "field 'rlySetNotification' and method 'onViewClicked'");
    target.rlySetNotification = Utils.castView(view, R.id.rly_set_notification, "field 'rlySetNotification'", RelativeLayout.class);
    rlySetNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These switches and containers are bound as fields only; this class attaches no listener to
    // them.
    target.rlyResume = Utils.findRequiredViewAsType(source, R.id.rly_resume, "field 'rlyResume'", RelativeLayout.class);
    target.swResume = Utils.findRequiredViewAsType(source, R.id.sw_resume, "field 'swResume'", SwitchButton.class);
    target.swAutoSignTop = Utils.findRequiredViewAsType(source, R.id.sw_auto_sign_top, "field 'swAutoSignTop'", SwitchButton.class);
    target.tvAutoSignBottomDays = Utils.findRequiredViewAsType(source, R.id.tv_auto_sign_bottom_days, "field 'tvAutoSignBottomDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_auto_sign_bottom, "field 'llyAutoSignBottom' and method 'onViewClicked'");
    target.llyAutoSignBottom = Utils.castView(view, R.id.lly_auto_sign_bottom, "field 'llyAutoSignBottom'", LinearLayout.class);
    llyAutoSignBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyAutoSign = Utils.findRequiredViewAsType(source, R.id.lly_auto_sign, "field 'llyAutoSign'", LinearLayout.class);
    target.llyOpenAuth = Utils.findRequiredViewAsType(source, R.id.lly_open_auth, "field 'llyOpenAuth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_test_help, "field 'rlyTestHelp' and method 'onViewClicked'");
    target.rlyTestHelp = Utils.castView(view, R.id.rly_test_help, "field 'rlyTestHelp'", RelativeLayout.class);
    rlyTestHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swOpenAuth = Utils.findRequiredViewAsType(source, R.id.sw_open_auth, "field 'swOpenAuth'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call throws
    // instead of working on fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the rest of the method works through the local copy.
    this.target = null;

    // Once the activity's view fields are nulled, any SetActivity code that touches them after
    // unbind gets a NullPointerException.
    target.llyBack = null;
    target.tvTitle = null;
    target.rlySafe = null;
    target.rlyAbout = null;
    target.tvLogout = null;
    target.rlyClear = null;
    target.tvClear = null;
    target.rlySetNotification = null;
    target.rlyResume = null;
    target.swResume = null;
    target.swAutoSignTop = null;
    target.tvAutoSignBottomDays = null;
    target.llyAutoSignBottom = null;
    target.llyAutoSign = null;
    target.llyOpenAuth = null;
    target.rlyTestHelp = null;
    target.swOpenAuth = null;

    // Detaching each listener releases the anonymous listener objects, which capture target; the
    // view references are dropped right after.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    rlySafeView.setOnClickListener(null);
    rlySafeView = null;
    rlyAboutView.setOnClickListener(null);
    rlyAboutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlyClearView.setOnClickListener(null);
    rlyClearView = null;
    rlySetNotificationView.setOnClickListener(null);
    rlySetNotificationView = null;
    llyAutoSignBottomView.setOnClickListener(null);
    llyAutoSignBottomView = null;
    rlyTestHelpView.setOnClickListener(null);
    rlyTestHelpView = null;
  }
}
