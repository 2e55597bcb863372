/*
 * Connects BlogWriteSplanV2Activity to its layout. The constructor looks up five required views by
 * id, writes them into the activity's fields, and wires the back button's clicks to onViewClicked.
 * unbind undoes this by nulling those fields and removing the listener, and it can run only once
 * per binding.
 */
package com.velrania.user.module.blog_write.ui;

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

public class BlogWriteSplanV2Activity_ViewBinding implements Unbinder {
  private BlogWriteSplanV2Activity target;

  private View viewBack;

  @UiThread
  public BlogWriteSplanV2Activity_ViewBinding(BlogWriteSplanV2Activity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogWriteSplanV2Activity_ViewBinding(final BlogWriteSplanV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener later; the activity has no field for this view.
    viewBack = view;
    // The debouncing listener forwards clicks to doClick while filtering repeated clicks that
    // arrive before the first is handled.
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
    BlogWriteSplanV2Activity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.empty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
