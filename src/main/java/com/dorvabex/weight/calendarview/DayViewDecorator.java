/*
 * A day is styled only when shouldDecorate returns true for it.
 */
package com.dorvabex.weight.calendarview;

/**
 * Decorates some days of a MaterialCalendarView: shouldDecorate picks the days, decorate styles
 * each of them.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
