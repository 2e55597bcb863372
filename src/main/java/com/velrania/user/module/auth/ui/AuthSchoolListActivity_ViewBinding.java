/*
 * Connects AuthSchoolListActivity's annotated fields to views found under a source view, and sends
 * taps on iv_right and lly_back to onViewClicked through debouncing listeners. The two clicked
 * views are kept here so that unbind can detach their listeners. unbind reverses the field
 * assignments and can run only once.
 */
package com.velrania.user.module.auth.ui;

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

public class AuthSchoolListActivity_ViewBinding implements Unbinder {
  private AuthSchoolListActivity target;

  /**
   * lly_back has no field in the activity, so viewLlyBack is the only reference kept to it, and
   * unbind needs it.
   */
  private View viewIvRight;

  private View viewLlyBack;

  @UiThread
  public AuthSchoolListActivity_ViewBinding(AuthSchoolListActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSchoolListActivity_ViewBinding(final AuthSchoolListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names this binding in the error raised if the view is missing or has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_right is both a field and a click target. It is looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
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
    AuthSchoolListActivity target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.llyEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the views' references to the listeners that call back into the
    // activity.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
