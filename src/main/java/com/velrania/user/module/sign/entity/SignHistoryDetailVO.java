/*
 * Serializable record of one day's clock-in and clock-out: times, addresses, image URLs, status
 * codes and descriptions, kept as plain fields with getters and setters. The row delegates match
 * it by clockDate, route it by clockRuleType and style each half by its status code.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;

public class SignHistoryDetailVO implements Serializable {

    /**
     * Hours and minutes are kept separately. When both are 0, the display uses a distinct
     * zero-duration string instead of formatting them.
     */
    private int clockCostHours;
    private int clockCostMinutes;
    /**
     * For both clock-in and clock-out, status 0 is displayed with the blue style and any other
     * value with the orange one.
     */
    private int clockOutStatus;
    private int clockInStatus;
    private String clockInAddress;
    private String clockInDevice;
    /**
     * Loaded with Glide when it has text; otherwise the image view is hidden and its click
     * listener removed.
     */
    private String clockInImgUrl;
    /**
     * Shown as a mark line only when it has text; a null or blank value hides the mark.
     */
    private String clockInStatusDesc;
    /**
     * Times are strings inserted into a formatted label without parsing.
     */
    private String clockInTime;
    private String clockOutAddress;
    private String clockOutDevice;
    private String clockOutImgUrl;
    private String clockOutStatusDesc;
    private String clockOutTime;
    /**
     * Compared by exact string equality against the delegates' clockDate, so both sides must use
     * the same format.
     */
    private String clockDate;
    private String clockWeek;
    /**
     * Value 0 routes the entry to the single-record row and value 1 to the two-part row.
     */
    private int clockRuleType;
    /**
     * Value 2 makes the two-part row show the clock-out as not signed and hide its details.
     */
    private int clockStatus;

    public int getClockCostHours() {
        return clockCostHours;
    }

    public int getClockCostMinutes() {
        return clockCostMinutes;
    }

    public String getClockDate() {
        return clockDate;
    }

    public String getClockInAddress() {
        return clockInAddress;
    }

    public String getClockInDevice() {
        return clockInDevice;
    }

    public String getClockInImgUrl() {
        return clockInImgUrl;
    }

    public int getClockInStatus() {
        return clockInStatus;
    }

    public String getClockInStatusDesc() {
        return clockInStatusDesc;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public String getClockOutAddress() {
        return clockOutAddress;
    }

    public String getClockOutDevice() {
        return clockOutDevice;
    }

    public String getClockOutImgUrl() {
        return clockOutImgUrl;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    public String getClockOutStatusDesc() {
        return clockOutStatusDesc;
    }

    public String getClockOutTime() {
        return clockOutTime;
    }

    public int getClockRuleType() {
        return clockRuleType;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public String getClockWeek() {
        return clockWeek;
    }

    public void setClockCostHours(int clockCostHours) {
        this.clockCostHours = clockCostHours;
    }

    public void setClockCostMinutes(int clockCostMinutes) {
        this.clockCostMinutes = clockCostMinutes;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public void setClockInAddress(String clockInAddress) {
        this.clockInAddress = clockInAddress;
    }

    public void setClockInDevice(String clockInDevice) {
        this.clockInDevice = clockInDevice;
    }

    public void setClockInImgUrl(String clockInImgUrl) {
        this.clockInImgUrl = clockInImgUrl;
    }

    public void setClockInStatus(int clockInStatus) {
        this.clockInStatus = clockInStatus;
    }

    public void setClockInStatusDesc(String clockInStatusDesc) {
        this.clockInStatusDesc = clockInStatusDesc;
    }

    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public void setClockOutAddress(String clockOutAddress) {
        this.clockOutAddress = clockOutAddress;
    }

    public void setClockOutDevice(String clockOutDevice) {
        this.clockOutDevice = clockOutDevice;
    }

    public void setClockOutImgUrl(String clockOutImgUrl) {
        this.clockOutImgUrl = clockOutImgUrl;
    }

    public void setClockOutStatus(int clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
    }

    public void setClockOutStatusDesc(String clockOutStatusDesc) {
        this.clockOutStatusDesc = clockOutStatusDesc;
    }

    public void setClockOutTime(String clockOutTime) {
        this.clockOutTime = clockOutTime;
    }

    public void setClockRuleType(int clockRuleType) {
        this.clockRuleType = clockRuleType;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
    }

    public void setClockWeek(String clockWeek) {
        this.clockWeek = clockWeek;
    }
}
