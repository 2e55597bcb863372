/*
 * Binds InviteSearchActivity's views by id into its fields and sends clicks on the back, clear and
 * search-row views to onViewClicked through debouncing listeners. unbind reverses this: it sets
 * the activity's view fields to null and detaches the three listeners, and it can run only once.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class InviteSearchActivity_ViewBinding implements Unbinder {
  private InviteSearchActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners. The back view has no field
   * on the activity, so this is the only reference to it.
   */
  private View viewLlyBack;

  private View viewIvClear;

  private View viewRlySearch;

  @UiThread
  public InviteSearchActivity_ViewBinding(InviteSearchActivity target) {
    // With no root given, views are looked up from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteSearchActivity_ViewBinding(final InviteSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and it names the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'rlySearch' and method 'onViewClicked'");
    target.rlySearch = Utils.castView(view, R.id.rly_search, "field 'rlySearch'", RelativeLayout.class);
    viewRlySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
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
    InviteSearchActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.rlySearch = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener holds a reference to the activity, so removing them stops the views from
    // keeping it reachable.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewRlySearch.setOnClickListener(null);
    viewRlySearch = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
