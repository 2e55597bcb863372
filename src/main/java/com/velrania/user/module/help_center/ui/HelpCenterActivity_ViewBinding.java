package com.velrania.user.module.help_center.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ExpandableListViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListInScrollForLinear;
import com.dorvabex.weight.flycotablayout.widget.MsgView;
import com.velrania.user.R;

/**
 * Binds HelpCenterActivity's fields to views found by id and routes clicks on the back, online
 * service, feedback and hotline views to its onViewClicked; unbind reverses both. The one-argument
 * constructor searches the activity's whole decor view, the two-argument one the given root.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HelpCenterActivity target;

  /**
   * These four click views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View onlineCustomerView;

  private View feedbackView;

  private View hotLineView;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Passes the decor view so every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.hl = Utils.findRequiredViewAsType(source, R.id.hl, "field 'hl'", HeaderLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPropmt = Utils.findRequiredViewAsType(source, R.id.tv_propmt, "field 'tvPropmt'", TextView.class);
    target.lisflCommonProblem = Utils.findRequiredViewAsType(source, R.id.lisfl_common_problem, "field 'lisflCommonProblem'", ListInScrollForLinear.class);
    target.elvisProblemType = Utils.findRequiredViewAsType(source, R.id.elvis_problem_type, "field 'elvisProblemType'", ExpandableListViewInScroll.class);
    target.rtvMsgTipHelpCenter = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip_help_center, "field 'rtvMsgTipHelpCenter'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_online_customer, "method 'onViewClicked'");
    onlineCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_hot_line, "method 'onViewClicked'");
    hotLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails on any later call.
    this.target = null;

    target.tvTitle = null;
    target.hl = null;
    target.tvName = null;
    target.tvPropmt = null;
    target.lisflCommonProblem = null;
    target.elvisProblemType = null;
    target.rtvMsgTipHelpCenter = null;

    // Removing the listeners drops the views' reference back to the activity held by the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    onlineCustomerView.setOnClickListener(null);
    onlineCustomerView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    hotLineView.setOnClickListener(null);
    hotLineView = null;
  }
}
