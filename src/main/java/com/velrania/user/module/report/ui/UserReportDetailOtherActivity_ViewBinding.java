/*
 * Binds UserReportDetailOtherActivity's views by id into its fields and sends clicks on the back
 * area and the report button to onViewClicked. ButterKnife.bind in the activity's onCreate builds
 * it, and unbind reverses every assignment and listener.
 */
package com.velrania.user.module.report.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;

public class UserReportDetailOtherActivity_ViewBinding implements Unbinder {
  private UserReportDetailOtherActivity target;

  private View llyBackView;

  private View btnReportView;

  @UiThread
  public UserReportDetailOtherActivity_ViewBinding(UserReportDetailOtherActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportDetailOtherActivity_ViewBinding(final UserReportDetailOtherActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout. The string names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    // Kept so unbind can detach the listener later.
    llyBackView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a fast
    // double tap on report does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    btnReportView = view;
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
    UserReportDetailOtherActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.rvPic = null;
    target.sb = null;
    target.btnReport = null;

    // Removing the listeners stops the views from holding the activity through target.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
