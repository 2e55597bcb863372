/*
 * Connects UserReportDetailActivity's nine view fields and its single click handler to the layout.
 * The two-argument constructor looks up every id under source and assigns each typed view to the
 * activity. The four clickable views (back, other, plagiarism and report) also get a debouncing
 * listener that passes the clicked view to onViewClicked, which tells them apart by id. Those four
 * views are kept in fields so that unbind can detach their listeners after clearing the activity's
 * references.
 */
package com.velrania.user.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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
import com.velrania.user.view.SwitchButton;

public class UserReportDetailActivity_ViewBinding implements Unbinder {
  private UserReportDetailActivity target;

  private View viewLlyBack;

  private View viewRlyOther;

  private View viewRlyPlagiarism;

  private View viewBtnReport;

  @UiThread
  public UserReportDetailActivity_ViewBinding(UserReportDetailActivity target) {
    // Without an explicit source, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportDetailActivity_ViewBinding(final UserReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so the layout must contain
    // every bound view.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    viewLlyBack = view;
    // Every listener passes v rather than a fixed id, so the switch in onViewClicked picks the
    // action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_other, "field 'rlyOther' and method 'onViewClicked'");
    target.rlyOther = Utils.castView(view, R.id.rly_other, "field 'rlyOther'", RelativeLayout.class);
    viewRlyOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sb, tvTitle, toolbar, recyclerView and tvLinePlagiarism get no listener here; the activity
    // sets the switch's change listener itself.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rly_plagiarism, "field 'rlyPlagiarism' and method 'onViewClicked'");
    target.rlyPlagiarism = Utils.castView(view, R.id.rly_plagiarism, "field 'rlyPlagiarism'", RelativeLayout.class);
    viewRlyPlagiarism = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLinePlagiarism = Utils.findRequiredViewAsType(source, R.id.tv_line_plagiarism, "field 'tvLinePlagiarism'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    viewBtnReport = view;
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
    UserReportDetailActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.rlyOther = null;
    target.sb = null;
    target.rlyPlagiarism = null;
    target.tvLinePlagiarism = null;
    target.btnReport = null;

    // The stored view references let the listeners be detached even though the activity fields are
    // already null.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
    viewRlyOther.setOnClickListener(null);
    viewRlyOther = null;
    viewRlyPlagiarism.setOnClickListener(null);
    viewRlyPlagiarism = null;
    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;
  }
}
