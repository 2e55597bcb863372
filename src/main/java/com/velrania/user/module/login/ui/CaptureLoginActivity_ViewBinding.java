/*
 * Binds CaptureLoginActivity's title, header and name views by id, and wires the back, login and
 * cancel rows to the same onViewClicked(View), which tells them apart by the view's id. Each row
 * is kept in its own field so unbind can detach exactly the listeners it set. A second unbind
 * throws.
 */
package com.velrania.user.module.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;

public class CaptureLoginActivity_ViewBinding implements Unbinder {
  private CaptureLoginActivity target;

  private View llyBackView;

  private View btnLoginView;

  private View btnCancelView;

  @UiThread
  public CaptureLoginActivity_ViewBinding(CaptureLoginActivity target) {
    // Searches the decor view, so setContentView must already have been called or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureLoginActivity_ViewBinding(final CaptureLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.hl = Utils.findRequiredViewAsType(source, R.id.hl, "field 'hl'", HeaderLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shared local view is reassigned for each row, so each row is saved to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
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
    CaptureLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.hl = null;
    target.tvName = null;

    // Listeners are cleared in the order they were set. After this, none of the three rows calls
    // into the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
