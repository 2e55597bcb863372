/*
 * Lets the user pick the date for a blog draft on a calendar that covers the year up to today,
 * then either moves on to the next step or hands the draft back to the caller. The draft arrives
 * in the intent under "DATA" or from saved state. It is updated with the chosen day as a
 * yyyy-MM-dd string and passed on under the same "DATA" key. goNext and saveAndFinish both check
 * the day against the draft's project start and end dates, but only goNext refuses to proceed when
 * the day falls outside them. onStop writes the current day into the draft and stores it on a
 * background thread as unsubmitted.
 */
package com.velrania.user.module.blog_write.ui;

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

import com.dorvabex.thread.ThreadExecutor;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerHelper;
import com.dorvabex.weight.calendarview.CalendarDay;
import com.dorvabex.weight.calendarview.CalendarUtils;
import com.dorvabex.weight.calendarview.MaterialCalendarView;
import com.dorvabex.weight.calendarview.OnDateChangedListener;
import com.dorvabex.weight.calendarview.OnMonthChangedListener;
import com.dorvabex.weight.calendarview.decorator.RangeDecorator;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.blog_write.db.BlogDraftDb;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;
import com.velrania.user.module.home.ui.HomeActivity;
import com.velrania.user.api.RequestCodes;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 博客发布-【日志发布时间】选择界面
 */

