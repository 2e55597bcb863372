/*
 * Binds UserReportSelectTypeActivity's back area, title, toolbar and list by id into its fields.
 * Back clicks go to onViewClicked, which takes no view argument. unbind clears the fields and the
 * listener and may run only once.
 */
package com.velrania.user.module.report.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class UserReportSelectTypeActivity_ViewBinding implements Unbinder {
  private UserReportSelectTypeActivity target;

  private View llyBackView;

  @UiThread
  public UserReportSelectTypeActivity_ViewBinding(UserReportSelectTypeActivity target) {
    // Looks views up from the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportSelectTypeActivity_ViewBinding(final UserReportSelectTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no lly_back.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportSelectTypeActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from keeping the activity reachable.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
