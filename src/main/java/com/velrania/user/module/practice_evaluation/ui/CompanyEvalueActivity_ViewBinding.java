/*
 * Ties CompanyEvalueActivity's six view fields and its back button to the activity's layout, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root, which is what binding an activity with ButterKnife.bind(this) relies on. The back button's
 * view is kept in a field so that unbind can detach its click handler.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;

public class CompanyEvalueActivity_ViewBinding implements Unbinder {
  private CompanyEvalueActivity target;

  private View viewLlyBack;

  @UiThread
  public CompanyEvalueActivity_ViewBinding(CompanyEvalueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyEvalueActivity_ViewBinding(final CompanyEvalueActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbAttitude = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'rbAttitude'", MyRatingBar.class);
    target.rbAbility = Utils.findRequiredViewAsType(source, R.id.rb_ability, "field 'rbAbility'", MyRatingBar.class);
    target.rbAchievements = Utils.findRequiredViewAsType(source, R.id.rb_achievements, "field 'rbAchievements'", MyRatingBar.class);
    target.tvAdaptDay = Utils.findRequiredViewAsType(source, R.id.tv_adapt_day, "field 'tvAdaptDay'", TextView.class);
    target.tvSuggestDay = Utils.findRequiredViewAsType(source, R.id.tv_suggest_day, "field 'tvSuggestDay'", TextView.class);
    // The back view has no field on the activity, so its error message names the method it
    // triggers rather than a field.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    viewLlyBack = view;
    // The debouncing listener drops repeated taps in quick succession, so a fast double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyEvalueActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rbAttitude = null;
    target.rbAbility = null;
    target.rbAchievements = null;
    target.tvAdaptDay = null;
    target.tvSuggestDay = null;

    // Removing the listener stops a later tap on the back view from reaching an activity whose
    // bindings are cleared.
    viewLlyBack.setOnClickListener(null);
    viewLlyBack = null;
  }
}
