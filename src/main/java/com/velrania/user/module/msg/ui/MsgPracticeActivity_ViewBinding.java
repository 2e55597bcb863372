/*
 * Butter Knife view binding for MsgPracticeActivity. The constructor finds the title, tab layout
 * and pager by id under the root view, assigns them into the activity's fields, and attaches a
 * debounced click handler on the back area that calls onViewClicked. unbind nulls those fields,
 * detaches the handler and refuses to run twice.
 */
package com.velrania.user.module.msg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velrania.user.R;

public class MsgPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null check in unbind relies on this.
   */
  private MsgPracticeActivity target;

  /**
   * Held so the listener set in the constructor can be removed in unbind.
   */
  private View backView;

  @UiThread
  public MsgPracticeActivity_ViewBinding(MsgPracticeActivity target) {
    // The activity form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgPracticeActivity_ViewBinding(final MsgPracticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has an unexpected type, naming the field in the
    // message.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tablayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgPracticeActivity target = this.target;
    // Guards against double unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tablayout = null;
    target.viewpager = null;

    // Clearing the listener breaks the view-to-activity reference that the anonymous click handler
    // holds.
    backView.setOnClickListener(null);
    backView = null;
  }
}
