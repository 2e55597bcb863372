/*
 * Looks up every view of Sign2Fragment's layout by resource ID under a given root view and stores
 * each one in the matching field of the fragment. It also attaches click listeners to fourteen
 * views, and all of them call the fragment's single onViewClicked(View) handler. The constructor
 * does all binding at once and fails fast if a view is missing or has the wrong class. unbind()
 * must then be called exactly once to drop every view reference and listener, so the fragment and
 * the detached views no longer keep each other alive. The fragment has to branch on the clicked
 * view's ID, since every listener calls the same method.
 */
package com.velrania.user.module.sign.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;

public class Sign2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind() sets it to null, and that is how a second
   * unbind() call is detected.
   */
  private Sign2Fragment target;

  /**
   * Each of these private View fields holds one clickable view so unbind() can remove its listener
   * later. They are needed even where the fragment has no field for the view, as with the last
   * four.
   */
  private View signUpRefreshView;

  private View signUpUpdateView;

  private View signDownRefreshView;

  private View signDownUpdateView;

  private View signView;

  private View planEmptyGoView;

  private View rightView;

  private View singleLocationRefreshView;

  private View signReportView;

  private View singleSignUpdateView;

  private View commonQaView;

  private View signListView;

  private View backView;

  private View reLocationView;

  @UiThread
  public Sign2Fragment_ViewBinding(Sign2Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment field,
    // kept for unbind() and given a listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step; the quoted string only feeds the
    // error message.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvPlanStyle = Utils.findRequiredViewAsType(source, R.id.tv_plan_style, "field 'tvPlanStyle'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectDate = Utils.findRequiredViewAsType(source, R.id.tv_project_date, "field 'tvProjectDate'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvSignScope = Utils.findRequiredViewAsType(source, R.id.tv_sign_scope, "field 'tvSignScope'", TextView.class);
    target.tvSignState = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tvSignState'", TextView.class);
    target.mdcCurrentTime = Utils.findRequiredViewAsType(source, R.id.mdc_current_time, "field 'mdcCurrentTime'", MyDigitalClock.class);
    target.tvSignStateDes = Utils.findRequiredViewAsType(source, R.id.tv_sign_state_des, "field 'tvSignStateDes'", TextView.class);
    target.llySignLayout = Utils.findRequiredViewAsType(source, R.id.lly_sign_layout, "field 'llySignLayout'", LinearLayout.class);
    target.llySignError = Utils.findRequiredViewAsType(source, R.id.lly_sign_error, "field 'llySignError'", LinearLayout.class);
    target.ivSignUpLogo = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_logo, "field 'ivSignUpLogo'", ImageView.class);
    // Kept as a plain View, so any view class in the layout is accepted for this ID.
    target.vSignUpLine = Utils.findRequiredView(source, R.id.v_sign_up_line, "field 'vSignUpLine'");
    target.tvSignUpTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_time, "field 'tvSignUpTime'", TextView.class);
    target.tvSignUpState = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_state, "field 'tvSignUpState'", TextView.class);
    target.tvSignUpLocation = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_location, "field 'tvSignUpLocation'", TextView.class);
    // Looked up untyped first because the same view is both a typed field and a click target; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_sign_up_refresh, "field 'ivSignUpRefresh' and method 'onViewClicked'");
    // castView checks the class and throws rather than assigning if the view under this ID is not
    // an ImageView.
    target.ivSignUpRefresh = Utils.castView(view, R.id.iv_sign_up_refresh, "field 'ivSignUpRefresh'", ImageView.class);
    // Kept apart from the fragment field because unbind() nulls the fragment fields first and
    // still needs this reference afterwards to clear the listener.
    signUpRefreshView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // clicks on the main thread. That state is shared by all such listeners, so a quick double
    // tap, or taps on two of these views in the same instant, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards the clicked view to this same method. The
        // anonymous class holds the fragment, which is why unbind() has to remove it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up_update, "field 'tvSignUpUpdate' and method 'onViewClicked'");
    target.tvSignUpUpdate = Utils.castView(view, R.id.tv_sign_up_update, "field 'tvSignUpUpdate'", TextView.class);
    signUpUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers such as llySignUp are bound as fields only and get no listener.
    target.llySignUp = Utils.findRequiredViewAsType(source, R.id.lly_sign_up, "field 'llySignUp'", LinearLayout.class);
    target.ivSignDownLogo = Utils.findRequiredViewAsType(source, R.id.iv_sign_down_logo, "field 'ivSignDownLogo'", ImageView.class);
    target.tvSignDownTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_down_time, "field 'tvSignDownTime'", TextView.class);
    target.tvSignDownState = Utils.findRequiredViewAsType(source, R.id.tv_sign_down_state, "field 'tvSignDownState'", TextView.class);
    target.tvSignDownLocation = Utils.findRequiredViewAsType(source, R.id.tv_sign_down_location, "field 'tvSignDownLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_down_refresh, "field 'ivSignDownRefresh' and method 'onViewClicked'");
    target.ivSignDownRefresh = Utils.castView(view, R.id.iv_sign_down_refresh, "field 'ivSignDownRefresh'", ImageView.class);
    signDownRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_down_update, "field 'tvSignDownUpdate' and method 'onViewClicked'");
    target.tvSignDownUpdate = Utils.castView(view, R.id.tv_sign_down_update, "field 'tvSignDownUpdate'", TextView.class);
    signDownUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llySignDown = Utils.findRequiredViewAsType(source, R.id.lly_sign_down, "field 'llySignDown'", LinearLayout.class);
    // The whole RelativeLayout is the click target, so taps inside it that no child consumes reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rly_sign, "field 'rlySign' and method 'onViewClicked'");
    target.rlySign = Utils.castView(view, R.id.rly_sign, "field 'rlySign'", RelativeLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSignUpLocation = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_location, "field 'ivSignUpLocation'", ImageView.class);
    target.ivSignDownLocation = Utils.findRequiredViewAsType(source, R.id.iv_sign_down_location, "field 'ivSignDownLocation'", ImageView.class);
    target.tvPlanEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_empty_title, "field 'tvPlanEmptyTitle'", TextView.class);
    target.tvPlanEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_plan_empty_des, "field 'tvPlanEmptyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_empty_go, "field 'tvPlanEmptyGo' and method 'onViewClicked'");
    target.tvPlanEmptyGo = Utils.castView(view, R.id.tv_plan_empty_go, "field 'tvPlanEmptyGo'", TextView.class);
    planEmptyGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; any adapter or layout manager has to be set by the fragment.
    target.rvPlanEmpty = Utils.findRequiredViewAsType(source, R.id.rv_plan_empty, "field 'rvPlanEmpty'", RecyclerView.class);
    target.rlyPlanEmpty = Utils.findRequiredViewAsType(source, R.id.rly_plan_empty, "field 'rlyPlanEmpty'", RelativeLayout.class);
    // Cast to DorvabexEmptyView; a view of any other class under ev_net_error makes the bind
    // throw.
    target.evNetError = Utils.findRequiredViewAsType(source, R.id.ev_net_error, "field 'evNetError'", DorvabexEmptyView.class);
    target.llySignDetail = Utils.findRequiredViewAsType(source, R.id.lly_sign_detail, "field 'llySignDetail'", LinearLayout.class);
    // ivBack gets no listener; back clicks are handled on lly_back further down.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlanGo = Utils.findRequiredViewAsType(source, R.id.iv_plan_go, "field 'ivPlanGo'", ImageView.class);
    target.llyDoubleSign = Utils.findRequiredViewAsType(source, R.id.lly_double_sign, "field 'llyDoubleSign'", LinearLayout.class);
    target.flySingleSign = Utils.findRequiredViewAsType(source, R.id.fly_single_sign, "field 'flySingleSign'", FrameLayout.class);
    target.llySingleResult = Utils.findRequiredViewAsType(source, R.id.lly_single_result, "field 'llySingleResult'", LinearLayout.class);
    // The field name and the layout ID differ here (tv_lly_single_result_state), so renaming
    // either side must keep this pairing.
    target.tvSingleResultState = Utils.findRequiredViewAsType(source, R.id.tv_lly_single_result_state, "field 'tvSingleResultState'", TextView.class);
    target.tvSingleResultTime = Utils.findRequiredViewAsType(source, R.id.tv_single_result_time, "field 'tvSingleResultTime'", TextView.class);
    target.tvSingleResultLocation = Utils.findRequiredViewAsType(source, R.id.tv_single_result_location, "field 'tvSingleResultLocation'", TextView.class);
    target.llySingleLocation = Utils.findRequiredViewAsType(source, R.id.lly_single_location, "field 'llySingleLocation'", LinearLayout.class);
    target.tvSingleLocation = Utils.findRequiredViewAsType(source, R.id.tv_single_location, "field 'tvSingleLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_single_location_refresh, "field 'ivSingleLocationRefresh' and method 'onViewClicked'");
    target.ivSingleLocationRefresh = Utils.castView(view, R.id.iv_single_location_refresh, "field 'ivSingleLocationRefresh'", ImageView.class);
    singleLocationRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSingleLocation = Utils.findRequiredViewAsType(source, R.id.iv_single_location, "field 'ivSingleLocation'", ImageView.class);
    target.tvSignStateLab = Utils.findRequiredViewAsType(source, R.id.tv_sign_state_lab, "field 'tvSignStateLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_report, "field 'tvSignReport' and method 'onViewClicked'");
    target.tvSignReport = Utils.castView(view, R.id.tv_sign_report, "field 'tvSignReport'", TextView.class);
    signReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSignLoading = Utils.findRequiredViewAsType(source, R.id.iv_sign_loading, "field 'ivSignLoading'", ImageView.class);
    // Like vSignUpLine, kept untyped as a plain View.
    target.vSignLoading = Utils.findRequiredView(source, R.id.v_sign_loading, "field 'vSignLoading'");
    view = Utils.findRequiredView(source, R.id.tv_single_sign_update, "field 'tvSingleSignUpdate' and method 'onViewClicked'");
    target.tvSingleSignUpdate = Utils.castView(view, R.id.tv_single_sign_update, "field 'tvSingleSignUpdate'", TextView.class);
    singleSignUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLocationErrorReason = Utils.findRequiredViewAsType(source, R.id.tv_location_error_reason, "field 'tvLocationErrorReason'", TextView.class);
    target.llySignUpLocation = Utils.findRequiredViewAsType(source, R.id.lly_sign_up_location, "field 'llySignUpLocation'", LinearLayout.class);
    target.llySignDownLocation = Utils.findRequiredViewAsType(source, R.id.lly_sign_down_location, "field 'llySignDownLocation'", LinearLayout.class);
    // From here on, the views only get listeners. The fragment has no field for them, so they are
    // reachable only through the views kept here and the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_common_qa, "method 'onViewClicked'");
    commonQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_sign_list, "method 'onViewClicked'");
    signListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener; unbind() clears all fourteen in the same order they are set here.
    view = Utils.findRequiredView(source, R.id.re_location, "method 'onViewClicked'");
    reLocationView = view;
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
    Sign2Fragment target = this.target;
    // A second call finds target already null and throws, so the caller must drop or guard the
    // Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so even if a later step threw, a repeat call reports the
    // bindings as already cleared instead of running again.
    this.target = null;

    // Nulls each fragment field bound in the constructor, so the fragment no longer holds views of
    // the old layout. Fragment code that may run after unbind() must check these fields for null.
    target.tvPlanName = null;
    target.tvPlanStyle = null;
    target.tvProjectName = null;
    target.tvProjectDate = null;
    target.tvCurrentDate = null;
    target.tvSignScope = null;
    target.tvSignState = null;
    target.mdcCurrentTime = null;
    target.tvSignStateDes = null;
    target.llySignLayout = null;
    target.llySignError = null;
    target.ivSignUpLogo = null;
    target.vSignUpLine = null;
    target.tvSignUpTime = null;
    target.tvSignUpState = null;
    target.tvSignUpLocation = null;
    target.ivSignUpRefresh = null;
    target.tvSignUpUpdate = null;
    target.llySignUp = null;
    target.ivSignDownLogo = null;
    target.tvSignDownTime = null;
    target.tvSignDownState = null;
    target.tvSignDownLocation = null;
    target.ivSignDownRefresh = null;
    target.tvSignDownUpdate = null;
    target.llySignDown = null;
    target.rlySign = null;
    target.ivSignUpLocation = null;
    target.ivSignDownLocation = null;
    target.tvPlanEmptyTitle = null;
    target.tvPlanEmptyDes = null;
    target.tvPlanEmptyGo = null;
    target.rvPlanEmpty = null;
    target.rlyPlanEmpty = null;
    target.evNetError = null;
    target.llySignDetail = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivPlanGo = null;
    target.llyDoubleSign = null;
    target.flySingleSign = null;
    target.llySingleResult = null;
    target.tvSingleResultState = null;
    target.tvSingleResultTime = null;
    target.tvSingleResultLocation = null;
    target.llySingleLocation = null;
    target.tvSingleLocation = null;
    target.ivSingleLocationRefresh = null;
    target.ivSingleLocation = null;
    target.tvSignStateLab = null;
    target.tvSignReport = null;
    target.ivSignLoading = null;
    target.vSignLoading = null;
    target.tvSingleSignUpdate = null;
    target.tvLocationErrorReason = null;
    target.llySignUpLocation = null;
    target.llySignDownLocation = null;

    // Removing each listener drops the anonymous class that holds the fragment. These fields are
    // non-null here because the constructor either set every one of them or threw.
    signUpRefreshView.setOnClickListener(null);
    signUpRefreshView = null;
    signUpUpdateView.setOnClickListener(null);
    signUpUpdateView = null;
    signDownRefreshView.setOnClickListener(null);
    signDownRefreshView = null;
    signDownUpdateView.setOnClickListener(null);
    signDownUpdateView = null;
    signView.setOnClickListener(null);
    signView = null;
    planEmptyGoView.setOnClickListener(null);
    planEmptyGoView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    singleLocationRefreshView.setOnClickListener(null);
    singleLocationRefreshView = null;
    signReportView.setOnClickListener(null);
    signReportView = null;
    singleSignUpdateView.setOnClickListener(null);
    singleSignUpdateView = null;
    commonQaView.setOnClickListener(null);
    commonQaView = null;
    signListView.setOnClickListener(null);
    signListView = null;
    backView.setOnClickListener(null);
    backView = null;
    reLocationView.setOnClickListener(null);
    reLocationView = null;
  }
}
