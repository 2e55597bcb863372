/*
 * Screen where the user picks the date linked to a blog draft on a month calendar. The calendar
 * allows dates from one year ago up to today and highlights the project's start-to-end range.
 * "Next" accepts only a date inside that range. It stores the date in the draft and opens
 * BlogWriteSpowerActivity with request code 127, and the draft that screen returns replaces the
 * local one. Both back paths store the selected date only when it lies in range, then return the
 * draft with RESULT_OK. onStop always writes the selected date and saves the draft on a background
 * executor as unsubmitted.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.app.TaskExecutor;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.DisplayUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.calendarview.CalendarDay;
import com.dorvabex.weight.calendarview.DayViewDecorator;
import com.dorvabex.weight.calendarview.MaterialCalendarView;
import com.dorvabex.weight.calendarview.OnDateSelectedListener;
import com.dorvabex.weight.calendarview.OnMonthChangedListener;
import com.dorvabex.weight.calendarview.WeekdayUtils;
import com.dorvabex.weight.calendarview.decorator.RangeDecorator;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.db.dao.DraftDao;
import com.velrania.user.db.bean.DbDraftInfo;
import com.velrania.user.view.DatePickerDialog2;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class BlogWriteStimeActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    /**
     * Current draft. It is replaced by the copy returned for request 127, so changes made on the
     * next screen carry over.
     */
    private DbDraftInfo draftInfo;
    private DraftDao draftDao;
    /**
     * Month picker dialog that is given tvMonth. Picking a month also moves the calendar to that
     * month.
     */
    private DatePickerDialog2 monthPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_stime);
        ButterKnife.bind(this);
        // The intent extra is used unless the saved-state bundle holds a draft, which then takes
        // precedence.
        draftInfo = (DbDraftInfo) getIntent().getSerializableExtra("DATA");
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("DATA");
            if (serializable != null && serializable instanceof DbDraftInfo) {
                draftInfo = (DbDraftInfo) serializable;
            }
        }
        if (draftInfo == null) {
            startActivity(new Intent(this, Home2Activity.class));
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the calendar's current selection into the draft as yyyy-MM-dd before the draft is
        // put into the bundle.
        Date date = calendarView.getSelectedDate().getDate();
        draftInfo.setBlog_date(DateUtils.format(date, "yyyy-MM-dd"));
        outState.putSerializable("DATA", draftInfo);
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.tv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                returnResult();
                break;
            case R.id.tv_right:
                goNext();
                break;
            // A tap on the month label dismisses the picker dialog, if it has been created.
            case R.id.tv_month:
                hideMonthPicker();
                break;
        }
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_stime_title);
        tvRight.setText(R.string.next);
        tvRight.setVisibility(View.VISIBLE);

        // minCalendar keeps today's month and day but one year earlier. Calendar is lenient by
        // default, so a 29 February with no match in the previous year rolls over to 1 March.
        Calendar minCalendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        minCalendar.set(minCalendar.get(Calendar.YEAR) - 1, minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));
        // The header text is the formatted date with the weekday text from WeekdayUtils appended.
        tvDate.setText(DateUtils.format(today.getTime(), "yyyy年MM月dd日 星期") + WeekdayUtils.getWeekday(today.getTime()));
        tvMonth.setText(DateUtils.format(today.getTime(), "yyyy年MM月"));

        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        calendarView.setTopbarVisible(false);
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setSelectedDate(today.getTime());

        // Index 0 of the screen size is used as the width. Each tile is one seventh of that width,
        // and half as tall. With integer division, 1080 px gives tiles 154 wide and 77 high.
        int screenWidth = DisplayUtils.getScreenSize(context, true)[0];
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight(screenWidth / 7 / 2);

        // Restricts selectable days to the span from one year ago through today, matching the
        // month picker's limits.
        calendarView.state().edit().setMinimumDate(minCalendar.getTime()).setMaximumDate(today.getTime()).commit();

        // Both project dates are parsed from the draft with the same yyyy-MM-dd pattern the draft
        // uses for blog_date. The decorator then styles the days in that range.
        Date projectStartDate = DateUtils.parse(draftInfo.getProject_start_date(), "yyyy-MM-dd");
        Date projectEndDate = DateUtils.parse(draftInfo.getProject_end_date(), "yyyy-MM-dd");
        RangeDecorator rangeDecorator = new RangeDecorator(
                context
                , R.style.CalendarView_Range_TextStyle
                , Color.parseColor("#00000000")
                , projectStartDate
                , projectEndDate);
        calendarView.addDecorators(new DayViewDecorator[]{rangeDecorator});

        monthPicker = new DatePickerDialog2(this, tvMonth);
        monthPicker.getDatePicker().setMinCalendar(minCalendar);
        monthPicker.getDatePicker().setMaxCalendar(today);
        // The picker starts at the current month and uses YEAR_MONTH mode, so only a year and
        // month are chosen.
        monthPicker.getDatePicker().setDate(today, DatePicker.Type.YEAR_MONTH);
        monthPicker.setDateSelectListener(new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                tvMonth.setText(DateUtils.format(date, "yyyy年MM月"));
                calendarView.setCurrentDate(date);
            }
        });
    }

    private void goNext() {
        Date projectStartDate = DateUtils.parse(draftInfo.getProject_start_date(), "yyyy-MM-dd");
        Date projectEndDate = DateUtils.parse(draftInfo.getProject_end_date(), "yyyy-MM-dd");
        Date date = calendarView.getSelectedDate().getDate();
        // Date.before and Date.after are strict, so both project end dates are themselves valid. A
        // selection equal to the start date passes, and one day earlier shows the range toast.
        if (date.before(projectStartDate) || date.after(projectEndDate)) {
            ToastUtils.show(context, "关联时间不在计划时间范围\n(" + draftInfo.getProject_start_date() + "~" + draftInfo.getProject_end_date() + ")");
        } else {
            draftInfo.setBlog_date(DateUtils.format(date, "yyyy-MM-dd"));
            Intent intent = new Intent(context, BlogWriteSpowerActivity.class);
            intent.putExtra("DATA", draftInfo);
            // Request code 127 is the one matched in onActivityResult, which takes back the
            // returned draft.
            startActivityForResult(intent, 127);
        }
    }

    private void hideMonthPicker() {
        if (monthPicker != null) {
            monthPicker.dismiss();
        }
    }

    private void returnResult() {
        Date projectStartDate = DateUtils.parse(draftInfo.getProject_start_date(), "yyyy-MM-dd");
        Date projectEndDate = DateUtils.parse(draftInfo.getProject_end_date(), "yyyy-MM-dd");
        Date date = calendarView.getSelectedDate().getDate();
        // Back keeps the previous blog_date when the selection is out of range, but still returns
        // the draft.
        if (!date.before(projectStartDate) && !date.after(projectEndDate)) {
            draftInfo.setBlog_date(DateUtils.format(date, "yyyy-MM-dd"));
        }
        Intent intent = new Intent();
        intent.putExtra("DATA", draftInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 日期改变时调用该接口
     *
     * @param widget
     * @param date
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Refreshes the header on every selection. The weekday is taken from the day's Calendar,
        // not from the Date.
        tvDate.setText(DateUtils.format(date.getDate(), "yyyy年MM月dd日 星期") + WeekdayUtils.getWeekdayOfDay(date.getCalendar()));
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay monthDate) {
        // Guards against a missing label or a month page that has no date.
        if (tvMonth != null && monthDate.getDate() != null) {
            tvMonth.setText(DateUtils.format(monthDate.getDate(), "yyyy年MM月"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key applies the same in-range rule as returnResult. It sets the
            // result without calling finish and leaves closing the screen to super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                Date projectStartDate = DateUtils.parse(draftInfo.getProject_start_date(), "yyyy-MM-dd");
                Date projectEndDate = DateUtils.parse(draftInfo.getProject_end_date(), "yyyy-MM-dd");
                Date date = calendarView.getSelectedDate().getDate();
                if (!date.before(projectStartDate) && !date.after(projectEndDate)) {
                    draftInfo.setBlog_date(DateUtils.format(date, "yyyy-MM-dd"));
                }
                Intent intent = new Intent();
                intent.putExtra("DATA", draftInfo);
                setResult(RESULT_OK, intent);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The draft is replaced only on RESULT_OK with a non-null draft extra.
        // BlogWriteSpowerActivity sets RESULT_OK on both of its back paths, so a visibility chosen
        // there comes back here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 127:
                    if (data != null) {
                        DbDraftInfo tempbDraftInfo = (DbDraftInfo) data.getSerializableExtra("DATA");
                        if (tempbDraftInfo != null) {
                            draftInfo = tempbDraftInfo;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unlike the back paths, onStop writes the selected date without a range check. The save
        // itself runs on the executor, with the DraftDao created there on first use and the draft
        // marked isSubmited 0.
        Date date = calendarView.getSelectedDate().getDate();
        draftInfo.setBlog_date(DateUtils.format(date, "yyyy-MM-dd"));
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (draftDao == null) {
                    draftDao = new DraftDao(context);
                }
                draftInfo.setIsSubmited(0);
                draftDao.save(draftInfo);
            }
        });
    }
}
