/*
 * An immutable date value, built from a Calendar or Date in the default time zone and turned back
 * into one at midnight. Ordering compares year, then month, then day, and isBefore, isAfter and
 * isInRange all rest on it. Equality and the hash use the same three fields.
 */
package com.dorvabex.weight.calendarview;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar (year, 0-based month, day of month).
 */
public final class CalendarDay implements Serializable {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    /**
     * Both from methods return null for null input rather than throwing.
     */
    public static CalendarDay from(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The day at midnight.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time of day that getInstance filled in, which is what leaves
        // the time fields at zero.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    public boolean isBefore(CalendarDay other) {
        return compareTo(other) < 0;
    }

    public boolean isAfter(CalendarDay other) {
        return compareTo(other) > 0;
    }

    /**
     * Whether the day lies in min..max (a null bound is open).
     */
    public boolean isInRange(CalendarDay min, CalendarDay max) {
        // Both ends are inclusive, so a day equal to min or max is in range.
        return !(min != null && isBefore(min)) && !(max != null && isAfter(max));
    }

    /**
     * other must not be null, because its fields are read directly.
     */
    private int compareTo(CalendarDay other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // The hash is distinct whenever month and day stay below 100; for example, year 1, month
        // 2, day 3 give 10203.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        // The month is printed 1-based.
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
