/*
 * Shows a month calendar of clock-in history for the current internship plan, puts a dot on each
 * recorded day, and lists the clock-in and clock-out entries of the selected day. The plan comes
 * from setPlan or from a type-3 event on the "SIGN_EVENT" bus. loadHistory fetches one month for
 * that plan and stores it in history, then markCalendarDays and updateSelectedDay redraw the dots
 * and the detail list from it. In this class, loadHistory is reached through onMonthChanged, while
 * day taps only re-read the stored history. The month label also records which month history
 * belongs to.
 */
package com.velrania.user.module.sign.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvabex.base.XybFragment;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerWindow;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.calendarview.CalendarDay;
import com.dorvabex.weight.calendarview.CalendarUtils;
import com.dorvabex.weight.calendarview.DayViewDecorator;
import com.dorvabex.weight.calendarview.MaterialCalendarView;
import com.dorvabex.weight.calendarview.OnDateChangedListener;
import com.dorvabex.weight.calendarview.OnMonthChangedListener;
import com.dorvabex.weight.calendarview.decorators.EventDecorator;
import com.dorvabex.weight.calendarview.decorators.HistoryCalendarDecorator;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.adapter.SignDetailAdapter;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignDetailAdapterVO;
import com.velrania.user.module.sign.entity.SignHistoryDetailVO;
import com.velrania.user.module.sign.entity.SignHistoryVO;
import com.velrania.user.sign.request.SignHistoryRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;

public class SignHistoryFragment extends XybFragment implements OnDateChangedListener, OnMonthChangedListener, View.OnClickListener, BaseView {

    MaterialCalendarView calendarView;
    TextView monthText;
    TextView dateText;
    ListViewInScroll listView;
    TextView monthCountText;
    TextView totalCountText;
    TextView totalTimeText;

    DatePickerWindow datePicker;
    /**
     * Its traineeId is sent with each history request. It is null until setPlan or a type-3 event
     * supplies one, and loadHistory does nothing while it is null.
     */
    PlanDefaultVO plan;
    /**
     * The last month returned by the server. It is replaced only on a 200 response with data, so a
     * failed load keeps the previous month's records.
     */
    SignHistoryVO history;
    SignDetailAdapter adapter;
    /**
     * Backing list shared with the adapter. updateSelectedDay clears and refills it, then notifies
     * the adapter.
     */
    ArrayList<SignDetailAdapterVO> detailList = new ArrayList<>();
    /**
     * Kept so that onDestroy can unregister the same observable it registered.
     */
    Observable<RxSignEvent> eventObservable;
    TextView emptyText;

