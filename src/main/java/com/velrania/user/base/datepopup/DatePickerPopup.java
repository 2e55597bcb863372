/*
 * Bottom popup that takes a date range in two steps on one ViewSwitcher, with the start picker on
 * the first page and the end picker on the second. The step field is shared by show and both
 * button handlers and decides what cancel and ok do. On the start step, ok stores the start date
 * and moves to the end page with its minimum raised to that date. On the end step, ok hands both
 * dates to the listener and closes the popup. show dims the activity window to alpha 0.3 and
 * onDismiss sets it back to 1; startDate and endDate persist between shows and seed later ones.
 */
package com.velrania.user.base.datepopup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup implements PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupHelper popup;
    private TextView titleView;
    private TextView cancelView;
    private TextView okView;

    private DatePicker startPicker;
    private DatePicker endPicker;
    private ViewSwitcher switcher;

    /**
     * Starts at STEP_START, so show(STEP_START, ...) on a new popup skips the step switch.
     */
    private int step = STEP_START;
    public static final int STEP_START = 1;
    public static final int STEP_END = 2;

    private DateSelectListener listener;

    /**
     * Set by show from non-blank strings and by the ok handler, and never cleared, so a blank
     * string passed to show keeps the date from an earlier show or pick.
     */
    private Date startDate;
    private Date endDate;

    public DatePickerPopup(Activity activity, View anchor) {
        this.activity = activity;
        initView(activity, anchor);
    }

    /**
     * 设置透明度
     */
    @Override
    public void onDismiss() {

        // Registered on the PopupWindow in initView, so it runs on every dismissal and undoes the
        // 0.3 dimming applied in show, whichever way the popup was closed.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    private void showStartStep() {
        // Moves the switcher back one page before relabeling, so that cancel closes the popup and
        // ok advances.
        switcher.showPrevious();
        step = STEP_START;
        titleView.setText("开始时间");
        cancelView.setText("取消");
        okView.setText("下一步");
    }

    private void showEndStep() {
        step = STEP_END;
        titleView.setText("结束时间");
        cancelView.setText("上一步");
        okView.setText("确定");
        // Once this runs, ok confirms the range and cancel goes back to the start page instead of
        // closing.
        switcher.showNext();
    }

    private void initView(Activity activity, View anchor) {

        // The layout must provide tv_title, tv_cancel, tv_ok, vs and the two pickers with these
        // exact types, or the casts below throw ClassCastException.
        View contentView = View.inflate(activity, R.layout.view_pop_two_date_picker, null);

        popup = new PopupHelper(anchor, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);

        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        okView = (TextView) contentView.findViewById(R.id.tv_ok);
        switcher = (ViewSwitcher) contentView.findViewById(R.id.vs);

        startPicker = (DatePicker) contentView.findViewById(R.id.one_date_picker);
        endPicker = (DatePicker) contentView.findViewById(R.id.two_date_picker);

        // Both pickers are limited to 1 Jan 2010 through 31 Dec 2030 and open on today's date
        // until show repositions them.
        Calendar minCal = Calendar.getInstance();
        minCal.set(2010, Calendar.JANUARY, 1);
        Calendar maxCal = Calendar.getInstance();
        maxCal.set(2030, Calendar.DECEMBER, 31);
        startPicker.setmMinCalendar(minCal);
        startPicker.setmMaxCalendar(maxCal);
        startPicker.setDate(Calendar.getInstance(), DatePicker.Type.YEAR_MONTH_DAY);
        endPicker.setmMinCalendar(minCal);
        endPicker.setmMaxCalendar(maxCal);
        endPicker.setDate(Calendar.getInstance(), DatePicker.Type.YEAR_MONTH_DAY);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the end step, cancel only switches back; startDate and the end picker's
                // position are kept.
                switch (step) {
                    case STEP_START:
                        dismiss();
                        break;
                    case STEP_END:
                        showStartStep();
                        break;
                }

            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (step) {
                    case STEP_START:
                        // Example: picking 2024-05-10 moves to the end page with a minimum of
                        // 2024-05-10. A held endDate of 2024-06-01 stays selected, while a held
                        // 2024-05-01 makes the end picker jump to 2024-05-10.
                        startDate = startPicker.getDate();
                        showEndStep();
                        setEndRange(startDate, endDate);
                        break;
                    case STEP_END:
                        endDate = endPicker.getDate();
                        // The listener is optional, and the popup closes whether or not one is
                        // set.
                        if (null != listener) listener.onDateSelected(startDate, endDate);
                        dismiss();
                        break;
                }

            }
        });
    }

    /**
     * Raises the end picker's minimum to startDate when there is one and keeps the maximum at 31
     * Dec 2030. It selects the held end date when it is strictly after the start; otherwise it
     * selects the start itself. With no start date, it selects the held end date or else today.
     */
    private void setEndRange(Date startDate, Date endDate) {
        Calendar minCal = Calendar.getInstance();
        minCal.set(2010, Calendar.JANUARY, 1);
        Calendar maxCal = Calendar.getInstance();
        maxCal.set(2030, Calendar.DECEMBER, 31);
        // setTime replaces the whole date, so the 2010 floor set above only remains when startDate
        // is null.
        if(null !=startDate) minCal.setTime(startDate);
        endPicker.setmMinCalendar(minCal);
        endPicker.setmMaxCalendar(maxCal);

        if (null != startDate) {
            // Equal start and end dates fall to the else branch, which selects the start date, the
            // same day.
            if (null != endDate && startDate.before(endDate)) {
                Calendar temp = Calendar.getInstance();
                temp.setTime(endDate);
                endPicker.setDate(temp, DatePicker.Type.YEAR_MONTH_DAY);
            } else {
                endPicker.setDate(minCal, DatePicker.Type.YEAR_MONTH_DAY);
            }
        } else {
            Calendar temp = Calendar.getInstance();
            if (null != endDate) {
                temp.setTime(endDate);
                endPicker.setDate(temp, DatePicker.Type.YEAR_MONTH_DAY);
            } else {
                endPicker.setDate(temp, DatePicker.Type.YEAR_MONTH_DAY);
            }
        }
    }

    /**
     * Restores the full 2010 to 2030 limits and selects startDate, or today when startDate is
     * null.
     */
    private void setStartRange(Date startDate) {
        Calendar minCal = Calendar.getInstance();
        minCal.set(2010, Calendar.JANUARY, 1);
        Calendar maxCal = Calendar.getInstance();
        maxCal.set(2030, Calendar.DECEMBER, 31);
        startPicker.setmMinCalendar(minCal);
        startPicker.setmMaxCalendar(maxCal);
        Calendar temp = Calendar.getInstance();
        if (null != startDate) {
            temp.setTime(startDate);
            startPicker.setDate(temp, DatePicker.Type.YEAR_MONTH_DAY);
        } else {
            startPicker.setDate(temp, DatePicker.Type.YEAR_MONTH_DAY);
        }
    }

    public void show(int step, String startDateStr, String endDateStr) {
        // Both strings are parsed with the pattern yyyy-MM-dd; null or blank strings leave the
        // held dates unchanged.
        if (StringUtils.hasText(startDateStr))
            startDate = DateUtils.parseDate(startDateStr, "yyyy-MM-dd");
        if (StringUtils.hasText(endDateStr))
            endDate = DateUtils.parseDate(endDateStr, "yyyy-MM-dd");
        // Calling show with the current step skips the step switch, but the pickers are still
        // repositioned to the held dates. A step other than STEP_START or STEP_END is stored but
        // changes no view.
        if(this.step != step){
            this.step = step;
            switch (step) {
                case STEP_START:
                    showStartStep();
                    break;
                case STEP_END:
                    showEndStep();
                    break;
            }
        }
        // Only the picker for the requested step is refreshed here; the other picker keeps
        // whatever position it had.
        switch (step) {
            case STEP_START:
                setStartRange(startDate);
                break;
            case STEP_END:
                setEndRange(startDate, endDate);
                break;
        }

        // Anchored at the bottom center of the screen with no offset.
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // dim the activity behind the popup
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        localLayoutParams.alpha = 0.3F;
        activity.getWindow().setAttributes(localLayoutParams);
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * start can be null when show opened on STEP_END with no start string and no start date held
     * from before.
     */
    public interface DateSelectListener {
        void onDateSelected(Date start, Date end);
    }
}
