/*
 * Copies the dates into a HashSet at construction, so each day's check is a hash lookup and later
 * changes to the caller's collection are not seen. Dots from several decorators on one day are
 * drawn side by side.
 */
package com.dorvabex.weight.calendarview.decorators;

import com.dorvabex.weight.calendarview.CalendarDay;
import com.dorvabex.weight.calendarview.DayViewDecorator;
import com.dorvabex.weight.calendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * A dot of one colour under each of some days.
 */
public class EventDecorator implements DayViewDecorator {
    private final int color;
    private final int radius;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, int radius, Collection<CalendarDay> dates) {
        this.color = color;
        this.radius = radius;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addDot(color, radius);
    }
}
