/*
 * Shows a year, month and day as three wheels inside one FrameLayout and keeps the choice within a
 * range from minCalendar to maxCalendar, by default January 1 of last year to December 31 of next
 * year. A year change rebuilds the month adapter and then drives the month listener, which
 * recomputes selectedMonth and rebuilds the day adapter through updateDayWheel, so at the bounds
 * the lists shrink to the valid months and days. setYearMonthDay, which setDate, setDefaultDate
 * and init all reach, sets a start value; it checks the year, the month and, in a boundary month,
 * the day against the range and throws a RuntimeException on failure. getDate reads the result
 * back from the adapter fields, so each must stay the adapter its wheel is showing.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvabex.R;
import com.dorvabex.weight.wheel.OnWheelChangedListener;
import com.dorvabex.weight.wheel.WheelView;
import com.dorvabex.weight.wheel.adapters.NumericWheelAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 年月日选择器
 */
public class DatePicker extends FrameLayout {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }

    /**
     * Month numbers are kept as strings because the listeners look them up with
     * String.valueOf(month); a month in neither list is treated as February.
     */
    private final String[] thirtyOneDayMonths = {"1", "3", "5", "7", "8", "10", "12"};

    private final String[] thirtyDayMonths = {"4", "6", "9", "11"};

    private final List<String> thirtyOneDayMonthList = Arrays.asList(thirtyOneDayMonths);

    private final List<String> thirtyDayMonthList = Arrays.asList(thirtyDayMonths);


    /**
     * Starts as now and the constructor moves it to January 1 of last year; setmMinCalendar stores
     * the caller's own instance, and its day is read from it directly whenever a boundary month is
     * built.
     */
    private Calendar minCalendar = Calendar.getInstance();
    /**
     * Null only until the constructor assigns the default upper bound of December 31 of next year.
     */
    private Calendar maxCalendar = null;

    private WheelView yearWheel;
    private NumericWheelAdapter yearAdapter;

    private WheelView monthWheel;
    private NumericWheelAdapter monthAdapter;

    private WheelView dayWheel;
    private NumericWheelAdapter dayAdapter;

    /**
     * These hold the bounds' year and 1-based month. setmMinCalendar and setmMaxCalendar fill
     * them, and the constructor calls both for its default bounds.
     */
    private int minYear;
    private int minMonth;

    private int maxYear;
    private int maxMonth;

    /**
     * Stored as the day wheel's index plus one; updateDayWheel compares it with the bound days to
     * decide whether to snap or clamp.
     */
    private int selectedDay;
    /** 选中的月份,注意:Calendar类中的月份从0开始需要加1 */
    private int selectedMonth;
    /** 选中的年份 */
    private int selectedYear;

    /**
     * Returns the stored Calendar itself, not a copy, so changing it changes the day bounds that
     * are read from it later.
     */
    public Calendar getmMaxCalendar() {
        return maxCalendar;
    }

    public Calendar getmMinCalendar() {
        return minCalendar;
    }

    /**
     * Each of the four wheel styling setters passes the same drawable resource to all three
     * wheels.
     */
    public void setWheelBackground(int resource){
        yearWheel.setWheelBackground(resource);
        monthWheel.setWheelBackground(resource);
        dayWheel.setWheelBackground(resource);
    }

    public void setWheelDownground(int resource){
        yearWheel.setWheelDownground(resource);
        monthWheel.setWheelDownground(resource);
        dayWheel.setWheelDownground(resource);
    }

    public void setWheelForeground(int resource){
        yearWheel.setWheelForeground(resource);
        monthWheel.setWheelForeground(resource);
        dayWheel.setWheelForeground(resource);
    }

    public void setWheelTopground(int resource){
        yearWheel.setWheelTopground(resource);
        monthWheel.setWheelTopground(resource);
        dayWheel.setWheelTopground(resource);
    }

    /**
     * Caches the year and the 1-based month, since Calendar months start at 0 (December gives 11 +
     * 1 = 12). No wheel is rebuilt here, so a new range shows only after the next setYearMonthDay.
     */
    public void setmMaxCalendar(Calendar maxCalendar) {
        this.maxCalendar = maxCalendar;
        maxYear = maxCalendar.get(Calendar.YEAR);
        maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Same as setmMaxCalendar for the lower bound; call both before setYearMonthDay, which builds
     * its ranges from the cached fields.
     */
    public void setmMinCalendar(Calendar minCalendar) {
        this.minCalendar = minCalendar;
        minYear = minCalendar.get(Calendar.YEAR);
        minMonth = minCalendar.get(Calendar.MONTH) + 1;// 月份默认从0开始
    }


    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the date from the values the adapters show at each wheel's current item, subtracting
     * one from the month for Calendar; e.g. 2024, 3 and 15 become set(2024, 2, 15). Hours, minutes
     * and seconds stay those of the moment of the call, since only year, month and day are set.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearAdapter.getItemValue(yearWheel.getCurrentItem()),
                monthAdapter.getItemValue(monthWheel.getCurrentItem()) - 1,
                dayAdapter.getItemValue(dayWheel.getCurrentItem()));
        return calendar.getTime();
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bounds must exist before the wheels are built below, since the year adapter takes
        // its range from them.
        minCalendar.set(minCalendar.get(Calendar.YEAR) - 1, 0, 1);
        maxCalendar = Calendar.getInstance();
        maxCalendar.set(maxCalendar.get(Calendar.YEAR) + 1, 11, 31);
        setmMinCalendar(minCalendar);
        setmMaxCalendar(maxCalendar);
        // The layout is inflated into this FrameLayout and must contain wv_year, wv_month and
        // wv_day.
        View view = LayoutInflater.from(context).inflate(R.layout.view_date_picker, this);

        // year
        yearWheel = (WheelView) view.findViewById(R.id.wv_year);
        // The year range comes from the bounds with no label format; setYearMonthDay later
        // replaces this adapter with one that adds the year suffix.
        yearAdapter = new NumericWheelAdapter(getContext(), R.layout.item_wheel_date, R.id.tv_content, minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR), null);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setDrawShadows(false);
        // This listener uses monthWheel and monthAdapter, which are assigned further down, so it
        // must not fire before the constructor ends.
        yearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The year list starts at the min year, so the index plus that year gives the
                // year; e.g. index 1 with min year 2023 gives 2024.
                selectedYear = newValue + minCalendar.get(Calendar.YEAR);
                // Starts from the old month's position in a 1 to 12 list, then shifts or clamps it
                // for the new range.
                int selectedItem = monthAdapter.getItemValue(monthWheel.getCurrentItem()) - 1;
                int minMonthValue = 1;
                int maxMonthValue = 12;
                // In the min year the month list starts at the min month, so an index is month
                // minus min month; e.g. min month 3 and month 5 give index 2. A month before the
                // start snaps to the first item.
                if (selectedYear == minYear) {
                    minMonthValue = minCalendar.get(Calendar.MONTH) + 1;
                    if (selectedMonth < minMonthValue) {
                        selectedItem = 0;
                    } else {
                        selectedItem = selectedItem + 1 - minMonthValue;
                    }
                } else if (selectedYear == maxYear) {
                    maxMonthValue = maxCalendar.get(Calendar.MONTH) + 1;
                    if (selectedMonth > maxMonthValue) {
                        selectedItem = maxMonthValue - 1;
                    }
                }

                // 当年份改变后，月份和日期的wheel数值会跟着变，所以应以当前月份或者日期构造adapter
                monthAdapter = new NumericWheelAdapter(getContext(), R.layout.item_wheel_date, R.id.tv_content, minMonthValue, maxMonthValue, "%1$s月");
                monthWheel.setViewAdapter(monthAdapter);

                // 选中项不变时手动通知监听器，以便刷新日期
                if (monthWheel.getCurrentItem() == selectedItem) {
                    monthWheel.notifyChangingListeners(selectedItem - 1, selectedItem);
                } else {
                    monthWheel.setCurrentItem(selectedItem, true);
                }
            }

        });

        monthWheel = (WheelView) view.findViewById(R.id.wv_month);
        monthAdapter = new NumericWheelAdapter(getContext(), R.layout.item_wheel_date, R.id.tv_content, 1, 12, "%1$s月");
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setDrawShadows(false);
        monthWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The month list's first value depends on the year: it starts at minMonth in the
                // min year and at 1 otherwise, so the month is index plus that start, e.g. min
                // month 10 and index 2 give 12. The clamps keep selectedMonth at most 12 or the
                // max month.
                if (selectedYear == minYear && selectedYear != maxYear) { // 选中的是起始范围年份
                    selectedMonth = newValue + minMonth;
                    if (selectedMonth > 12) {
                        selectedMonth = 12;
                    }
                } else if (selectedYear == maxYear && selectedYear != minYear) { // 选中的是最后范围年份
                    selectedMonth = newValue + 1;
                    if (selectedMonth > maxMonth) {
                        selectedMonth = maxMonth;
                    }
                } else if (selectedYear == minYear && selectedYear == maxYear) { // 选中的是同一年份
                    selectedMonth = newValue + minMonth;
                    if (selectedMonth > maxMonth) {
                        selectedMonth = maxMonth;
                    }
                } else {
                    // 此为中间年份，使用原有数据
                    selectedMonth = newValue + 1;
                }

                // The month's length picks the day range; February follows the Gregorian leap
                // rule, e.g. 2024 and 2000 give 29 days and 1900 gives 28.
                if (thirtyOneDayMonthList.contains(String.valueOf(selectedMonth))) {
                    updateDayWheel(1, 31);
                } else if (thirtyDayMonthList.contains(String.valueOf(selectedMonth))) {
                    updateDayWheel(1, 30);
                } else {
                    if (selectedYear % 4 == 0 && selectedYear % 100 != 0 || selectedYear % 400 == 0)
                        updateDayWheel(1, 29);
                    else
                        updateDayWheel(1, 28);
                }

            }
        });

        dayWheel = (WheelView) view.findViewById(R.id.wv_day);
        // Starts at 30 days until a month change or setYearMonthDay sets the real length.
        dayAdapter = new NumericWheelAdapter(context, R.layout.item_wheel_date, R.id.tv_content, 1, 30, "%1$s日");
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setDrawShadows(false);
        dayWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectedDay = newValue + 1;
            }
        });
    }


    /**
     * Rebuilds the day wheel for the selected year and month. The day is kept if it still fits,
     * otherwise it is clamped to the last day. For example, index 30 (the 31st) moving to February
     * of a common year becomes index 27 (the 28th).
     */
    private void updateDayWheel(int minDayValue, int maxDayValue) {
        // The day currently shown, turned into a 0-based position in a list that starts at 1.
        int selectedItem = dayAdapter.getItemValue(dayWheel.getCurrentItem()) - 1;
        // In the first month of the range the list starts at the min day, so the index is day
        // minus min day, e.g. min day 15 and day 20 give 5; an earlier day snaps to the first
        // item.
        if (selectedYear == minYear && selectedMonth == minMonth) {
            minDayValue = minCalendar.get(Calendar.DAY_OF_MONTH);
            if (selectedDay < minDayValue) {
                selectedItem = 0;
            } else {
                selectedItem = selectedItem + 1 - minDayValue;
            }
        } else if (selectedYear == maxYear && selectedMonth == maxMonth) {
            maxDayValue = maxCalendar.get(Calendar.DAY_OF_MONTH);
            if (selectedDay > maxDayValue) {
                selectedItem = maxDayValue - 1;
            }
        } else {
            if (selectedItem + 1 > maxDayValue) {
                selectedItem = maxDayValue - 1;
            }
        }

        // The field is replaced as well because getDate and the next rebuild read the day from
        // dayAdapter.
        dayAdapter = new NumericWheelAdapter(getContext(), R.layout.item_wheel_date, R.id.tv_content, minDayValue, maxDayValue, "%1$s日");
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(selectedItem);
    }

    /**
     * set date
     * @param calendar
     * @param dateType 显示类型
     */
    public void setDate(Calendar calendar, DatePicker.Type dateType) {
        setYearMonthDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), dateType);
    }

    public void setDefaultDate(Calendar calendar, DatePicker.Type dateType) {
        setDate(calendar, dateType);
    }

    public void init(Calendar calendar, DatePicker.Type dateType) {
        setDate(calendar, dateType);
    }

    public void setYearMonthDay(int year, int month, int day, Type type) {
        // Stored first; the wheel listeners and updateDayWheel compare these with the bounds.
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // Wheels are only ever hidden here, so a later call with YEAR_MONTH_DAY leaves wheels
        // hidden by an earlier call gone.
        if (type == Type.YEAR_MONTH) {
            dayWheel.setVisibility(GONE);
        } else if (type == Type.YEAR) {
            monthWheel.setVisibility(GONE);
            dayWheel.setVisibility(GONE);
        }

        // year
        if (year < minYear) {
            // An out-of-range year stops here, before any adapter is replaced.
            throw new RuntimeException("最小年份（" + minYear + "）");
        }

        if (year > maxYear) {
            throw new RuntimeException("最大年份（" + maxYear + "）");
        }

        // The year list spans minYear to maxYear with a year suffix, and the index is year minus
        // minYear, e.g. 2024 with min 2023 is index 1.
        yearAdapter = new NumericWheelAdapter(getContext(), R.layout.item_wheel_date, R.id.tv_content, minYear, maxYear, "%1$s年");
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(year - minYear);

        // month
        int minMonthValue = 1;
        int maxMonthValue = 12;
        // Only a boundary year narrows the month list: the min year starts at the min month, the
        // max year ends at the max month, a single-year range does both, and a month outside
        // throws.
        if (year == minYear && year != maxYear) {
            minMonthValue = 1 + minCalendar.get(Calendar.MONTH);
            if (month < minMonthValue) {
                throw new RuntimeException("最小时间（" + minYear + "-" + minMonthValue + "）");
            }
        } else if (year == maxYear && year != minYear) {
            maxMonthValue = 1 + maxCalendar.get(Calendar.MONTH);
            if (month > maxMonthValue) {
                throw new RuntimeException("最大时间（" + maxYear + "-" + maxMonthValue + "）");
            }
        } else if (year == minYear && year == maxYear) {
            minMonthValue = 1 + minCalendar.get(Calendar.MONTH);
            maxMonthValue = 1 + maxCalendar.get(Calendar.MONTH);
            if (month < minMonthValue) {
                throw new RuntimeException("最小时间（" + minYear + "-" + minMonthValue + "）");
            } else if (month > maxMonthValue) {
                throw new RuntimeException("最大时间（" + maxYear + "-" + maxMonthValue + "）");
            }
        }

        monthAdapter = new NumericWheelAdapter(getContext(), R.layout.item_wheel_date, R.id.tv_content, minMonthValue, maxMonthValue, "%1$s月");
        monthWheel.setViewAdapter(monthAdapter);
        // The index is month minus the list's first month, e.g. month 5 in a list from 3 is index
        // 2.
        monthWheel.setCurrentItem(month - minMonthValue);

        // day
        if (thirtyOneDayMonthList.contains(String.valueOf(month))) {
            updateDayRange(minYear, maxYear, minMonthValue, maxMonthValue, 1, 31, year, month, day);
        } else if (thirtyDayMonthList.contains(String.valueOf(month))) {
            updateDayRange(minYear, maxYear, minMonthValue, maxMonthValue, 1, 30, year, month, day);
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400) == 0)
                updateDayRange(minYear, maxYear, minMonthValue, maxMonthValue, 1, 29, year, month, day);
            else
                updateDayRange(minYear, maxYear, minMonthValue, maxMonthValue, 1, 28, year, month, day);
        }
    }

    /**
     * Its minYear and maxYear parameters hide the fields of the same names, and the callers pass
     * those fields. In the first or last month of the range it narrows the day list to the bound's
     * day and throws if the day lies outside it.
     */
    private void updateDayRange(int minYear, int maxYear, int minMonthValue, int maxMonthValue, int minDayValue, int maxDayValue, int year, int month, int day) {
        if (year == minYear && month == minMonthValue) {
            minDayValue = minCalendar.get(Calendar.DAY_OF_MONTH);
            if (day < minDayValue) {
                throw new RuntimeException("最小时间（" + minYear + "-" + minMonthValue + "-" + minDayValue + "）");
            }
        } else if (year == maxYear && month == maxMonthValue) {
            maxDayValue = maxCalendar.get(Calendar.DAY_OF_MONTH);
            if (day > maxDayValue) {
                throw new RuntimeException("最大时间（" + maxYear + "-" + maxMonthValue + "-" + maxDayValue + "）");
            }
        }

        dayAdapter = new NumericWheelAdapter(getContext(), R.layout.item_wheel_date, R.id.tv_content, minDayValue, maxDayValue, "%1$s日");
        dayWheel.setViewAdapter(dayAdapter);
        // The index is the day minus the list's first day, e.g. day 12 in a list from 10 is index
        // 2; with a start of 1 both branches give day - 1.
        if (minDayValue != 1) {
            dayWheel.setCurrentItem(day - minDayValue);
        } else {
            dayWheel.setCurrentItem(day - 1);
        }
    }

}
