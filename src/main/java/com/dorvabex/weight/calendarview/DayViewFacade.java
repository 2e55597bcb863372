/*
 * Collects a decorator's choices in package-visible fields for the calendar to read.
 * backgroundColor stays null until set, which means no colour was chosen.
 */
package com.dorvabex.weight.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * What a decorator may change on a day: its text style, its background colour, dots under it.
 */
public class DayViewFacade {
    int textAppearance;
    Integer backgroundColor;
    /**
     * Each dot is stored as {color, radius}, and repeated addDot calls add more dots.
     */
    final List<int[]> dots = new ArrayList<>();

    public void setTextAppearance(int styleRes) {
        this.textAppearance = styleRes;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * A dot of color with radius px under the day's number.
     */
    public void addDot(int color, int radius) {
        dots.add(new int[]{color, radius});
    }
}
