/*
 * Wires WriteQuesSuccessActivity's views and back-button click to its inflated layout, and undoes
 * that wiring on unbind. The constructor looks up each required view by id under a source view,
 * which is the window's decor view by default. It stores each view on the activity's fields and
 * keeps the back view so unbind can remove its listener. unbind clears those fields and works only
 * once.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class WriteQuesSuccessActivity_ViewBinding implements Unbinder {

  private WriteQuesSuccessActivity target;

  private View llyBackView;

  @UiThread
  public WriteQuesSuccessActivity_ViewBinding(WriteQuesSuccessActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run; a
    // required view that is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteQuesSuccessActivity_ViewBinding(final WriteQuesSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous click has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteQuesSuccessActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.rv = null;

    // Detaching the listener drops its captured reference to the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
