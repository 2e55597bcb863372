/*
 * Binds EvaluationActivity's view fields from a view tree and sends clicks on three views to its
 * onViewClicked(View), then undoes all of it in unbind. The constructor looks up every view by id,
 * assigns it to the activity's field and keeps its own reference to each view that gets a click
 * listener. unbind nulls the activity's fields and detaches those listeners. It can run only once
 * per binding.
 */
package com.velrania.user.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them; lly_back has no
   * field on the activity, so llyBackView is its only reference.
   */
  private View llyCkView;
  private View btnSubmitView;
  private View llyBackView;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mrbEnterprise = Utils.findRequiredViewAsType(source, R.id.mrb_enterprise, "field 'mrbEnterprise'", MyRatingBar.class);
    target.tvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
    target.mrbWorkLife = Utils.findRequiredViewAsType(source, R.id.mrb_workLife, "field 'mrbWorkLife'", MyRatingBar.class);
    target.tvWorkLife = Utils.findRequiredViewAsType(source, R.id.tv_workLife, "field 'tvWorkLife'", TextView.class);
    target.mrbExecutive = Utils.findRequiredViewAsType(source, R.id.mrb_executive, "field 'mrbExecutive'", MyRatingBar.class);
    target.tvExecutive = Utils.findRequiredViewAsType(source, R.id.tv_executive, "field 'tvExecutive'", TextView.class);
    target.mrbWelfare = Utils.findRequiredViewAsType(source, R.id.mrb_welfare, "field 'mrbWelfare'", MyRatingBar.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    target.mrbPromotion = Utils.findRequiredViewAsType(source, R.id.mrb_promotion, "field 'mrbPromotion'", MyRatingBar.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.ivCk = Utils.findRequiredViewAsType(source, R.id.iv_ck, "field 'ivCk'", ImageView.class);
    View view;
    // The view is found once and then cast, because it both fills a field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.lly_ck, "field 'llyCk' and method 'onViewClicked'");
    target.llyCk = Utils.castView(view, R.id.lly_ck, "field 'llyCk'", LinearLayout.class);
    llyCkView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and passes one
    // through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ButtonForEdit.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llyBottomBar = Utils.findRequiredViewAsType(source, R.id.lly_bottom_bar, "field 'llyBottomBar'", LinearLayout.class);
    // The back view is bound only for its click, so no field on the activity is set.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // The first call nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mrbEnterprise = null;
    target.tvEnterprise = null;
    target.mrbWorkLife = null;
    target.tvWorkLife = null;
    target.mrbExecutive = null;
    target.tvExecutive = null;
    target.mrbWelfare = null;
    target.tvWelfare = null;
    target.mrbPromotion = null;
    target.tvPromotion = null;
    target.ivCk = null;
    target.llyCk = null;
    target.btnSubmit = null;
    target.llyBottomBar = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    llyCkView.setOnClickListener(null);
    llyCkView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
