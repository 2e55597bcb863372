/*
 * Drives a sign-in statistics screen: a header with the default plan's name and date range, a
 * calendar that collapses to a week row, and a list showing one history record for the chosen
 * month. onCreateView binds the views, creates the presenter, applies any plan passed under the
 * "DATA" argument and then builds the list and listeners in initView. Showing a plan, picking a
 * day or retrying after an error asks the presenter for the current month via setRankingState.
 * Results come back through the SignHistoryView callbacks here. Events on the "SIGN_EVENT" RxBus
 * channel and un-hiding the fragment also reload the plan.
 */
package com.velrania.user.module.sign.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorvabex.adapter.recycleview.MultiItemTypeAdapter;
import com.dorvabex.base.XybFragment;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.NotchUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.module.sign.adapter.EmptySignDetailAdapter;
import com.velrania.user.module.sign.adapter.SignDetailAdapter2;
import com.velrania.user.module.sign.adapter.SingleSignDetailAdapter;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignHistoryVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;
import com.velrania.user.sign.contract.SignHistoryView;
import com.velrania.user.sign.contract.SignPlanDefaultView;
import com.velrania.user.sign.presenter.SignCalendarPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class SignStatisticalFragment extends XybFragment implements SignHistoryView {
    @BindView(R.id.tv_plan_name) TextView tvPlanName;
    @BindView(R.id.tv_plan_date) TextView tvPlanDate;
    @BindView(R.id.iv_plan_arro) ImageView ivPlanArro;
    @BindView(R.id.calendarView) CalendarView calendarView;
    @BindView(R.id.calendarLayout) CalendarLayout calendarLayout;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.tv_current_month) TextView tvCurrentMonth;
    @BindView(R.id.tv_current_year) TextView tvCurrentYear;
    @BindView(R.id.tv_open_calendar) TextView tvOpenCalendar;
    @BindView(R.id.lly_content) LinearLayout llyContent;
    @BindView(R.id.empty) DorvabexEmptyView empty;
    @BindView(R.id.tv_current_date_detail) TextView tvCurrentDateDetail;
    @BindView(R.id.iv_open_calendar) ImageView ivOpenCalendar;
    @BindView(R.id.rl_tool) RelativeLayout rlTool;
    @BindView(R.id.lly_plan) LinearLayout llyPlan;

    Unbinder unbinder;
    private SignPlanDefaultView presenter;
    /**
     * Backing list handed to the adapter by reference; showHistory clears it and adds a single
     * record, so after any load it holds exactly one item.
     */
    private List<SignHistoryVO> historyList = new ArrayList<>();
    /**
     * Each of the three delegates below is given the selected day as a "yyyy-MM-dd" string, first
     * in initView and again on every calendar selection.
     */
    private SignDetailAdapter2 imageDelegate;
    private SingleSignDetailAdapter photoDelegate;
    private EmptySignDetailAdapter dateDelegate;
    private MultiItemTypeAdapter adapter;
    /**
     * Kept so onDestroyView can unregister the same instance it registered.
     */
    private Observable<RxSignEvent> eventObservable;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_statistical, null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before setPlanDefault, which does nothing while it is null.
        presenter = new SignCalendarPresenter(getActivity(), this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            PlanDefaultVO planDefaultVO = (PlanDefaultVO) bundle.getSerializable("DATA");
            // Runs before initView, so the list adapter and delegates are not built yet when the
            // plan is first shown; only bound views and the presenter are used by this path.
            setPlanDefault(planDefaultVO, true);
        }
        initView();
        subscribeSignEvents();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Passes the instance stored by subscribeSignEvents so this fragment's subscription is the
        // one removed.
        RxBus.getInstance().unregister("SIGN_EVENT", eventObservable);
    }

    /**
     * Fragment隐藏显示时，刷新签到
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the transition to visible reloads; hiding the fragment does nothing beyond the
            // superclass call.
            presenter.loadPlanDefault(true);
        }
    }

    private void subscribeSignEvents() {
        eventObservable = RxBus.getInstance().register("SIGN_EVENT");
        eventObservable.subscribe(new Action1<RxSignEvent>() {
            @Override
            public void call(RxSignEvent event) {
                // Types 1 and 4 forward the event's plan with the calendar's current date, type 5
                // replaces the shown plan, and any other type is ignored.
                switch (event.getEventType()) { //事件类型
                    case 1:
                    case 4:
                        PlanDefaultVO planDefaultVO = event.getPlanDefaultVO();
                        presenter.setPlanVODate(planDefaultVO, calendarView.getCurDate());
                        break;
                    case 5:
                        // Reuses the variable declared under case 1 and 4, because all cases of a
                        // switch share one scope.
                        planDefaultVO = event.getPlanDefaultVO();
                        // Unlike the branch above, a null plan is skipped here rather than passed
                        // on.
                        if (planDefaultVO != null) {
                            setPlanDefault(planDefaultVO, true);
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Any exception while updating the header, delegates or presenter is caught and
                // dropped, so later steps in this block are skipped.
                try {
                    tvCurrentYear.setText(String.valueOf(calendar.getYear()));
                    tvCurrentMonth.setText(String.format(getString(R.string._current_month), calendar.getMonth()));
                    Date date = calendar.getCurDate();
                    // The month string drives the presenter request; the day string goes to every
                    // delegate.
                    String month = DateUtils.formatDate(date, "yyyy-MM");
                    String day = DateUtils.formatDate(date, "yyyy-MM-dd");
                    imageDelegate.setClockDate(day);
                    photoDelegate.setClockDate(day);
                    dateDelegate.setClockDate(day);
                    showCurrentDate(date);
                    // First flag is false here, while showPlanDefault passes true and the retry in
                    // showNetError passes true with a false third flag.
                    presenter.setRankingState(false, month, true);
                    // Only a user tap on an expanded calendar collapses it; the label is reset to
                    // "展开日历" (expand calendar) to match the collapsed state.
                    if (isClick && calendarLayout.isExpand()){
                        tvOpenCalendar.setText("展开日历");
                        ivOpenCalendar.setImageResource(R.drawable.sign_calendar_open);
                        calendarLayout.shrink();
                    }
                } catch (Exception e) {
                }
            }
        });
        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                try {
                    // The toggle label and icon follow the view mode: week view shows the expand
                    // text and icon, month view shows the collapse ones.
                    if (!isMonthView) {
                        tvOpenCalendar.setText("展开日历");
                        ivOpenCalendar.setImageResource(R.drawable.sign_calendar_open);
                    } else {
                        tvOpenCalendar.setText("收起日历");
                        ivOpenCalendar.setImageResource(R.drawable.sign_calendar_close);
                    }
                } catch (Exception e) {
                }
            }
        });
        // Fills the header from the calendar's current date before any selection, and the same day
        // string seeds all three delegates.
        tvCurrentYear.setText(String.valueOf(calendarView.getCurYear()));
        tvCurrentMonth.setText(String.format(getString(R.string._current_month), calendarView.getCurMonth()));
        Date date = calendarView.getCurDate();
        String day = DateUtils.formatDate(date, "yyyy-MM-dd");
        showCurrentDate(date);
        // Stops the list from dispatching its scrolls as nested scrolls to an enclosing parent.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiItemTypeAdapter(getContext(), historyList);
        imageDelegate = new SignDetailAdapter2(getContext(), day);
        photoDelegate = new SingleSignDetailAdapter(getContext(), day);
        dateDelegate = new EmptySignDetailAdapter(day);
        adapter.addItemViewDelegate(imageDelegate);
        adapter.addItemViewDelegate(photoDelegate);
        adapter.addItemViewDelegate(dateDelegate);
        rv.setAdapter(adapter);
        // Both image-tap listeners open the full-screen photo viewer with the tapped URL.
        photoDelegate.setOnImageClickListener(new SingleSignDetailAdapter.SingleImageClickListener() {
            @Override
            public void onImageClick(String imgUrl) {
                PhotoViewActivity.startActivity(getActivity(), imgUrl);
            }
        });
        imageDelegate.setOnImageClickListener(new SignDetailAdapter2.ImageClickListener() {
            @Override
            public void onImageClick(String imgUrl) {
                PhotoViewActivity.startActivity(getActivity(), imgUrl);
            }
        });
        // The header background is chosen by whether the device screen has a notch.
        if (NotchUtils.hasNotch(getActivity())) { // 如果是刘海屏
            rlTool.setBackgroundResource(R.drawable.sign_statistical_bg_notch);
        } else {
            rlTool.setBackgroundResource(R.drawable.sign_statistical_bg);
        }
    }


    @OnClick({R.id.iv_close, R.id.lly_open_calendar, R.id.lly_plan, R.id.lly_select_date})
    public void onViewClicked(View view) {
        // All four click targets are routed here by the generated binding; the id picks the
        // action.
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.lly_select_date:
                presenter.showDatePicker(view);
                break;
            case R.id.lly_open_calendar:
                // The label and icon are set to the state the next tap will produce, then the
                // layout is shrunk or expanded.
                if (calendarLayout.isExpand()){
                    tvOpenCalendar.setText("展开日历");
                    ivOpenCalendar.setImageResource(R.drawable.sign_calendar_open);
                    calendarLayout.shrink();
                } else {
                    tvOpenCalendar.setText("收起日历");
                    ivOpenCalendar.setImageResource(R.drawable.sign_calendar_close);
                    calendarLayout.expand();
                }
                break;
            case R.id.lly_plan:
                presenter.openPlanList();
                break;
        }
    }

    @Override
    public void showNoPlan() {
        tvPlanName.setText(R.string.sign_statistical_title);
        llyContent.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the arrow and date slots in the layout.
        ivPlanArro.setVisibility(View.INVISIBLE);
        tvPlanDate.setVisibility(View.INVISIBLE);
        empty.show();
    }

    @Override
    public void showNetError() {
        // The retry handler hides the empty view and re-requests the month currently shown by the
        // calendar.
        empty.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty.hide();
                String month = DateUtils.formatDate(calendarView.getCurDate(), "yyyy-MM");
                presenter.setRankingState(true, month, false);
            }
        });
    }

    private void showCurrentDate(Date date) {
        // Date in the year-month-day pattern, two spaces, then the weekday name from DateUtils.
        String dateStr = DateUtils.formatDate(date, "yyyy年MM月dd日") + "  " + DateUtils.getWeekdayName(date);
        tvCurrentDateDetail.setText(dateStr);
    }

    /**
     * 获取一个instance
     */
    public static SignStatisticalFragment newInstance(PlanDefaultVO planDefaultVO) {
        SignStatisticalFragment fragment = new SignStatisticalFragment();
        // With no plan, no arguments are set, so onCreateView sees a null bundle and skips
        // setPlanDefault.
        if (planDefaultVO != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA", planDefaultVO);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 设置默认计划
     */
    public void setPlanDefault(PlanDefaultVO planDefaultVO, boolean needShow) {
        // Does nothing until onCreateView has created the presenter, or when the plan is null.
        if (planDefaultVO != null && presenter != null) {
            // Wraps the plan in a bean with clock type "normal" and hasMore true, and hands both
            // the bean and the raw plan to the presenter.
            SignPlanDefaultBean defaultBean = new SignPlanDefaultBean();
            defaultBean.setClockType("normal"); // 普通
            defaultBean.setClockVo(planDefaultVO);
            defaultBean.setHasMore(true);
            presenter.setPlanDefault(defaultBean);
            presenter.setPlanVO(planDefaultVO);
            // needShow chooses whether the header is refreshed now or left to a later
            // showPlanDefault call.
            if (needShow) {
                showPlanDefault(defaultBean);
            }
        }
    }

    @Override
    public void showPlanDefault(SignPlanDefaultBean bean) {
        if (bean != null) {
            PlanDefaultVO planDefaultVO = bean.getClockVo();
            if (planDefaultVO != null) {
                tvPlanName.setText(planDefaultVO.getPlanName());
                tvPlanDate.setText(String.format(getString(R.string.sign_statistical_plan_date),
                        planDefaultVO.getStartDate(), planDefaultVO.getEndDate()));
                ivPlanArro.setVisibility(View.VISIBLE);
                tvPlanDate.setVisibility(View.VISIBLE);
                // Widths are zero until layout, so the cap is applied in the first global layout
                // pass; the listener removes itself so it runs once. For a 300px row and a 24px
                // arrow, the name is capped at 276px so the arrow stays visible.
                llyPlan.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llyPlan.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int lw = llyPlan.getWidth();
                        int iw = ivPlanArro.getWidth();
                        tvPlanName.setMaxWidth(lw - iw);
                    }
                });
                String month = DateUtils.formatDate(calendarView.getCurDate(), "yyyy-MM");
                presenter.setRankingState(true, month, true);
                // Returns early so the empty-state fallback below runs only when the bean or its
                // plan is null.
                return;
            }
        }
        // Fallback for a null bean or plan; it uses a different title resource than showNoPlan.
        tvPlanName.setText(R.string.sign_statistical);
        ivPlanArro.setVisibility(View.INVISIBLE);
        tvPlanDate.setVisibility(View.INVISIBLE);
        llyContent.setVisibility(View.GONE);
        empty.show();
    }


    @Override
    public void showHistory(SignHistoryVO signHistoryVO, Map<String, Calendar> calendarMap) {
        if (signHistoryVO != null) {
            // A non-null record replaces the calendar markers with the given map and the list with
            // this single record.
            calendarView.setSchemeDate(calendarMap);
            historyList.clear();
            historyList.add(signHistoryVO);
            adapter.notifyDataSetChanged();
            llyContent.setVisibility(View.VISIBLE);
            empty.hide();
        } else {
            // A null record is shown as a network error with a retry button.
            showNetError();
        }
    }

    @Override
    public void showMonthCount(int year, int month) {
        // Always scrolls to day 1 of the given month.
        calendarView.scrollToCalendar(year, month, 1);
    }
}
