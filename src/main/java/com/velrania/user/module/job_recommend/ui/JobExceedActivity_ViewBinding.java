/*
 * Binds JobExceedActivity's title field and routes clicks on the back row and the button to
 * onViewClicked. The one-argument constructor uses the window's decor view as the lookup root. The
 * two clickable views have no fields in the activity, so their references are kept here so unbind
 * can detach the listeners. unbind nulls the target and the title and throws if called twice.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class JobExceedActivity_ViewBinding implements Unbinder {
  private JobExceedActivity target;

  /**
   * The lly_back view, kept so unbind can remove its listener.
   */
  private View view2131624194;

  /**
   * The btn view, kept for the same listener removal in unbind.
   */
  private View view2131624372;

  @UiThread
  public JobExceedActivity_ViewBinding(JobExceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobExceedActivity_ViewBinding(final JobExceedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the method is named because lly_back is a click target without a field.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    view2131624194 = view;
    // Passes the clicked view on so onViewClicked can switch on its id, with rapid repeat clicks
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131624372 = view;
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
    JobExceedActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing both listeners drops the views' references to the activity.
    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624372.setOnClickListener(null);
    view2131624372 = null;
  }
}
