/*
 * Shows one sign-in plan's history as a month calendar with coloured day marks, plus the clock-in
 * and clock-out rows of the selected day. A month change from the calendar pager calls
 * loadHistory, and so does a "SIGN_EVENT" on the RxBus. loadHistory's success handler stores
 * history, updates the counters, adds day marks through showCalendarMarks and rebuilds the day
 * list through refreshDayDetail. Day selection only re-reads the stored history and makes no
 * request. The bus subscription made in onCreate is released in onDestroy through the same
 * Observable.
 */
package com.velrania.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.DisplayUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.weight.calendarview.CalendarDay;
import com.dorvabex.weight.calendarview.CalendarUtils;
import com.dorvabex.weight.calendarview.DayViewDecorator;
import com.dorvabex.weight.calendarview.MaterialCalendarView;
import com.dorvabex.weight.calendarview.OnDateSelectedListener;
import com.dorvabex.weight.calendarview.OnMonthChangedListener;
import com.dorvabex.weight.calendarview.decorators.EventDecorator;
import com.dorvabex.weight.calendarview.decorators.WeekendDecorator;
import com.velrania.user.R;
import com.velrania.user.adapter.SignRecordAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PunchInPlan;
import com.velrania.user.bean.SignDetail;
import com.velrania.user.bean.SignDetail2;
import com.velrania.user.bean.SignHistory;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.SignHistoryRequest;
import com.velrania.user.rx.SignEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.DatePickerDialog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as its own listener for clicks on the month text, day selection on the calendar, and
 * calendar month paging.
 */
