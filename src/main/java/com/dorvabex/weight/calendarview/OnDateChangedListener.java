/*
 * The calendar calls onDateChanged, whose default forwards to onDateSelected, which does nothing;
 * implementing either one receives the pick.
 */
package com.dorvabex.weight.calendarview;

/**
 * Told when the user picks a day on a MaterialCalendarView; a screen writes onDateChanged or
 * onDateSelected.
 */
public interface OnDateChangedListener {

    default void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        onDateSelected(widget, date, selected);
    }

    default void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    }
}
