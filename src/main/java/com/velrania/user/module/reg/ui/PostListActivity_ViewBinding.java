/*
 * Wires PostListActivity's view fields and click handling to views found under a given root, and
 * undoes that on unbind. The constructor looks up each required id, casts the view and stores it
 * on the activity. For the three tappable views it routes clicks to onViewClicked through a
 * debouncing listener and keeps the view here, so unbind can later detach the listener. unbind
 * works once and throws on a second call.
 */
package com.velrania.user.module.reg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class PostListActivity_ViewBinding implements Unbinder {
  private PostListActivity target;

  private View btnOkView;

  private View llyBackView;

  private View tvRightView;

  @UiThread
  public PostListActivity_ViewBinding(PostListActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostListActivity_ViewBinding(final PostListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops clicks that come too close together, so a rapid double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyBtn = Utils.findRequiredViewAsType(source, R.id.lly_btn, "field 'llyBtn'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // lly_back has no field on the activity; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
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
    PostListActivity target = this.target;
    // Nulling target straight after this check makes a second unbind fail here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.btnOk = null;
    target.llyBtn = null;
    target.refreshLayout = null;

    // Listeners are removed through the views stored here because the activity's fields were just
    // set to null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
