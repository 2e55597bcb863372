/*
 * Looks up CompanyFragment's views by id when the fragment's layout is bound and routes clicks on
 * the add-course link and the commit button to onViewClicked. unbind undoes both.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ButtonForEdit;
import com.velrania.user.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  /**
   * Kept so unbind can detach the click listener from the add-course link.
   */
  private View view2131297581;

  private View view2131296410;

  /**
   * Each required lookup throws if the id is absent or the view has a different type; the message
   * names the field.
   */
  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    target.llyCompanyEvaluation = Utils.findRequiredViewAsType(source, R.id.lly_company_evaluation, "field 'llyCompanyEvaluation'", LinearLayout.class);
    target.llyCk = Utils.findRequiredViewAsType(source, R.id.lly_ck, "field 'llyCk'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_add_ck, "field 'tvAddCk' and method 'onViewClicked'");
    target.tvAddCk = Utils.castView(view, R.id.tv_add_ck, "field 'tvAddCk'", TextView.class);
    view2131297581 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked, so
    // one tap cannot fire it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view2, R.id.btn_commit, "field 'btnCommit'", ButtonForEdit.class);
    view2131296410 = view2;
    // The commit button shares onViewClicked, which tells the two apart by view id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyContentTop = Utils.findRequiredViewAsType(source, R.id.lly_content_top, "field 'llyContentTop'", LinearLayout.class);
    target.llyContentBottom = Utils.findRequiredViewAsType(source, R.id.lly_content_bottom, "field 'llyContentBottom'", LinearLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyCompanyEvaluation = null;
    target.llyCk = null;
    target.tvAddCk = null;
    target.btnCommit = null;
    target.llyContentTop = null;
    target.llyContentBottom = null;
    target.llyContent = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
