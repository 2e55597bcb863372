/*
 * Connects MsgTopicInviteListActivity's bound view fields and its back-button click handler to the
 * inflated views, and releases them on unbind. Each required view is looked up by id under the
 * source view, which is the decor view by default. Each one is cast to its field's type and stored
 * on the activity. The back view is also kept here so unbind can detach its listener. unbind nulls
 * every field it set and throws if it is called a second time.
 */
package com.velrania.user.module.topic_invite.ui;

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

public class MsgTopicInviteListActivity_ViewBinding implements Unbinder {

  private MsgTopicInviteListActivity target;

  private View llyBackView;

  @UiThread
  public MsgTopicInviteListActivity_ViewBinding(MsgTopicInviteListActivity target) {
    // Needs setContentView to have run first, since the lookup searches the window's decor view
    // and a missing required view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgTopicInviteListActivity_ViewBinding(final MsgTopicInviteListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // Debounced, so repeat taps that arrive before the first one is handled call onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The activity's initView attaches the refresh listeners to this field, so binding has to
    // finish before initView runs.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTopicInviteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
