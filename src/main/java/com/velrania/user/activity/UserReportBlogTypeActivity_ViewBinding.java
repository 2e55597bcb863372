/*
 * Connects UserReportBlogTypeActivity's bound fields and back-button handler to the views in its
 * layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up each id under source and assigns the typed view to the
 * activity field. It also keeps the back view so its listener can be removed later.
 */
package com.velrania.user.activity;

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

public class UserReportBlogTypeActivity_ViewBinding implements Unbinder {
  private UserReportBlogTypeActivity target;

  private View viewLlyBack;

  @UiThread
  public UserReportBlogTypeActivity_ViewBinding(UserReportBlogTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportBlogTypeActivity_ViewBinding(final UserReportBlogTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the error names the field
    // and method given here.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // The debouncing listener ignores a repeat click that fires in the same moment, so a fast
    // double tap does not finish twice.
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
    UserReportBlogTypeActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;

    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
