/*
 * Finds the views of SetActivity's layout by id and stores them in its fields. Five of them, the
 * back container, the feedback, safety and about rows and the logout button, are wired to its
 * onClick(View). The title and toolbar are only bound, not made clickable. The single-argument
 * constructor searches the activity's decor view, so the layout must already be set. Each
 * clickable view is also kept in a field of this class so unbind() can remove its listener after
 * the activity's fields are nulled. unbind() may run once; after that target is null and a further
 * call throws IllegalStateException.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * The next five fields keep the clickable views for unbind(); the activity's own fields are
   * nulled first.
   */
  private View viewLlyBack;

  private View viewRlySpit;

  private View viewRlySafe;

  private View viewRlyAbout;

  private View viewBtnLogout;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if lly_back is missing from source; the description names the field and onClick
    // method for that error.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onClick'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // DebouncingOnClickListener suppresses clicks that arrive before the previous one has been
    // handled on the main thread. A double tap on logout therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Non-clickable views are bound directly with findRequiredViewAsType; no listener or extra
    // field is needed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rly_spit, "field 'rlySpit' and method 'onClick'");
    target.rlySpit = Utils.castView(view, R.id.rly_spit, "field 'rlySpit'", RelativeLayout.class);
    viewRlySpit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_safe, "field 'rlySafe' and method 'onClick'");
    target.rlySafe = Utils.castView(view, R.id.rly_safe, "field 'rlySafe'", RelativeLayout.class);
    viewRlySafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_about, "field 'rlyAbout' and method 'onClick'");
    target.rlyAbout = Utils.castView(view, R.id.rly_about, "field 'rlyAbout'", RelativeLayout.class);
    viewRlyAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Checked before clearing, so a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rlySpit = null;
    target.rlySafe = null;
    target.rlyAbout = null;
    target.btnLogout = null;

    // Listeners are removed from all five held views, so none of them keeps the activity reachable
    // through target.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewRlySpit.setOnClickListener(null);
    viewRlySpit = null;
    viewRlySafe.setOnClickListener(null);
    viewRlySafe = null;
    viewRlyAbout.setOnClickListener(null);
    viewRlyAbout = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
