package com.haibin.calendarview;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Stand-in for calendarview's Calendar: one day (year, month from 1, day) with an optional mark
 * (scheme text and colour).
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The start of this day, as a Date. */
    public Date getCurDate() {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /** yyyyMMdd, the key of a day's mark. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
