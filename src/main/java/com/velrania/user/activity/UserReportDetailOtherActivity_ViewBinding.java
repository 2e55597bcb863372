/*
 * Binds the report activity's views by id from its window's decor view and routes clicks on the
 * back area and the report button to onViewClicked. The constructor needs setContentView to have
 * run so the ids resolve. unbind clears every bound field and both click listeners, and it may run
 * only once.
 */
package com.velrania.user.activity;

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

import com.velrania.user.R;
import com.velrania.user.view.SwitchButton;

public class UserReportDetailOtherActivity_ViewBinding implements Unbinder {
  private UserReportDetailOtherActivity target;

  private View llyBackView;

  private View btnReportView;

  @UiThread
  public UserReportDetailOtherActivity_ViewBinding(UserReportDetailOtherActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportDetailOtherActivity_ViewBinding(final UserReportDetailOtherActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a quick double tap does not call onViewClicked twice.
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
    // A second unbind finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etContent = null;
    target.rvPic = null;
    target.sb = null;
    target.btnReport = null;

    // The listeners are removed so these views no longer hold a reference to the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
