/*
 * Binds MyWorkStateActivity's title and list views by id. The back view, for which the activity
 * has no field, is wired to onViewClicked through a debounced listener. unbind clears the two
 * fields and that listener, and throws if it is called a second time.
 */
package com.velrania.user.module.resume.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class MyWorkStateActivity_ViewBinding implements Unbinder {
  private MyWorkStateActivity target;

  private View viewLlyBack;

  @UiThread
  public MyWorkStateActivity_ViewBinding(MyWorkStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkStateActivity_ViewBinding(final MyWorkStateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: if either id is missing from the layout, binding throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Only the method is bound for this id, so the view is kept solely in viewLlyBack so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkStateActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
