/*
 * Turns both dates into CalendarDay once, in the constructor; shouldDecorate tests each day
 * against them with isInRange. decorate sets the same style and colour on every matching day. The
 * calendar applies the text style only to days inside its own range, and decorators added later
 * can override both.
 */
package com.dorvabex.weight.calendarview.decorator;

import android.content.Context;

import com.dorvabex.weight.calendarview.CalendarDay;
import com.dorvabex.weight.calendarview.DayViewDecorator;
import com.dorvabex.weight.calendarview.DayViewFacade;

import java.util.Date;

/**
 * Gives the days from start to end (both included) a text style and a background colour.
 */
public class RangeDecorator implements DayViewDecorator {
    private final int textAppearance;
    private final int backgroundColor;
    private final CalendarDay start;
    private final CalendarDay end;

    public RangeDecorator(Context context, int textAppearance, int backgroundColor, Date start, Date end) {
        this.textAppearance = textAppearance;
        this.backgroundColor = backgroundColor;
        this.start = CalendarDay.from(start);
        this.end = CalendarDay.from(end);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.isInRange(start, end);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setTextAppearance(textAppearance);
        view.setBackgroundColor(backgroundColor);
    }
}
