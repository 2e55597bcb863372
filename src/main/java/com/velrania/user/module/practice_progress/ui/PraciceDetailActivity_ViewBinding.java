/*
 * Butter Knife binding for PraciceDetailActivity. The constructor finds the title, name and list
 * views by id, stores them in the activity's fields and hooks the back view's click to
 * onViewClicked; unbind undoes both.
 */
package com.velrania.user.module.practice_progress.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class PraciceDetailActivity_ViewBinding implements Unbinder {
  private PraciceDetailActivity target;

  private View llyBackView;

  @UiThread
  public PraciceDetailActivity_ViewBinding(PraciceDetailActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraciceDetailActivity_ViewBinding(final PraciceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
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
    PraciceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the exception above instead of clearing
    // again.
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.rv = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