public class SignHistoryFragment extends BaseFragment implements View.OnClickListener, OnDateSelectedListener, OnMonthChangedListener{
	TextView monthText;
	TextView dateText;
	TextView monthCountText;
	TextView totalCountText;
	TextView totalTimeText;
	TextView emptyView;
	MaterialCalendarView calendarView;
	ListViewInScroll detailListView;
	DatePickerDialog2 monthPicker;
	PunchInPlan plan;
	SignHistory history;
	SignRecordAdapter detailAdapter;
	/**
	 * This list is the same instance handed to detailAdapter, so it is cleared and refilled in
	 * place, never replaced, and the adapter is then notified.
	 */
	ArrayList<SignDetail2> details = new ArrayList<>();
	/**
	 * Kept so onDestroy can unregister exactly the Observable that was registered.
	 */
	Observable<SignEvent> signEvents;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the arguments bundle that newInstance sets; a fragment built another way has
		// no "DATA" entry here.
		plan = (PunchInPlan) getArguments().getSerializable("DATA");
		signEvents = RxBus.getInstance().register("SIGN_EVENT");
		signEvents.subscribe(new Action1<SignEvent>() {
			@Override
			public void call(SignEvent signEvent) {
				// Reloads the current month, formatted as yyyy-MM, with false as the callback's
				// second argument; the month on screen is not consulted.
				loadHistory(DateUtils.formatDate(new Date(), "yyyy-MM"), false);
			}
		});
	}

	/**
	 * Rejects a null plan up front, so a fragment made through this factory always carries a plan
	 * under the "DATA" key.
	 */
	public static SignHistoryFragment newInstance(PunchInPlan plan) {
		if (plan == null) {
			throw new RuntimeException("签到计划数据为null");
		}
		SignHistoryFragment fragment = new SignHistoryFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("DATA", plan);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.getInstance().unregister("SIGN_EVENT", signEvents);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sign_history, null);
		initViews(view);
		return view;
	}

	/**
	 * month must be in yyyy-MM form. isShow is passed straight to ResponseCallback. Nothing is
	 * requested when the plan or its id is missing.
	 */
	public void loadHistory(String month, boolean isShow) {
		if (plan != null && StringUtils.isNotEmpty(plan.getPlan_id())) {
			SignHistoryRequest.request(getContext(), UserSession.getToken(getContext()), plan.getPlan_id(), month, new ResponseCallback<BaseResponse<SignHistory>>(getContext(), isShow) {
				@Override
				public void onResponse(BaseResponse<SignHistory> baseResponse) {
					super.onResponse(baseResponse);
					// States 1 and 0 are both handled as success, and every other state shows a
					// failure toast. Null data on success leaves the previous history and screen
					// untouched.
					switch (baseResponse.getStates()) {
						case 1:
						case 0:
							if (baseResponse.getData() != null) {
								history = baseResponse.getData();
								// Concatenating with "" makes a String; if the getter returns an
								// int, passing it directly would select the setText overload that
								// takes a resource id.
								monthCountText.setText("" + history.getHistory().getClock_month_count());
								totalCountText.setText("" + history.getHistory().getClock_total_count());
								showCalendarMarks();
								// Runs after the marks so the day list matches the newly stored
								// history.
								refreshDayDetail();
							}
							break;
						default:
							ToastUtils.showToast(SignHistoryFragment.this.getContext(), "获取数据失败，请重试。");
							break;
					}
				}
			});
		}
	}

	/**
	 * Only runs when the selected day falls in the month shown in monthText, so a selection
	 * outside the loaded month is not matched against this month's list.
	 */
	private void refreshDayDetail() {
		if (!DateUtils.formatDate(calendarView.getSelectedDate().getDate(), "yyyy年MM月").equals(monthText.getText().toString().trim())) {
			return;
		}
		if (history == null || history.getHistory() == null || history.getHistory().getClock_history_list() == null) {
			return;
		}
		// Entries are matched by comparing this yyyy-MM-dd string with each entry's clock date.
		String date = DateUtils.formatDate(calendarView.getSelectedDate().getDate(), "yyyy-MM-dd");
		for (SignDetail.Info info : history.getHistory().getClock_history_list()) {
			if (date.equals(info.getClock_date())) {
				// The list is cleared only once a matching entry is found; without a match the old
				// rows stay in the adapter but the list is hidden.
				details.clear();
				totalTimeText.setText("今天实习时间共计：" + info.getClock_cost_hours() + "小时" + info.getClock_cost_minutes() + "分");
				// Status 0 adds both rows with the server's statuses. Status 2 adds the clock-in
				// row, plus a clock-out row forced to status 9 unless the day is today. Any other
				// status leaves the list empty but visible.
				switch (info.getClock_status()) {
					case 0:
						//签到状态
						addClockIn(info);
						//签退状态
						addClockOut(info, false);
						break;
					case 2:
						addClockIn(info);
						if (!date.equals(DateUtils.formatDate(new Date(), "yyyy-MM-dd"))) {
							//签退状態
							addClockOut(info, true);
						}
						break;
				}
				detailListView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				detailAdapter.notifyDataSetChanged();
				return;
			}
		}
		// No entry for the selected day, so the list is hidden and the empty text is shown.
		detailListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the clock-in row, tagged "上", from the entry's clock-in time, address, status and
	 * status description.
	 */
	private void addClockIn(SignDetail.Info info2) {
		SignDetail2 detail = new SignDetail2();
		detail.setTag("上");
		detail.setTime(info2.getClock_in_time());
		detail.setAddress(info2.getClock_in_address());
		detail.setStatue(info2.getClock_in_status());
		detail.setReason(info2.getClock_in_status_desc());
		details.add(detail);
	}

	/**
	 * Builds the clock-out row, tagged "下". When isClockOutNow is true, the status is replaced by
	 * the constant 9 instead of the server's clock-out status.
	 */
	private void addClockOut(SignDetail.Info info2, boolean isClockOutNow) {
		SignDetail2 detail;
		detail = new SignDetail2();
		detail.setTag("下");
		detail.setTime(info2.getClock_out_time());
		detail.setAddress(info2.getClock_out_address());
		if (isClockOutNow) {
			detail.setStatue(9);
		} else {
			detail.setStatue(info2.getClock_out_status());
		}
		detail.setReason(info2.getClock_out_status_desc());
		details.add(detail);
	}

	/**
	 * Splits the loaded days by status: 0 goes to days1, drawn in red, and every other status goes
	 * to days2, drawn in blue.
	 */
	private void showCalendarMarks() {
		if (history == null || history.getHistory() == null || history.getHistory().getClock_history_list() == null) {
			return;
		}
		ArrayList<CalendarDay> days1 = new ArrayList<>();
		ArrayList<CalendarDay> days2 = new ArrayList<>();
		for (SignDetail.Info info : history.getHistory().getClock_history_list()) {
			CalendarDay day = CalendarDay.from(DateUtils.parseDate(info.getClock_date(), "yyyy-MM-dd"));
			switch (info.getClock_status()) {
				case 0:
					days1.add(day);
					break;
				default:
					days2.add(day);
					break;
			}
		}
		// The size passed to EventDecorator is a sixteenth of the tile height set in initCalendar,
		// using integer division: a width of 1080 gives 1080/7 = 154, then 154/2 = 77, then 77/16
		// = 4.
		int width = DisplayUtils.getScreenSize(getContext(), true)[0];
		calendarView.addDecorator(new EventDecorator(Color.parseColor("#ff6666"), width / 7 / 2 / 16, days1));
		calendarView.addDecorator(new EventDecorator(Color.parseColor("#1d8ad0"), width / 7 / 2 / 16, days2));
	}

	/**
	 * dateText and monthText must be bound before initCalendar, because initCalendar writes their
	 * initial text.
	 */
	private void initViews(View container) {
		monthText = (TextView) container.findViewById(R.id.tv_month);
		dateText = (TextView) container.findViewById(R.id.tv_date);
		monthText.setOnClickListener(this);
		monthCountText = (TextView) container.findViewById(R.id.tv_month_num);
		totalCountText = (TextView) container.findViewById(R.id.tv_tatol_num);
		totalTimeText = (TextView) container.findViewById(R.id.tv_total_time);
		initCalendar(container);
		initDetailList(container);
		// The picker is limited to the range from January 1 two years before the current year up
		// to now, and opens on the current month in year-month mode.
		monthPicker = new DatePickerDialog2(getActivity(), monthText);
		Calendar minCalendar = Calendar.getInstance();
		minCalendar.set(minCalendar.get(Calendar.YEAR) - 2, Calendar.JANUARY, 1);
		monthPicker.getDatePicker().setMinCalendar(minCalendar);
		Calendar maxCalendar = Calendar.getInstance();
		monthPicker.getDatePicker().setMaxCalendar(maxCalendar);

		monthPicker.getDatePicker().init(maxCalendar, DatePicker.Type.YEAR_MONTH);
		monthPicker.setDateSelectListener(new DatePickerDialog2.DateSelectListener() {
			@Override
			public void onDateSelected(Date date) {
				// Updates the month heading and moves the calendar page to the picked month.
				monthText.setText(DateUtils.formatDate(date, "yyyy年MM月"));
				calendarView.setCurrentDate(date);
			}
		});
	}

	private void initDetailList(View container) {
		detailListView = (ListViewInScroll) container.findViewById(R.id.lvis);
		// The adapter shares the details list that refreshDayDetail fills.
		detailAdapter = new SignRecordAdapter(getContext(), details, false);
		detailListView.setAdapter(detailAdapter);
		emptyView = (TextView) container.findViewById(R.id.tv_list_empty);
	}

	private void initCalendar(View container) {
		calendarView = (MaterialCalendarView) container.findViewById(R.id.calendarView);
		// The calendar's own top bar is hidden; monthText serves as the month header and opens the
		// picker.
		calendarView.setTopbarVisible(false);
		calendarView.setOnDateChangedListener(this);
		calendarView.setOnMonthChangedListener(this);

		Calendar instance = Calendar.getInstance();
		// Today is selected up front because refreshDayDetail reads the selected date.
		calendarView.setSelectedDate(instance.getTime());
		dateText.setText(DateUtils.formatDate(instance.getTime(), "yyyy年MM月dd日 星期") + CalendarUtils.getDayOfWeek(instance));
		monthText.setText(DateUtils.formatDate(instance.getTime(), "yyyy年MM月"));

		int width = DisplayUtils.getScreenSize(getContext(), true)[0];
		// Tiles are a seventh of the screen width and half as tall: 1080 gives 154 by 77.
		calendarView.setTileWidth(width / 7);
		calendarView.setTileHeight(width / 7 / 2);

		Calendar minDate = Calendar.getInstance();
		// Calendar months are zero-based, so 0 is January and 11 is December; the range runs from
		// January 1 of last year to December 31 of this year.
		minDate.set(minDate.get(Calendar.YEAR) - 1, 0, 1);
		Calendar maxDate = Calendar.getInstance();
		maxDate.set(maxDate.get(Calendar.YEAR), 11, 31);
		calendarView.state().edit()
				.setMinimumDate(minDate.getTime())
				.setMaximumDate(maxDate.getTime())
				.commit();
		// 设置周末样式
		calendarView.addDecorators(new DayViewDecorator[]{new WeekendDecorator(getContext(),
				R.style.CalendarView_Weekends_TextStyle, Color.parseColor("#00000000"))});

	}

	@Override
	public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
		dateText.setText(DateUtils.formatDate(date.getDate(), "yyyy年MM月dd日 星期") + CalendarUtils.getDayOfWeek(date.getCalendar()));
		refreshDayDetail();
		widget.invalidateDecorators();
	}

	@Override
	public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
		if (monthText != null && date.getDate() != null) {
			monthText.setText(DateUtils.formatDate(date.getDate(), "yyyy年MM月"));
			String month = DateUtils.formatDate(date.getDate(), "yyyy-MM");
			loadHistory(month, true);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the month text is handled; it opens the month picker.
		switch (view.getId()) {
			case R.id.tv_month:
				showMonthPicker();
				break;
		}
	}

	private void showMonthPicker() {
		// The picker exists only after initViews has run.
		if (monthPicker != null) {
			monthPicker.show();
		}
	}

}
