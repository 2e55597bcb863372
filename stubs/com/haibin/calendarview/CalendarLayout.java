package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for calendarview's CalendarLayout: folds its CalendarView between the whole month
 * (expanded) and the week of the selected day (shrunk).
 */
public class CalendarLayout extends LinearLayout {

    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expanded;
    }

    public boolean expand() {
        return fold(true);
    }

    public boolean shrink() {
        return fold(false);
    }

    /**
     * Switches at once, with no animation, unlike the library's CalendarLayout, which slides
     * between month and week; the CalendarView is looked for among this layout's children, then
     * among its parent's.
     */
    private boolean fold(boolean expand) {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView == null && getParent() instanceof ViewGroup) {
            calendarView = findCalendarView((ViewGroup) getParent());
        }
        if (expanded == expand) {
            return false;
        }
        expanded = expand;
        if (calendarView != null) {
            calendarView.setMonthView(expand);
        }
        return true;
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup && !(child instanceof CalendarLayout)) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
