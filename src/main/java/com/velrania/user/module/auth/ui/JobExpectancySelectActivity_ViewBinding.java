/*
 * Binds JobExpectancySelectActivity's annotated view fields to views found by id under a source
 * view, and sends taps on tv_right and lly_back to onViewClicked. unbind clears the fields and
 * detaches both listeners, and a second call throws.
 */
package com.velrania.user.module.auth.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;

public class JobExpectancySelectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the bindings as already cleared.
   */
  private JobExpectancySelectActivity target;

  /**
   * Kept so unbind can remove the tv_right click listener.
   */
  private View view2131297807;

  /**
   * Kept so unbind can remove the lly_back click listener.
   */
  private View view2131296890;

  @UiThread
  public JobExpectancySelectActivity_ViewBinding(JobExpectancySelectActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobExpectancySelectActivity_ViewBinding(final JobExpectancySelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is found once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297807 = view;
    // Debounced, so rapid repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoSelect = Utils.findRequiredViewAsType(source, R.id.tv_no_select, "field 'tvNoSelect'", TextView.class);
    // lly_back is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    view2131296890 = view;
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
    JobExpectancySelectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvSelectNum = null;
    target.tvMaxNum = null;
    target.flowlayout = null;
    target.recyclerView = null;
    target.tvNoSelect = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    view2131297807.setOnClickListener(null);
    view2131297807 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
  }
}
