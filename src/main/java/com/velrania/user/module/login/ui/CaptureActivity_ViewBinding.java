/*
 * Looks up CaptureActivity's title and scanner views by id and makes the back row call
 * onViewClicked(). That method takes no view, so the debounced handler drops the clicked view.
 * unbind nulls both fields and the listener, and throws if called a second time.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.velrania.user.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View llyBackView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Must run after setContentView, since both lookups are required and fail on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", QRCodeView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mQRCodeView = null;

    // Clearing the listener stops the back row from keeping the activity reachable.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
