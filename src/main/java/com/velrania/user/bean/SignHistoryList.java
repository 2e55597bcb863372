/*
 * Pairs a list of SignHistoryInfo records with two int counters. Nothing here keeps the counters
 * in step with the list size, so whoever fills the object must set each one.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SignHistoryList implements Serializable {
    private int punch_in_month_count;
    private int punch_in_total_count;
    /**
     * Null until setHistory is called. The list is stored by reference, not copied.
     */
    private ArrayList<SignHistoryInfo> history;

    public int getPunch_in_month_count() {
        return punch_in_month_count;
    }

    public void setPunch_in_month_count(int punch_in_month_count) {
        this.punch_in_month_count = punch_in_month_count;
    }

    public int getPunch_in_total_count() {
        return punch_in_total_count;
    }

    public void setPunch_in_total_count(int punch_in_total_count) {
        this.punch_in_total_count = punch_in_total_count;
    }

    public ArrayList<SignHistoryInfo> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<SignHistoryInfo> history) {
        this.history = history;
    }

}
