/*
 * Looks up each required view of a SelectJobExpectancyActivity layout by id and stores it in the
 * activity's matching field. Clicks on the back container and on the right-hand title text are
 * wired to the activity's onClick(View). unbind() reverses this: it nulls the fields and detaches
 * both listeners. The one-argument constructor searches from the window's decor view, so it only
 * finds the views once the content layout has been set. unbind() works once per instance; a second
 * call throws.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;

public class SelectJobExpectancyActivity_ViewBinding implements Unbinder {
  private SelectJobExpectancyActivity target;

  /**
   * Kept only so that unbind() can detach the listener after the activity's own field has been
   * nulled.
   */
  private View viewLlyBack;

  private View viewTvRight;

  @UiThread
  public SelectJobExpectancyActivity_ViewBinding(SelectJobExpectancyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectJobExpectancyActivity_ViewBinding(final SelectJobExpectancyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewLlyBack = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.tv_max_num = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tv_max_num'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.lly_flowlayout = Utils.findRequiredViewAsType(source, R.id.lly_flowlayout, "field 'lly_flowlayout'", LinearLayout.class);
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectJobExpectancyActivity target = this.target;
    // target doubles as the "still bound" flag; taking it to null first makes a repeated unbind
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.tv_select_num = null;
    target.tv_max_num = null;
    target.flowlayout = null;
    target.lly_flowlayout = null;
    target.elv = null;

    // Removing the listeners drops their reference to the activity held through the captured
    // target.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
