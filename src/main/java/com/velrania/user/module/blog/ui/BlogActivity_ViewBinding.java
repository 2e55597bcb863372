/*
 * Binds BlogActivity's title, right-hand text, list, chat input menu, comment input frame and
 * refresh layout views into the activity's fields. Clicks on the right-hand text, the back area
 * and the go-to-top icon all go to the activity's single onViewClicked handler. The constructor
 * needs the layout already in place, since every id is required. unbind reverses the binding once,
 * clearing the fields and detaching the three listeners.
 */
package com.velrania.user.module.blog.ui;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class BlogActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; a null value afterwards marks the binding as
   * spent.
   */
  private BlogActivity target;

  /**
   * The three click-target views are kept only so unbind can detach their listeners.
   */
  private View rightView;

  private View backView;

  private View goTopView;

  @UiThread
  public BlogActivity_ViewBinding(BlogActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogActivity_ViewBinding(final BlogActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_right is both a field and a click target, so it is looked up once as a plain View and
    // then cast, not found twice.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // The debouncing listener drops repeat taps in quick succession, so one tap cannot run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.flyCommentInput = Utils.findRequiredViewAsType(source, R.id.fly_comment_input, "field 'flyCommentInput'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back area and the go-to-top icon are click targets only; no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_top, "method 'onViewClicked'");
    goTopView = view;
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
    BlogActivity target = this.target;
    // A second unbind fails here instead of reaching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.inputMenu = null;
    target.flyCommentInput = null;
    target.refreshLayout = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    goTopView.setOnClickListener(null);
    goTopView = null;
  }
}
