/*
 * Connects MyWorkListActivity's view fields to the views in its layout and routes clicks on
 * tv_right and lly_back to onViewClicked. The constructor looks up each required view under the
 * source view. It keeps the two clickable views so that unbind can remove their listeners after
 * nulling the activity's fields. unbind may run once; a second call throws.
 */
package com.velrania.user.module.job_recommend.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class MyWorkListActivity_ViewBinding implements Unbinder {
  private MyWorkListActivity target;

  private View tvRightView;

  private View llyBackView;

  @UiThread
  public MyWorkListActivity_ViewBinding(MyWorkListActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkListActivity_ViewBinding(final MyWorkListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click target. It is fetched once as a plain View, cast for
    // the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one doClick call, which
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // lly_back has no matching field, only the click method, so the view is kept just to clear its
    // listener in unbind.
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
    MyWorkListActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
