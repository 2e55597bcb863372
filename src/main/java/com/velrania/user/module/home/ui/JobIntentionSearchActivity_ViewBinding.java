/*
 * Binds JobIntentionSearchActivity's four view fields from a view tree and routes back clicks to
 * its no-argument onViewClicked. unbind nulls the fields and detaches the listener, and it may run
 * only once.
 */
package com.velrania.user.module.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.EditTextWithDel;
import com.velrania.user.R;

public class JobIntentionSearchActivity_ViewBinding implements Unbinder {
  private JobIntentionSearchActivity target;

  /**
   * Kept only so unbind can remove the back listener; the activity has no field for this view.
   */
  private View backView;

  @UiThread
  public JobIntentionSearchActivity_ViewBinding(JobIntentionSearchActivity target) {
    // The decor view covers the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobIntentionSearchActivity_ViewBinding(final JobIntentionSearchActivity target,
      View source) {
    this.target = target;

    target.etwd = Utils.findRequiredViewAsType(source, R.id.etwd, "field 'etwd'", EditTextWithDel.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobIntentionSearchActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etwd = null;
    target.tvEmpty = null;
    target.llyEmpty = null;
    target.recyclerView = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
