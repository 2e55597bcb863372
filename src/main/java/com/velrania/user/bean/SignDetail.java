/*
 * Holds the details of one clock record inside a single Info object. It includes a duration split
 * into hours and minutes, the date and week, in and out times and addresses, in and out status
 * codes with text descriptions, and an overall status. Both classes only store values, and
 * click_info stays null until set, so callers should null-check it before reading any field.
 */
package com.velrania.user.bean;

import java.io.Serializable;

//打卡详情
public class SignDetail implements Serializable{
    private Info click_info;

    public Info getClick_info() {
        return click_info;
    }

    public void setClick_info(Info click_info) {
        this.click_info = click_info;
    }

    /**
     * This is a non-static inner class, so an Info can only be created through an enclosing
     * SignDetail instance. Serializing one also writes that enclosing instance.
     */
    public class Info implements Serializable{
        /**
         * The duration is held as two ints that the class never combines or normalizes. A caller
         * wanting total minutes computes hours * 60 + minutes, so 7 and 45 give 465. Nothing stops
         * the minutes from exceeding 59.
         */
        private   int  clock_cost_hours;
        private   int  clock_cost_minutes;
        /**
         * Date, week, times and addresses are strings and are never parsed or checked, so an out
         * time earlier than the in time is stored as given.
         */
        private   String  clock_date;
        private   String  clock_week;
        private   String  clock_in_time;
        private   String  clock_out_time;
        private   String  clock_in_address;
        private   String  clock_out_address;
        /**
         * Each status is kept twice, as an int code and as a separate description string. Setting
         * one does not update the other, so both must be filled together.
         */
        private   int   clock_in_status;
        private   int   clock_out_status;
        private   String clock_in_status_desc;
        private   String clock_out_status_desc;
        /**
         * clock_status is set apart from the in and out statuses; the class does not derive it
         * from them, and it reads as 0 when never set.
         */
        private   int   clock_status;

        public int getClock_cost_hours() {
            return clock_cost_hours;
        }

        public void setClock_cost_hours(int clock_cost_hours) {
            this.clock_cost_hours = clock_cost_hours;
        }

        public int getClock_cost_minutes() {
            return clock_cost_minutes;
        }

        public void setClock_cost_minutes(int clock_cost_minutes) {
            this.clock_cost_minutes = clock_cost_minutes;
        }

        public String getClock_date() {
            return clock_date;
        }

        public void setClock_date(String clock_date) {
            this.clock_date = clock_date;
        }

        public String getClock_week() {
            return clock_week;
        }

        public void setClock_week(String clock_week) {
            this.clock_week = clock_week;
        }

        public String getClock_in_time() {
            return clock_in_time;
        }

        public void setClock_in_time(String clock_in_time) {
            this.clock_in_time = clock_in_time;
        }

        public String getClock_in_address() {
            return clock_in_address;
        }

        public void setClock_in_address(String clock_in_address) {
            this.clock_in_address = clock_in_address;
        }

        public int getClock_in_status() {
            return clock_in_status;
        }

        public void setClock_in_status(int clock_in_status) {
            this.clock_in_status = clock_in_status;
        }

        public String getClock_in_status_desc() {
            return clock_in_status_desc;
        }

        public void setClock_in_status_desc(String clock_in_status_desc) {
            this.clock_in_status_desc = clock_in_status_desc;
        }

        public String getClock_out_time() {
            return clock_out_time;
        }

        public void setClock_out_time(String clock_out_time) {
            this.clock_out_time = clock_out_time;
        }

        public String getClock_out_address() {
            return clock_out_address;
        }

        public void setClock_out_address(String clock_out_address) {
            this.clock_out_address = clock_out_address;
        }

        public int getClock_out_status() {
            return clock_out_status;
        }

        public void setClock_out_status(int clock_out_status) {
            this.clock_out_status = clock_out_status;
        }

        public String getClock_out_status_desc() {
            return clock_out_status_desc;
        }

        public void setClock_out_status_desc(String clock_out_status_desc) {
            this.clock_out_status_desc = clock_out_status_desc;
        }

        public int getClock_status() {
            return clock_status;
        }

        public void setClock_status(int clock_status) {
            this.clock_status = clock_status;
        }
    }
}
