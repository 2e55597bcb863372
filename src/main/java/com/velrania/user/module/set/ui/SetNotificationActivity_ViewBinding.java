/*
 * Binds the title, status label, three switches and two rows of SetNotificationActivity by id, and
 * routes clicks on the sign row, the back button and the notification-status row to its
 * onViewClicked. The switches get no listener here. unbind may run once; it nulls the fields and
 * removes the three click listeners.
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
public class SetNotificationActivity_ViewBinding implements Unbinder {
  private SetNotificationActivity target;

  /**
   * Holds the sign row separately from the activity field, so unbind can still clear its listener
   * after that field is nulled.
   */
  private View rlyNotificationSignView;
  /**
   * The back and notification-status views have no activity field, so these references are the
   * only handles unbind has on them.
   */
  private View backView;
  private View rlyNotificationView;

  @UiThread
  public SetNotificationActivity_ViewBinding(SetNotificationActivity target) {
    // Every id is required and is searched from the decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNotificationActivity_ViewBinding(final SetNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.swNotificationChat = Utils.findRequiredViewAsType(source, R.id.sw_notification_chat, "field 'swNotificationChat'", SwitchButton.class);
    target.swNotificationPractice = Utils.findRequiredViewAsType(source, R.id.sw_notification_practice, "field 'swNotificationPractice'", SwitchButton.class);
    target.swNotificationResume = Utils.findRequiredViewAsType(source, R.id.sw_notification_resume, "field 'swNotificationResume'", SwitchButton.class);
    // Throws IllegalStateException if the id is missing, and castView throws if the view is not a
    // RelativeLayout, so the layout must match these types.
    view = Utils.findRequiredView(source, R.id.rly_notification_sign, "field 'rlyNotificationSign' and method 'onViewClicked'");
    target.rlyNotificationSign = Utils.castView(view, R.id.rly_notification_sign, "field 'rlyNotificationSign'", RelativeLayout.class);
    rlyNotificationSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The practice row is bound as a field only and gets no click listener, so taps on it do
    // nothing through this class.
    target.rlyNotificationPractice = Utils.findRequiredViewAsType(source, R.id.rly_notification_practice, "field 'rlyNotificationPractice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_notification, "method 'onViewClicked'");
    rlyNotificationView = view;
    // Clicks pass through the debouncing filter, so a rapid second tap is dropped before it
    // reaches onViewClicked.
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
    SetNotificationActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNotification = null;
    target.swNotificationChat = null;
    target.swNotificationPractice = null;
    target.swNotificationResume = null;
    target.rlyNotificationSign = null;
    target.rlyNotificationPractice = null;

    rlyNotificationSignView.setOnClickListener(null);
    rlyNotificationSignView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlyNotificationView.setOnClickListener(null);
    rlyNotificationView = null;
  }
}
