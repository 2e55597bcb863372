/*
 * Connects SelectCompanyActivity's annotated fields to views found by id in a source view. Clicks
 * on the clear icon, the search row and the cancel text are routed to the activity's onClick
 * through debounced listeners. Those three clickable views are also kept in fields, so that unbind
 * can detach their listeners after nulling the activity's view fields. Binding happens once in the
 * constructor, and unbind may run only once after it.
 */
package com.velrania.user.module.job_recommend.ui;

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

public class SelectCompanyActivity_ViewBinding implements Unbinder {
  private SelectCompanyActivity target;

  private View ivClearView;

  private View rlySearchView;

  private View tvCancelView;

  @UiThread
  public SelectCompanyActivity_ViewBinding(SelectCompanyActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view. That is
    // why setContentView must run before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCompanyActivity_ViewBinding(final SelectCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also receive the listener. The description text names the field and the method for the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. A double tap
    // therefore cannot start two searches or finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'rlySearch' and method 'onClick'");
    target.rlySearch = Utils.castView(view, R.id.rly_search, "field 'rlySearch'", RelativeLayout.class);
    rlySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCompanyActivity target = this.target;
    // A second unbind fails at once instead of touching the fields of a binding that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.rlySearch = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvCancel = null;
    target.refreshLayout = null;

    // The listeners hold the activity as their target, so they are detached here before the view
    // references are dropped.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlySearchView.setOnClickListener(null);
    rlySearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
