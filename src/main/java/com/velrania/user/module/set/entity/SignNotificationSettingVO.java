/*
 * Holds one reminder's schedule as plain fields: a clock time string, an on switch and seven
 * separate weekday flags. Each has its own getter and setter, and nothing checks one field against
 * another.
 */
package com.velrania.user.module.set.entity;

import java.io.Serializable;

/**
 * One sign reminder: its clock time (H:mm), whether it is on, and a flag per weekday (1 = the
 * reminder rings that day), as SignNotificationRequest saves them.
 */
public class SignNotificationSettingVO implements Serializable {

    private String id;
    /**
     * enabled is kept apart from the weekday flags, so switching a reminder off keeps its chosen
     * days for when it is turned back on.
     */
    private boolean enabled;
    /**
     * Kept as text in H:mm form, such as "8:05" or "18:30"; nothing here parses or validates it.
     */
    private String clockTime;
    /**
     * The flags are ints, not booleans. A Monday-to-Friday reminder has monday through friday set
     * to 1 and saturday and sunday set to 0, and an unset flag reads 0.
     */
    private int monday;
    private int tuesday;
    private int wednesday;
    private int thursday;
    private int friday;
    private int saturday;
    private int sunday;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public int getMonday() {
        return monday;
    }

    public void setMonday(int monday) {
        this.monday = monday;
    }

    public int getTuesday() {
        return tuesday;
    }

    public void setTuesday(int tuesday) {
        this.tuesday = tuesday;
    }

    public int getWednesday() {
        return wednesday;
    }

    public void setWednesday(int wednesday) {
        this.wednesday = wednesday;
    }

    public int getThursday() {
        return thursday;
    }

    public void setThursday(int thursday) {
        this.thursday = thursday;
    }

    public int getFriday() {
        return friday;
    }

    public void setFriday(int friday) {
        this.friday = friday;
    }

    public int getSaturday() {
        return saturday;
    }

    public void setSaturday(int saturday) {
        this.saturday = saturday;
    }

    public int getSunday() {
        return sunday;
    }

    public void setSunday(int sunday) {
        this.sunday = sunday;
    }
}
