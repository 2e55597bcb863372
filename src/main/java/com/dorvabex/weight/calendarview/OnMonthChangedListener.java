/*
 * Called from the calendar's page listener whenever a different month page is selected.
 */
package com.dorvabex.weight.calendarview;

/**
 * Told when a MaterialCalendarView shows another month; date is its first day.
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
