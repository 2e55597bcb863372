/*
 * Fills UserReportBlogSelectFollowActivity's view fields from its layout and sends clicks on the
 * back row to its no-argument onViewClicked. unbind clears the fields and the listener. The
 * one-argument constructor searches the activity window's decor view, and the other searches the
 * root it is given. A missing id or a wrong view type throws during binding.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserReportBlogSelectFollowActivity_ViewBinding implements Unbinder {
  private UserReportBlogSelectFollowActivity target;

  /**
   * Back row, kept so unbind can remove its click listener.
   */
  private View view2131624245;

  @UiThread
  public UserReportBlogSelectFollowActivity_ViewBinding(UserReportBlogSelectFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportBlogSelectFollowActivity_ViewBinding(final UserReportBlogSelectFollowActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    view2131624245 = view;
    // The debouncing listener drops rapid repeat clicks, so the activity is not told to finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportBlogSelectFollowActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.ptrFrame = null;

    // Detaching the listener stops the back row from calling into the unbound activity.
    view2131624245.setOnClickListener(null);
    view2131624245 = null;
  }
}
