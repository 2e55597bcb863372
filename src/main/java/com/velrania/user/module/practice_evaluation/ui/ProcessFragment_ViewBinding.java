/*
 * Binds the ProcessFragment layout's two time fields, three rating bars, suggestion field, next
 * button and content row to the fragment's fields, and sends next-button clicks to
 * onViewClicked(). The fragment creates it through ButterKnife.bind with its inflated view and
 * calls unbind from onDestroyView, which clears the fields and the listener.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.dorvabex.weight.android.DorvabexEditText;
import com.velrania.user.R;

public class ProcessFragment_ViewBinding implements Unbinder {
  private ProcessFragment target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View viewBtnNext;

  /**
   * Looks views up under the fragment's inflated view, which the caller passes as source.
   */
  @UiThread
  public ProcessFragment_ViewBinding(final ProcessFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception naming the field.
    target.etAdapterTime = Utils.findRequiredViewAsType(source, R.id.et_adapter_time, "field 'etAdapterTime'", DorvabexEditText.class);
    target.etHopeTime = Utils.findRequiredViewAsType(source, R.id.et_hope_time, "field 'etHopeTime'", DorvabexEditText.class);
    target.rbJobPlumpness = Utils.findRequiredViewAsType(source, R.id.rb_job_plumpness, "field 'rbJobPlumpness'", MyRatingBar.class);
    target.rbPostCompetency = Utils.findRequiredViewAsType(source, R.id.rb_post_competency, "field 'rbPostCompetency'", MyRatingBar.class);
    target.rbPracticeSatisfaction = Utils.findRequiredViewAsType(source, R.id.rb_practice_satisfaction, "field 'rbPracticeSatisfaction'", MyRatingBar.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", DorvabexEditText.class);
    // One lookup gives both the button field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonForEdit.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdapterTime = null;
    target.etHopeTime = null;
    target.rbJobPlumpness = null;
    target.rbPostCompetency = null;
    target.rbPracticeSatisfaction = null;
    target.etSuggest = null;
    target.btnNext = null;
    target.llyContent = null;

    // Removes the listener so the button stops holding the fragment.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
