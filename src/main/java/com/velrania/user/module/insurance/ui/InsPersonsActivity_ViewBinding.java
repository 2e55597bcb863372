/*
 * Looks up the InsPersonsActivity views by resource id under a root view, casts each one to its
 * field type and stores it on the activity. Clicks on the back row, the OK button and the
 * right-hand title text all go to the activity's single onViewClicked handler. The three clickable
 * views are also kept here so that unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class InsPersonsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private InsPersonsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; btnOkView and tvRightView serve the
   * same purpose.
   */
  private View llyBackView;

  private View btnOkView;

  private View tvRightView;

  @UiThread
  public InsPersonsActivity_ViewBinding(InsPersonsActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsPersonsActivity_ViewBinding(final InsPersonsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted field and method in its message, when the id is
    // absent, so a layout that drops lly_back fails here at binding time.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // All three listeners call the same onViewClicked, which must branch on the view id; the
    // debouncing base drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsPersonsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind call hits the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.btnOk = null;
    target.llyBtn = null;
    target.llyEmpty = null;
    target.tvRight = null;
    target.refreshLayout = null;

    // Each listener captures target, so removing the listeners stops these views from keeping the
    // activity reachable.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
