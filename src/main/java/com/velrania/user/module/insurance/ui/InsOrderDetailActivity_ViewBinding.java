/*
 * Binds the policy-detail screen's views into an InsOrderDetailActivity and routes clicks on five
 * of them to its onViewClicked(View). Clickable views are looked up, cast and stored in this
 * class, and each gets a debouncing listener that passes the clicked view on. The rest are looked
 * up by type and written only into the activity. unbind reverses both steps once: it clears every
 * activity field, then detaches the five listeners.
 */
package com.velrania.user.module.insurance.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrania.user.R;

/**
 * Keeps the target only until unbind; a cleared target marks the binding as spent.
 */
public class InsOrderDetailActivity_ViewBinding implements Unbinder {
  private InsOrderDetailActivity target;

  private View llyBackView;
  private View llyPhoneView;
  private View tvInsClausesView;
  private View tvInsAgreementView;
  private View btnOkView;

  @UiThread
  public InsOrderDetailActivity_ViewBinding(InsOrderDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsOrderDetailActivity_ViewBinding(final InsOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in its error when a required id is missing
    // from the layout, naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // Every listener calls the same handler with the clicked view, so the activity's switch on
    // view id is what tells back, phone, clauses, agreement and the OK button apart.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvFromPerson = Utils.findRequiredViewAsType(source, R.id.tv_from_person, "field 'tvFromPerson'", TextView.class);
    target.tvToPerson = Utils.findRequiredViewAsType(source, R.id.tv_to_person, "field 'tvToPerson'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The phone row is clickable and so gets a stored view, while the phone number text inside it
    // is only a plain field.
    view = Utils.findRequiredView(source, R.id.lly_phone, "field 'llyPhone' and method 'onViewClicked'");
    target.llyPhone = Utils.castView(view, R.id.lly_phone, "field 'llyPhone'", LinearLayout.class);
    llyPhoneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ins_clauses, "field 'tvInsClauses' and method 'onViewClicked'");
    target.tvInsClauses = Utils.castView(view, R.id.tv_ins_clauses, "field 'tvInsClauses'", TextView.class);
    tvInsClausesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ins_agreement, "field 'tvInsAgreement' and method 'onViewClicked'");
    target.tvInsAgreement = Utils.castView(view, R.id.tv_ins_agreement, "field 'tvInsAgreement'", TextView.class);
    tvInsAgreementView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Setting this listener makes the button clickable; the activity may later turn that off for a
    // closed order, and this binding does not undo it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are only shown or toggled by the activity, so no view is kept for them here.
    target.llyBtn = Utils.findRequiredViewAsType(source, R.id.lly_btn, "field 'llyBtn'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsOrderDetailActivity target = this.target;
    if (target == null) {
      // Reached on a second unbind, because the first call nulls target before clearing anything
      // else.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvOrderNum = null;
    target.ivOrderState = null;
    target.tvMoney = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvFromPerson = null;
    target.tvToPerson = null;
    target.tvPhone = null;
    target.llyPhone = null;
    target.tvInsClauses = null;
    target.tvInsAgreement = null;
    target.btnOk = null;
    target.llyBtn = null;
    target.ivLogo = null;

    // Each anonymous listener holds the activity, so leaving the listeners attached would keep it
    // reachable through views that outlive it.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llyPhoneView.setOnClickListener(null);
    llyPhoneView = null;
    tvInsClausesView.setOnClickListener(null);
    tvInsClausesView = null;
    tvInsAgreementView.setOnClickListener(null);
    tvInsAgreementView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
