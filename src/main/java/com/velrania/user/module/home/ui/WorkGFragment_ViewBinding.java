/*
 * Connects WorkGFragment to its view tree. It writes the back layout, the title and both recycler
 * views into the fragment's fields, and it routes clicks on the search, job-more, job-hyp and
 * company-more views to onViewClicked. The clicked view is passed through so the fragment can
 * switch on its id. The four clicked views are kept here only so unbind can detach their
 * listeners. The constructor needs the inflated layout, and unbind must run once before the views
 * are dropped.
 */
package com.velrania.user.module.home.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class WorkGFragment_ViewBinding implements Unbinder {
  private WorkGFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View searchView;
  private View jobMoreView;
  private View jobHypView;
  private View companyMoreView;

  @UiThread
  public WorkGFragment_ViewBinding(final WorkGFragment target, View source) {
    this.target = target;

    target.llyBack = Utils.findRequiredViewAsType(source, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
    View view;
    // A required lookup throws when the id is missing, and the message names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.lly_search, "method 'onViewClicked'");
    searchView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first click. Quick double taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job_more, "method 'onViewClicked'");
    jobMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_job_hyp, "method 'onViewClicked'");
    jobHypView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_more, "method 'onViewClicked'");
    companyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkGFragment target = this.target;
    // A second unbind throws here instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.rvJob = null;
    target.rvCompany = null;

    // Detaching the listeners keeps a late click from calling onViewClicked on a fragment whose
    // view fields are now null.
    searchView.setOnClickListener(null);
    searchView = null;
    jobMoreView.setOnClickListener(null);
    jobMoreView = null;
    jobHypView.setOnClickListener(null);
    jobHypView = null;
    companyMoreView.setOnClickListener(null);
    companyMoreView = null;
  }
}
