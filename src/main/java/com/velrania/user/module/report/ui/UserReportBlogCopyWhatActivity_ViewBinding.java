/*
 * Connects UserReportBlogCopyWhatActivity's annotated fields and its click handler to views in the
 * layout, and undoes this in unbind. The constructor looks up each id under the source view, casts
 * the view to the field's type and stores it on the target. The back area and the report button
 * get debounced listeners that forward the clicked view to onViewClicked. References to those two
 * views are kept so unbind can detach their listeners after clearing every field.
 */
package com.velrania.user.module.report.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class UserReportBlogCopyWhatActivity_ViewBinding implements Unbinder {
  private UserReportBlogCopyWhatActivity target;

  private View llyBackView;
  private View btnReportView;

  @UiThread
  public UserReportBlogCopyWhatActivity_ViewBinding(UserReportBlogCopyWhatActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportBlogCopyWhatActivity_ViewBinding(final UserReportBlogCopyWhatActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and the description names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // The debounced listener drops further clicks until the current one has been handled, so rapid
    // taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportBlogCopyWhatActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.sb = null;
    target.btnReport = null;
    target.llyEmpty = null;
    target.refreshLayout = null;

    // The listeners are removed so these views stop holding callbacks into the activity.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
