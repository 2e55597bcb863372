/*
 * Reads DAY_OF_WEEK from each day's Calendar, so it matches Saturdays and Sundays in any month; in
 * the Sunday-first grid these are the last and first columns. Because the calendar runs decorators
 * in the order added, one added later can override the style and colour set here.
 */
package com.dorvabex.weight.calendarview.decorators;

import android.content.Context;

import com.dorvabex.weight.calendarview.CalendarDay;
import com.dorvabex.weight.calendarview.DayViewDecorator;
import com.dorvabex.weight.calendarview.DayViewFacade;

import java.util.Calendar;

/**
 * Gives Saturdays and Sundays a text style and a background colour.
 */
public class HistoryCalendarDecorator implements DayViewDecorator {
    private final int textAppearance;
    private final int backgroundColor;

    public HistoryCalendarDecorator(Context context, int textAppearance, int backgroundColor) {
        this.textAppearance = textAppearance;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        int weekDay = day.getCalendar().get(Calendar.DAY_OF_WEEK);
        return weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setTextAppearance(textAppearance);
        view.setBackgroundColor(backgroundColor);
    }
}
