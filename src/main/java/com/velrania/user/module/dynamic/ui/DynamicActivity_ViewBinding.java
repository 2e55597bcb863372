/*
 * Finds DynamicActivity's four bound views in a view tree and stores them in its fields. It wires
 * the back and go-to-top buttons to onViewClicked, and unbind clears all of these again.
 */
package com.velrania.user.module.dynamic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.velrania.user.R;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  private View llyBackView;

  private View ivGoTopView;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Uses the window's decor view as the root, so it has to be called after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.flyCommentInput = Utils.findRequiredViewAsType(source, R.id.fly_comment_input, "field 'flyCommentInput'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    // The debouncing listener drops a click that comes in too soon after the previous one. Both
    // buttons forward the view itself so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_top, "method 'onViewClicked'");
    ivGoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.inputMenu = null;
    target.flyCommentInput = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // the anonymous listeners.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    ivGoTopView.setOnClickListener(null);
    ivGoTopView = null;
  }
}
