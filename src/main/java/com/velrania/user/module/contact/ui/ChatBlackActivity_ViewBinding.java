/*
 * Connects ChatBlackActivity's four view fields and its back-button click to views found under a
 * source view, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. unbind may run once, after which target is null.
 */
package com.velrania.user.module.contact.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class ChatBlackActivity_ViewBinding implements Unbinder {
  private ChatBlackActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewLlyBack;

  @UiThread
  public ChatBlackActivity_ViewBinding(ChatBlackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBlackActivity_ViewBinding(final ChatBlackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or has another view type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap finishes the activity
    // once.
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
    ChatBlackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clears the listener so the view no longer holds the activity through the click handler.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