    /**
     * Takes no arguments, so the plan must arrive through setPlan or the bus event before any
     * history can load.
     */
    public static SignHistoryFragment newInstance() {
        SignHistoryFragment fragment = new SignHistoryFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // initView registers only the month label with this listener.
        if (v.getId() == R.id.tv_month) {
            showMonthPicker();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听签到事件，切换实习计划时更新当前计划
        eventObservable = RxBus.getInstance().register("SIGN_EVENT");
        eventObservable.subscribe(new Action1<RxSignEvent>() {
            @Override
            public void call(RxSignEvent rxSignEvent) {
                // Only type-3 events with a non-null plan replace the plan, and
                // SignPlanListActivity posts type 3 when a different plan is picked. Replacing the
                // plan does not reload history on its own; the next month change does.
                if (rxSignEvent.getEventType() == 3) {
                    PlanDefaultVO plan = rxSignEvent.getPlanDefaultVO();
                    if (plan != null) {
                        SignHistoryFragment.this.plan = plan;
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_history, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription made in onCreate is released when the fragment is destroyed.
        RxBus.getInstance().unregister("SIGN_EVENT", eventObservable);
    }

    @Override
    public void onDateChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The format pattern ends with a literal weekday prefix, and the weekday text from
        // CalendarUtils is appended to complete it.
        dateText.setText(DateUtils.formatDate(date.getDate(), "yyyy年MM月dd日 星期") + CalendarUtils.getDayOfWeekText(date.getCalendar()));
        updateSelectedDay();
        // Redraws the decorators for the new selection after the detail list is updated.
        widget.invalidateDecorators();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // monthText stays null until initView runs in onCreateView, so month events before the
        // view exists are dropped.
        if (monthText != null && date.getDate() != null) {
            monthText.setText(DateUtils.formatDate(date.getDate(), "yyyy年MM月"));
            // The label is set before the load so that updateSelectedDay's month check passes when
            // the response arrives. The request uses the yyyy-MM form, not the label's display
            // pattern.
            loadHistory(DateUtils.formatDate(date.getDate(), "yyyy-MM"), true);
        }
    }

    /**
     * Only stores the plan; nothing is fetched until loadHistory runs or the month changes.
     */
    public void setPlan(PlanDefaultVO plan) {
        this.plan = plan;
    }

    /**
     * 更新选中的信息
     */
    private void updateSelectedDay() {
        String date = DateUtils.formatDate(calendarView.getSelectedDate().getDate(), "yyyy年MM月");
        // Stops when the selected day lies outside the month in the label, because history holds
        // only that month's records. For example, after paging to another month, the old
        // selection's list is left as it was.
        if (!date.equals(monthText.getText().toString().trim())) {
            return;
        }
        if (history == null) {
            return;
        }
        if (history == null || history.getClockHistoryList() == null) {
            return;
        }
        // Days are compared as yyyy-MM-dd strings, so getClockDate must use exactly this form.
        // nowDay is used only by status 2.
        String selectedDay = DateUtils.formatDate(calendarView.getSelectedDate().getDate(), "yyyy-MM-dd");
        String nowDay = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        // The first record with a matching date wins. If none matches, the list is hidden and the
        // empty text is shown, while detailList keeps its old items.
        for (SignHistoryDetailVO signHistoryDetailVO : history.getClockHistoryList()) {
            if (selectedDay.equals(signHistoryDetailVO.getClockDate())) {
                detailList.clear();
                totalTimeText.setText("今天实习时间共计：" + signHistoryDetailVO.getClockCostHours() + "小时" + signHistoryDetailVO.getClockCostMinutes() + "分");
                // Status 0 adds both entries with the server's clock-out status. Status 2 adds the
                // clock-in entry, plus a clock-out entry forced to status 9 unless the day is
                // today. Status 1 and any other value leave the cleared list empty, yet it is
                // still shown.
                switch (signHistoryDetailVO.getClockStatus()) {
                    case 0:
                        addClockInItem(signHistoryDetailVO);
                        addClockOutItem(signHistoryDetailVO, false);
                        break;
                    case 1:
                        break;
                    case 2:
                        addClockInItem(signHistoryDetailVO);
                        if (!selectedDay.equals(nowDay)) {
                            addClockOutItem(signHistoryDetailVO, true);
                        }
                        break;
                }
                listView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        listView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * 列表初始化
     */
    private void initListView(View view) {
        listView = (ListViewInScroll) view.findViewById(R.id.lvis);
        adapter = new SignDetailAdapter(getContext(), detailList, false);
        listView.setAdapter(adapter);
        emptyText = view.findViewById(R.id.tv_list_empty);
    }

    /**
     * 加载历史数据
     */
    public void loadHistory(String date, final boolean option) {
        // Returns silently with no message when there is no plan or its traineeId is blank.
        if (plan == null) {
            return;
        }
        String traineeId = plan.getTraineeId();
        if (!StringUtils.hasText(traineeId)) {
            return;
        }
        // option is passed unchanged to the request, and onMonthChanged always passes true. The
        // user id comes from UserSession.
        SignHistoryRequest.fetchSignHistory(getContext(), this, option, UserSession.getUid(getContext()), plan.getTraineeId(), date, new HttpCallback<XybJavaResponseBean<SignHistoryVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<SignHistoryVO> response) {
                // For non-200 codes, ResponseErrorHandler reports the error and the stored history
                // is left untouched.
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handle(SignHistoryFragment.this.context, response);
                } else {
                    // A 200 response without data changes nothing.
                    if (response.getData() != null) {
                        SignHistoryFragment.this.history = response.getData();
                        SignHistoryFragment.this.monthCountText.setText(SignHistoryFragment.this.history.getClockMonthCount() + "");
                        SignHistoryFragment.this.totalCountText.setText(SignHistoryFragment.this.history.getClockTotalCount() + "");
                        // Dots are marked first, then the selected day's list is rebuilt from the
                        // new month.
                        SignHistoryFragment.this.markCalendarDays();
                        SignHistoryFragment.this.updateSelectedDay();
                    }
                }
            }
        });

    }

    /**
     * 增加签到记录item
     */
    private void addClockInItem(SignHistoryDetailVO signHistoryDetailVO) {
        // Builds the clock-in row from the record's clock-in fields and appends it; the caller has
        // already cleared detailList.
        SignDetailAdapterVO item = new SignDetailAdapterVO();
        item.setTag("上");
        item.setTime(signHistoryDetailVO.getClockInTime());
        item.setAddress(signHistoryDetailVO.getClockInAddress());
        item.setStatue(signHistoryDetailVO.getClockInStatus());
        item.setReason(signHistoryDetailVO.getClockInStatusDesc());
        detailList.add(item);
    }

    /**
     * 增加签退记录item
     * @param isRefresh 为true时状态固定为9
     */
    private void addClockOutItem(SignHistoryDetailVO signHistoryDetailVO, boolean isRefresh) {
        // When isRefresh is set, the clock-out status becomes 9, but the server's reason text is
        // still copied.
        SignDetailAdapterVO item = new SignDetailAdapterVO();
        item.setTag("下");
        item.setTime(signHistoryDetailVO.getClockOutTime());
        item.setAddress(signHistoryDetailVO.getClockOutAddress());
        if (isRefresh) {
            item.setStatue(9);
        } else {
            item.setStatue(signHistoryDetailVO.getClockOutStatus());
        }
        item.setReason(signHistoryDetailVO.getClockOutStatusDesc());
        detailList.add(item);
    }

    /**
     * 初始化日历组件
     */
    private void initCalendar(View view) {
        calendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        calendarView.setTopbarVisible(false);
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        // 今日日期显示
        Calendar nowDay = Calendar.getInstance();
        // Preselects today and sets both labels to match, so the month check in updateSelectedDay
        // passes once history arrives.
        calendarView.setSelectedDate(nowDay.getTime());
        dateText.setText(DateUtils.formatDate(nowDay.getTime(), "yyyy年MM月dd日 星期") + CalendarUtils.getDayOfWeekText(nowDay));
        monthText.setText(DateUtils.formatDate(nowDay.getTime(), "yyyy年MM月"));
        // Tiles split the screen width into seven columns and are half as tall, with integer
        // division. For example, a width of 1080 gives tiles 154 wide and 77 high.
        int[] wdh = ScreenUtils.getScreenSize(getContext(), true);
        calendarView.setTileWidth(wdh[0] / 7);
        calendarView.setTileHeight(wdh[0] / 7 / 2);
        // 设置日期可用范围
        Calendar startDay = Calendar.getInstance();
        // Calendar months are 0-based, so the range runs from January 1 of last year to December
        // 31 of this year. set keeps the current time of day.
        startDay.set(startDay.get(Calendar.YEAR) - 1, 0, 1);
        Calendar endDay = Calendar.getInstance();
        endDay.set(endDay.get(Calendar.YEAR), 11, 31);
        calendarView.state().edit().setMinimumDate(startDay.getTime()).setMaximumDate(endDay.getTime()).commit();
        // This decorator is added once here; markCalendarDays adds the dot decorators.
        calendarView.addDecorators(new DayViewDecorator[]{
                new HistoryCalendarDecorator(getContext(), R.style.CalendarView_Weekends_TextStyle, Color.parseColor("#00000000"))
        });
    }

    /**
     * 打标记日历组件
     */
    private void markCalendarDays() {
        if (history == null || history.getClockHistoryList() == null) {
            return;
        }
        ArrayList<CalendarDay> success = new ArrayList<>();
        ArrayList<CalendarDay> failure = new ArrayList<>();
        for (SignHistoryDetailVO signHistoryDetailVO : history.getClockHistoryList()) {
            // Each record's date is parsed as yyyy-MM-dd. Status 0 days go into the red failure
            // list and every other status into the blue success list.
            Date date = DateUtils.parseDate(signHistoryDetailVO.getClockDate(), "yyyy-MM-dd");
            CalendarDay day = CalendarDay.from(date);
            if (signHistoryDetailVO.getClockStatus() == 0) {
                failure.add(day);
            } else {
                success.add(day);
            }
        }
        int[] wdh = ScreenUtils.getScreenSize(getContext(), true);
        // The dot size is the width divided by 7, then 2, then 16: 1080 → 154 → 77 → 4. Each call
        // adds these two decorators to the calendar.
        EventDecorator d1 = new EventDecorator(Color.parseColor("#ff6666"), wdh[0] / 7 / 2 / 16, failure);
        calendarView.addDecorator(d1);
        EventDecorator d2 = new EventDecorator(Color.parseColor("#1d8ad0"), wdh[0] / 7 / 2 / 16, success);
        calendarView.addDecorator(d2);
    }

    /**
     * 显示月选择器
     */
    private void showMonthPicker() {
        // datePicker is created in initView, so before that the click does nothing.
        if (datePicker != null) {
            datePicker.show();
        }
    }

    /**
     * 初始化组件
     */
    private void initView(View view) {
        // Text views are looked up first because initCalendar writes dateText and monthText.
        monthText = (TextView) view.findViewById(R.id.tv_month);
        dateText = (TextView) view.findViewById(R.id.tv_date);
        monthText.setOnClickListener(this);
        monthCountText = (TextView) view.findViewById(R.id.tv_month_num);
        totalCountText = (TextView) view.findViewById(R.id.tv_tatol_num);
        totalTimeText = (TextView) view.findViewById(R.id.tv_total_time);
        initCalendar(view);
        initListView(view);
        datePicker = new DatePickerWindow(getActivity(), monthText);
        datePicker.setTitle("选择");
        // The picker runs from January 1 two years back to now, in year-month mode, and starts at
        // the current month. Its lower bound is one year earlier than the calendar's minimum date.
        Calendar min = Calendar.getInstance();
        min.set(min.get(Calendar.YEAR) - 2, 0, 1);
        datePicker.getDatePicker().setmMinCalendar(min);
        Calendar max = Calendar.getInstance();
        datePicker.getDatePicker().setmMaxCalendar(max);
        datePicker.getDatePicker().setDate(max, DatePicker.Type.YEAR_MONTH);
        datePicker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Sets the label and moves the calendar to the picked month.
                monthText.setText(DateUtils.formatDate(date, "yyyy年MM月"));
                calendarView.setCurrentDate(date);
            }
        });
    }


}
