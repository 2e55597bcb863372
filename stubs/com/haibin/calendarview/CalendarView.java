package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for calendarview's CalendarView (com.haibin.calendarview): shows a month as a grid of
 * days, a week to a row starting on Sunday, with today's date as the first selection. Tapping a
 * day selects it and tells the select listener; days with a mark show it as a dot of its colour.
 * Folded by CalendarLayout it shows only the selected day's week.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which has no date range, unlike the library, which calls it
         * when a day outside its range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private static final int COLUMNS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cellHeight;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private boolean monthView = true;
    private OnCalendarSelectListener selectListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cellHeight = (int) (44 * density);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /** The selected day (today until another is selected). */
    public Date getCurDate() {
        return selected.getCurDate();
    }

    /** Marks days; the map is keyed by each day's toString (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemes = schemeDates != null ? new HashMap<>(schemeDates) : new HashMap<String, Calendar>();
        invalidate();
    }

    /** Shows the month of the given day and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        shownYear = year;
        shownMonth = month;
        select(day(year, month, Math.min(day, daysInMonth(year, month))), false);
    }

    void setMonthView(boolean month) {
        if (monthView != month) {
            monthView = month;
            requestLayout();
            invalidate();
            if (viewChangeListener != null) {
                viewChangeListener.onViewChange(month);
            }
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        Calendar mark = schemes.get(day.toString());
        if (mark != null) {
            day.setScheme(mark.getScheme());
            day.setSchemeColor(mark.getSchemeColor());
        }
        return day;
    }

    private static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Blank cells before day 1 (the month starts on that weekday, Sunday first). */
    private int leadingBlanks() {
        return new GregorianCalendar(shownYear, shownMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int rows() {
        return (leadingBlanks() + daysInMonth(shownYear, shownMonth) + COLUMNS - 1) / COLUMNS;
    }

    /** The row of the selected day when it is in the shown month, else the first row. */
    private int selectedRow() {
        if (selected.getYear() == shownYear && selected.getMonth() == shownMonth) {
            return (leadingBlanks() + selected.getDay() - 1) / COLUMNS;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (monthView ? rows() : 1) * cellHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        int blanks = leadingBlanks();
        int firstRow = monthView ? 0 : selectedRow();
        int lastRow = monthView ? rows() - 1 : firstRow;
        for (int d = 1; d <= daysInMonth(shownYear, shownMonth); d++) {
            int cell = blanks + d - 1;
            int row = cell / COLUMNS;
            if (row < firstRow || row > lastRow) {
                continue;
            }
            float cx = (cell % COLUMNS + 0.5f) * cellWidth;
            float top = (row - firstRow) * cellHeight;
            boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == d;
            if (isSelected) {
                markPaint.setColor(Color.parseColor("#30B4FF"));
                canvas.drawCircle(cx, top + cellHeight / 2f, cellHeight / 2.6f, markPaint);
            }
            boolean today = shownYear == curYear && shownMonth == curMonth && d == curDay;
            textPaint.setColor(isSelected ? Color.WHITE : today ? Color.parseColor("#30B4FF") : Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(d), cx, top + cellHeight / 2f + textPaint.getTextSize() / 3, textPaint);
            Calendar mark = schemes.get(day(shownYear, shownMonth, d).toString());
            if (mark != null) {
                markPaint.setColor(mark.getSchemeColor());
                canvas.drawCircle(cx, top + cellHeight - cellHeight / 8f, cellHeight / 16f, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
        int row = (int) (event.getY() / cellHeight) + (monthView ? 0 : selectedRow());
        int d = row * COLUMNS + column - leadingBlanks() + 1;
        if (d >= 1 && d <= daysInMonth(shownYear, shownMonth)) {
            select(day(shownYear, shownMonth, d), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
