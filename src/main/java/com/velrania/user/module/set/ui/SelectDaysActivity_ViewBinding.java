/*
 * Binds SelectDaysActivity's title, list and back-icon fields from a root view. It also attaches a
 * debounced click listener on lly_back that forwards to onViewClicked. unbind nulls the fields,
 * removes that listener and throws if called a second time.
 */
package com.velrania.user.module.set.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class SelectDaysActivity_ViewBinding implements Unbinder {
  private SelectDaysActivity target;

  private View viewBack;

  @UiThread
  public SelectDaysActivity_ViewBinding(SelectDaysActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDaysActivity_ViewBinding(final SelectDaysActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // lly_back has no matching field, only the click method, so the view is kept just here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewBack = view;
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
    SelectDaysActivity target = this.target;
    // target being null means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.ivBack = null;

    // Detaching the listener drops the view's reference back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
