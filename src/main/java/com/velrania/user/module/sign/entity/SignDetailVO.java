/*
 * Describes one post's signing for today as parts that are read together. PostInfo says where
 * signing is allowed and how range is judged, ClockInfo says what has been signed so far, and
 * clockRuleType says whether a day needs one sign or two. Every part is a plain field with a
 * setter and no checks, so the nested objects are null until they are set or parsed.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;

/**
 * 打卡点详情: the post's sign point (where and how far the sign is allowed) and today's clock record.
 * clockRuleType 0 is a single sign-in a day, 1 sign-in and sign-out.
 */
public class SignDetailVO implements Serializable {

    /**
     * Under rule 1 a day runs through ClockInfo status 2, then 1, then 0. The sign-out fields only
     * matter under that rule.
     */
    private int clockRuleType;
    private PostInfo postInfo;
    private ClockInfo clockInfo;

    public int getClockRuleType() {
        return clockRuleType;
    }

    public void setClockRuleType(int clockRuleType) {
        this.clockRuleType = clockRuleType;
    }

    public PostInfo getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(PostInfo postInfo) {
        this.postInfo = postInfo;
    }

    public ClockInfo getClockInfo() {
        return clockInfo;
    }

    public void setClockInfo(ClockInfo clockInfo) {
        this.clockInfo = clockInfo;
    }

    /**
     * 岗位签到点. state 1: the post has a sign point (lat, lng, address) and a range in metres
     * (distance); compare 1: the app measures the distance itself, else the server's clock flag
     * (1 in range) decides.
     */
    public static class PostInfo implements Serializable {
        /**
         * The sign point's coordinates, held as doubles. When state is not 1 they describe no sign
         * point, and they read 0 when absent.
         */
        private double lat;
        private double lng;
        private String address;
        /**
         * The range in whole metres. With compare 1 and distance 200, a user 180 m from (lat, lng)
         * is in range and a user 250 m away is not.
         */
        private int distance;
        private int state;
        /**
         * When compare is not 1, the device's own distance plays no part. For example, compare 0
         * with clock 1 counts as in range, and compare 0 with clock 0 does not.
         */
        private int compare;
        private int clock;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getCompare() {
            return compare;
        }

        public void setCompare(int compare) {
            this.compare = compare;
        }

        public int getClock() {
            return clock;
        }

        public void setClock(int clock) {
            this.clock = clock;
        }
    }

    /**
     * 今日打卡记录. status 2: nothing signed yet, 1: signed in (sign-out next), 0: done. The in/out
     * statuses are 0 normal, else field (外勤).
     */
    public static class ClockInfo implements Serializable {
        /**
         * date and week are kept as the server's text. Nothing here parses them, so any change in
         * their format passes straight through.
         */
        private String date;
        private String week;
        /**
         * An unset status reads 0, which is the done value, so a reply without it looks finished
         * for the day rather than unsigned.
         */
        private int status;
        private String inTime;
        private String inAddress;
        /**
         * Each code pairs with the Desc text sent beside it. Only 0 is normal, so a code of 1 or 2
         * both count as field.
         */
        private int inStatus;
        private String inStatusDesc;
        /**
         * The out fields mirror the in fields for the sign-out. Under rule 0 there is no sign-out
         * to fill them.
         */
        private String outTime;
        private String outAddress;
        private int outStatus;
        private String outStatusDesc;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getInAddress() {
            return inAddress;
        }

        public void setInAddress(String inAddress) {
            this.inAddress = inAddress;
        }

        public int getInStatus() {
            return inStatus;
        }

        public void setInStatus(int inStatus) {
            this.inStatus = inStatus;
        }

        public String getInStatusDesc() {
            return inStatusDesc;
        }

        public void setInStatusDesc(String inStatusDesc) {
            this.inStatusDesc = inStatusDesc;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getOutAddress() {
            return outAddress;
        }

        public void setOutAddress(String outAddress) {
            this.outAddress = outAddress;
        }

        public int getOutStatus() {
            return outStatus;
        }

        public void setOutStatus(int outStatus) {
            this.outStatus = outStatus;
        }

        public String getOutStatusDesc() {
            return outStatusDesc;
        }

        public void setOutStatusDesc(String outStatusDesc) {
            this.outStatusDesc = outStatusDesc;
        }
    }
}
