/*
 * Binds SpitHistoryActivity's views and clicks in the ButterKnife pattern. The constructor looks
 * up each required view under the source, which defaults to the decor view, and assigns it to the
 * activity's fields. The tv_pro and lly_back views get debouncing listeners that forward to
 * onViewClicked, which switches on the view id. unbind nulls the fields, removes both listeners
 * and throws if it is called a second time.
 */
package com.velrania.user.module.help_center.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class SpitHistoryActivity_ViewBinding implements Unbinder {
  private SpitHistoryActivity target;

  /**
   * Both clickable views are held so unbind can remove their listeners.
   */
  private View tvProView;
  private View llyBackView;

  @UiThread
  public SpitHistoryActivity_ViewBinding(SpitHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpitHistoryActivity_ViewBinding(final SpitHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_pro is both a field and a click source, so it is looked up once and cast, rather than
    // found twice.
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'tvPro' and method 'onViewClicked'");
    target.tvPro = Utils.castView(view, R.id.tv_pro, "field 'tvPro'", TextView.class);
    tvProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is wired for clicks only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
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
    // target is cleared right after this check, so a second call throws instead of nulling fields
    // again.
    SpitHistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.empty = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvPro = null;

    tvProView.setOnClickListener(null);
    tvProView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
