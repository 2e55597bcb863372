/*
 * Binds the title, view pager and tab strip of PracticeEvaluationActivity's layout to its fields
 * and makes the back row call onViewClicked(); unbind clears them and may run only once.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.flycotablayout.SlidingTabLayout;
import com.velrania.user.R;

public class PracticeEvaluationActivity_ViewBinding implements Unbinder {
  private PracticeEvaluationActivity target;

  /**
   * Kept only so unbind can remove the back row's listener; the activity has no field for this
   * view.
   */
  private View viewLlyBack;

  @UiThread
  public PracticeEvaluationActivity_ViewBinding(PracticeEvaluationActivity target) {
    // Looks views up under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeEvaluationActivity_ViewBinding(final PracticeEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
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
    PracticeEvaluationActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewpager = null;
    target.tabs = null;

    // Dropping the listener releases the anonymous class that holds target.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
