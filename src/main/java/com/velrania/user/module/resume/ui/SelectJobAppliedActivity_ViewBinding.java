/*
 * Connects SelectJobAppliedActivity's annotated fields to their views by id and sends clicks on
 * the back area and the right-hand text to the activity's onClick. unbind clears those fields and
 * listeners again.
 */
package com.velrania.user.module.resume.ui;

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

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;

public class SelectJobAppliedActivity_ViewBinding implements Unbinder {
  private SelectJobAppliedActivity target;

  private View backView;
  private View rightView;

  @UiThread
  public SelectJobAppliedActivity_ViewBinding(SelectJobAppliedActivity target) {
    // Uses the window's decor view as the root when the caller gives none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectJobAppliedActivity_ViewBinding(final SelectJobAppliedActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails at once with this description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    // Kept so unbind can detach the listener it sets next.
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back or save
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.tv_max_num = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tv_max_num'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.lly_flowlayout = Utils.findRequiredViewAsType(source, R.id.lly_flowlayout, "field 'lly_flowlayout'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is nulled on the first call.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the view fields can still be nulled
    // through it.
    SelectJobAppliedActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lly_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.toolbar = null;
    target.tv_select_num = null;
    target.tv_max_num = null;
    target.flowlayout = null;
    target.recycler_view = null;
    target.lly_flowlayout = null;

    // Detaching the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
