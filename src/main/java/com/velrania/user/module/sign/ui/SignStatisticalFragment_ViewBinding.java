/*
 * Binds the statistics fragment's views and clicks: the constructor finds each required view by id
 * in the inflated layout, casts it, stores it on the fragment, and attaches debouncing listeners
 * that all forward to onViewClicked. unbind reverses this by clearing the fragment's view fields
 * and detaching the listeners. It must follow the constructor exactly once, since a second call
 * throws.
 */
package com.velrania.user.module.sign.ui;

import android.view.View;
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;

public class SignStatisticalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private SignStatisticalFragment target;

  /**
   * The four click targets are kept here only so unbind can detach their listeners.
   */
  private View llyPlanView;
  private View closeView;
  private View selectDateView;
  private View openCalendarView;

  @UiThread
  public SignStatisticalFragment_ViewBinding(final SignStatisticalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing from the layout or the
    // view has another type.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tvPlanDate'", TextView.class);
    target.ivPlanArro = Utils.findRequiredViewAsType(source, R.id.iv_plan_arro, "field 'ivPlanArro'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.tvCurrentYear = Utils.findRequiredViewAsType(source, R.id.tv_current_year, "field 'tvCurrentYear'", TextView.class);
    target.tvOpenCalendar = Utils.findRequiredViewAsType(source, R.id.tv_open_calendar, "field 'tvOpenCalendar'", TextView.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
    target.tvCurrentDateDetail = Utils.findRequiredViewAsType(source, R.id.tv_current_date_detail, "field 'tvCurrentDateDetail'", TextView.class);
    target.ivOpenCalendar = Utils.findRequiredViewAsType(source, R.id.iv_open_calendar, "field 'ivOpenCalendar'", ImageView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    // lly_plan is both a bound field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.lly_plan, "field 'llyPlan' and method 'onViewClicked'");
    target.llyPlan = Utils.castView(view, R.id.lly_plan, "field 'llyPlan'", LinearLayout.class);
    llyPlanView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close, date-picker and calendar-toggle views are only click targets and are not stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_select_date, "method 'onViewClicked'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_open_calendar, "method 'onViewClicked'");
    openCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignStatisticalFragment target = this.target;
    // Reads and clears the target first, so a repeated unbind fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDate = null;
    target.ivPlanArro = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.rv = null;
    target.tvCurrentMonth = null;
    target.tvCurrentYear = null;
    target.tvOpenCalendar = null;
    target.llyContent = null;
    target.empty = null;
    target.tvCurrentDateDetail = null;
    target.ivOpenCalendar = null;
    target.rlTool = null;
    target.llyPlan = null;

    // Removing the listeners drops the anonymous handlers that capture the fragment, so the views
    // no longer reach it.
    llyPlanView.setOnClickListener(null);
    llyPlanView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    openCalendarView.setOnClickListener(null);
    openCalendarView = null;
  }
}