public class BlogWriteStimeActivity extends BaseActivity implements OnDateChangedListener, OnMonthChangedListener {
    /**
     * Draft being edited; it is replaced whenever the next screen returns an updated copy, so
     * later saves and results carry that screen's changes too.
     */
    private DbBlogDraftInfoVO blogDraft;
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
     * Year-and-month picker bounded by the same window as the calendar; choosing a month moves the
     * calendar's visible page to it.
     */
    private DatePickerHelper monthPicker;
    /**
     * Created on the worker thread the first time onStop saves, then reused on later stops.
     */
    private BlogDraftDb draftDb;    // 草稿数据库处理对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_stime);
        ButterKnife.bind(this);
        // 从intent获取草稿,如果被系统回收了,则从savedInstanceState恢复.
        blogDraft = (DbBlogDraftInfoVO) getIntent().getSerializableExtra("DATA");
        // The saved copy replaces the intent extra only when it really is a draft object; anything
        // else leaves the intent copy in place.
        if (savedInstanceState != null) {
            Serializable ser = savedInstanceState.getSerializable("DATA");
            if ((ser != null) && (ser instanceof DbBlogDraftInfoVO)) {
                blogDraft = (DbBlogDraftInfoVO) ser;
            }
        }
        // Every other method dereferences blogDraft without checks, so without one the user is
        // sent to the home screen instead.
        if (blogDraft == null) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        // 初始化界面
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 日期格式化
        Date date = calendarView.getSelectedDate().getDate();
        blogDraft.setBlogDate(DateUtils.format(date, "yyyy-MM-dd"));
        outState.putSerializable("DATA", blogDraft);
    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_stime_title);
        tvRight.setText(R.string.next);
        tvRight.setVisibility(View.VISIBLE);
        // Both calendars start at the current moment; endCalendar stays as today and becomes the
        // latest selectable day, while startCalendar is moved back one year with month and day
        // kept, so a screen opened on the 15th of a month allows days back to the 15th of that
        // month a year earlier.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // 显示范围
        startCalendar.set(startCalendar.get(Calendar.YEAR) - 1, startCalendar.get(Calendar.MONTH), startCalendar
                .get(Calendar.DAY_OF_MONTH));
        // 底部信息
        tvDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy年MM月dd日 星期") + CalendarUtils.getWeekDesc(endCalendar.getTime()));
        tvMonth.setText(DateUtils.format(endCalendar.getTime(), "yyyy年MM月"));
        // 日历组件
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        calendarView.setTopbarVisible(false);
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        // Today starts out selected, and every later getSelectedDate call here relies on that.
        calendarView.setSelectedDate(endCalendar.getTime());
        // Seven tiles fill the screen width and each is half as tall as it is wide; on a
        // 1080-pixel-wide screen that is 1080/7 = 154 by 154/2 = 77 pixels, with integer division
        // dropping remainders.
        int screenWidth = ScreenUtils.getScreenSize(context, true)[0];
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight(screenWidth / 7 / 2);
        // Restricts selectable days to the year-long window computed above.
        calendarView.edit().builder().setMinimumDate(startCalendar.getTime()).setMaximumDate(endCalendar.getTime()).commit();
        // The project window is only highlighted here, with a transparent background and a range
        // text style; which days count as valid is decided when the screen is left.
        Date startDate = DateUtils.parse(blogDraft.getProjectStartDate(), "yyyy-MM-dd");
        Date endDate = DateUtils.parse(blogDraft.getProjectEndDate(), "yyyy-MM-dd");
        RangeDecorator rangshader = new RangeDecorator(context, R.style
                .CalendarView_Range_TextStyle, Color.parseColor("#00000000"), startDate, endDate);
        calendarView.addDecorators(rangshader);
        // 月份选择
        monthPicker = new DatePickerHelper(this, tvMonth);
        monthPicker.getDatePicker().setmMinCalendar(startCalendar);
        monthPicker.getDatePicker().setmMaxCalendar(endCalendar);
        monthPicker.getDatePicker().init(endCalendar, DatePicker.Type.YEAR_MONTH);
        // Picking a month updates the label and pages the calendar to that month.
        monthPicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                tvMonth.setText(DateUtils.format(date, "yyyy年MM月"));
                calendarView.setCurrentDate(date);
            }
        });
    }

    /**
     * 下一步
     * 保存日志信息并跳转到下一个界面
     */
    private void goNext() {
        // 判断日期范围,在计划日期范围内才能提交
        Date startDate = DateUtils.parse(blogDraft.getProjectStartDate(), "yyyy-MM-dd");
        // Both bounds are inclusive, because only strictly earlier or later days fail; with a
        // project from the 1st to the 10th, selecting the 10th proceeds and the 11th shows the
        // toast with the range.
        Date endDate = DateUtils.parse(blogDraft.getProjectEndDate(), "yyyy-MM-dd");
        Date date = calendarView.getSelectedDate().getDate();
        if (date.before(startDate) || date.after(endDate)) {
            // 如果提交日期不在计划日期范围内
            ToastUtils.show(context, "关联时间不在计划时间范围\n(" + blogDraft.getProjectStartDate() + "~" + blogDraft.getProjectEndDate() + ")");
        } else {
            blogDraft.setBlogDate(DateUtils.format(date, "yyyy-MM-dd"));
            // The next screen receives the draft with the chosen date and may send back an edited
            // copy, which onActivityResult picks up under request code 127.
            Intent intent = new Intent(context, BlogWriteSpowerActivity.class);
            intent.putExtra("DATA", blogDraft);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_127);
        }
    }

    /**
     * 点击日历组件-月份选择
     */
    private void dismissMonthPicker() {
        if (monthPicker != null) {
            monthPicker.dismiss();
        }
    }

    /**
     * 保存内容到草稿箱
     */
    private void saveAndFinish() {
        // 判断日期范围,在计划日期范围内才能提交
        Date startDate = DateUtils.parse(blogDraft.getProjectStartDate(), "yyyy-MM-dd");
        Date endDate = DateUtils.parse(blogDraft.getProjectEndDate(), "yyyy-MM-dd");
        Date date = calendarView.getSelectedDate().getDate();
        // An out-of-range day is silently dropped and the draft keeps the date it already had;
        // unlike goNext, leaving always succeeds and returns RESULT_OK with the draft.
        if (!date.before(startDate) && !date.after(endDate)) {
            // 提交日期在计划日期范围内
            blogDraft.setBlogDate(DateUtils.format(date, "yyyy-MM-dd"));
        }
        Intent intent = new Intent();
        intent.putExtra("DATA", blogDraft);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Refreshes the bottom line with the tapped day followed by its weekday name.
        tvDate.setText(DateUtils.format(date.getDate(), "yyyy年MM月dd日 星期") + CalendarUtils.getWeekDay(date.getCalendar()));
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Skips the label update when tvMonth is not bound or the day carries no date.
        if (tvMonth != null && date.getDate() != null) {
            tvMonth.setText(DateUtils.format(date.getDate(), "yyyy年MM月"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same range-checked update and result as saveAndFinish, but leaves finishing the
        // screen to the default back handling in super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断日期范围,在计划日期范围内才能提交
            Date startDate = DateUtils.parse(blogDraft.getProjectStartDate(), "yyyy-MM-dd");
            Date endDate = DateUtils.parse(blogDraft.getProjectEndDate(), "yyyy-MM-dd");
            Date date = calendarView.getSelectedDate().getDate();
            if (!date.before(startDate) && !date.after(endDate)) {
                // 提交日期在计划日期范围内
                blogDraft.setBlogDate(DateUtils.format(date, "yyyy-MM-dd"));
            }
            Intent intent = new Intent();
            intent.putExtra("DATA", blogDraft);
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the next screen being cancelled, keeps the
        // current draft.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 从下一步界面返回草稿数据
            case RequestCodes.REQUEST_CODE_127:
                if (data != null) {
                    DbBlogDraftInfoVO info = (DbBlogDraftInfoVO) data.getSerializableExtra("DATA");
                    // A missing extra keeps the old draft rather than setting it to null.
                    if (info != null) {
                        blogDraft = info;
                    }
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 日期格式化
        Date date = calendarView.getSelectedDate().getDate();
        blogDraft.setBlogDate(DateUtils.format(date, "yyyy-MM-dd"));
        // The database write runs off the main thread; blogDraft is read there after onStop
        // returns, so whatever the draft holds at that moment is saved.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (draftDb == null) {
                    draftDb = new BlogDraftDb(context);
                }
                // Marks the draft as not submitted before saving, so every stop stores it as a
                // pending draft.
                blogDraft.setIsSubmited(0);
                draftDb.save(blogDraft);
            }
        });
    }

    /**
     * The back arrow returns the draft to the caller and the right-hand text runs the range check
     * before moving on.
     */
    @OnClick({R.id.lly_back, R.id.tv_right, R.id.tv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                saveAndFinish();
                break;
            case R.id.tv_right:
                goNext();
                break;
            case R.id.tv_month:
                dismissMonthPicker();
                break;
        }
    }

}
