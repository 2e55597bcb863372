/*
 * Connects the activity's annotated fields and click handler to the views in its layout, and later
 * takes them apart again. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. It also routes clicks on the back area and the right-hand text to
 * the activity's onClick. unbind nulls those fields and detaches the two listeners.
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

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;

public class SelectJobAppliedActivity_ViewBinding implements Unbinder {
  private SelectJobAppliedActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to this view.
   */
  private View viewBack;

  private View viewRight;

  @UiThread
  public SelectJobAppliedActivity_ViewBinding(SelectJobAppliedActivity target) {
    // Without an explicit source view, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectJobAppliedActivity_ViewBinding(final SelectJobAppliedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'onClick'");
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", LinearLayout.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewRight = view;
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
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.lly_flowlayout = Utils.findRequiredViewAsType(source, R.id.lly_flowlayout, "field 'lly_flowlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectJobAppliedActivity target = this.target;
    // A second unbind fails at once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The listeners hold the activity, so they are detached along with the view references.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
