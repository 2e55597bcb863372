/*
 * ButterKnife binding for PracticeEvaluationActivity: it assigns the title, ViewPager and
 * TabLayout fields and routes clicks on the back layout to onViewClicked. unbind clears the fields
 * and detaches the click listener.
 */
package com.velrania.user.module.practice_evaluation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class PracticeEvaluationActivity_ViewBinding implements Unbinder {
  private PracticeEvaluationActivity target;

  private View llyBackView;

  @UiThread
  public PracticeEvaluationActivity_ViewBinding(PracticeEvaluationActivity target) {
    // An activity has no single inflated root, so its window's decor view is used as the root for
    // every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeEvaluationActivity_ViewBinding(final PracticeEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The back layout is looked up only to attach the click handler, so it is kept in llyBackView
    // rather than in a field on the activity.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap does not call finish twice.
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
    PracticeEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewpager = null;
    target.tablayout = null;

    // The listener holds the activity; removing it lets the view stop referring to a target that
    // has been unbound.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
