/*
 * Binds the views of the insurance order screen into fields of an InsOrderActivity and routes
 * clicks on six of them to its single onViewClicked(View) handler. The constructor looks up each
 * required id under a source view and casts it to the field's type. For clickable views it also
 * keeps the view in a private field, so unbind can later detach its listener. unbind is the only
 * teardown step: it clears the activity's fields and the stored listeners, and it can run only
 * once per binding.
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
 * Holds the target and the clickable views only between construction and unbind; non-clickable
 * views are written straight into the activity and are not kept here.
 */
public class InsOrderActivity_ViewBinding implements Unbinder {
  private InsOrderActivity target;

  private View llyBackView;
  private View tvEditView;
  private View llyDateView;
  private View llyEffectiveDateView;
  private View ivChooseView;
  private View btnPayforView;

  @UiThread
  public InsOrderActivity_ViewBinding(InsOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsOrderActivity_ViewBinding(final InsOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
    target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
    llyBackView = view;
    // Each listener passes on the clicked view itself, so the target's handler has to tell the six
    // sources apart by view id; the debouncing base class drops a click that arrives while an
    // earlier one is still being handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one call and need no entry in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCertNum = Utils.findRequiredViewAsType(source, R.id.tv_cert_num, "field 'tvCertNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_date, "field 'llyDate' and method 'onViewClicked'");
    target.llyDate = Utils.castView(view, R.id.lly_date, "field 'llyDate'", LinearLayout.class);
    llyDateView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'tvEffectiveDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_effective_date, "field 'llyEffectiveDate' and method 'onViewClicked'");
    target.llyEffectiveDate = Utils.castView(view, R.id.lly_effective_date, "field 'llyEffectiveDate'", LinearLayout.class);
    llyEffectiveDateView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_payfor, "field 'btnPayfor' and method 'onViewClicked'");
    target.btnPayfor = Utils.castView(view, R.id.btn_payfor, "field 'btnPayfor'", Button.class);
    btnPayforView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared before anything else; after the first call the
   * activity's bound fields are null, and code that still touches them throws
   * NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llyBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvName = null;
    target.tvCertNum = null;
    target.tvDate = null;
    target.llyDate = null;
    target.tvEffectiveDate = null;
    target.llyEffectiveDate = null;
    target.ivChoose = null;
    target.tvPromise = null;
    target.tvMoney = null;
    target.btnPayfor = null;

    // Each anonymous listener captures the activity, so removing them keeps views that outlive the
    // activity from holding it reachable.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llyDateView.setOnClickListener(null);
    llyDateView = null;
    llyEffectiveDateView.setOnClickListener(null);
    llyEffectiveDateView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    btnPayforView.setOnClickListener(null);
    btnPayforView = null;
  }
}
