/*
 * Serializable summary of clock history: month and total counts, plus the per-day detail list that
 * the row delegates search by date.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;
import java.util.List;

public class SignHistoryVO implements Serializable {

    private int clockMonthCount;
    private int clockTotalCount;
    /**
     * May be null; the delegates treat a null list and an empty one alike, as having no entry for
     * the date.
     */
    private List<SignHistoryDetailVO> clockHistoryList;

    public List<SignHistoryDetailVO> getClockHistoryList() {
        return clockHistoryList;
    }

    public int getClockMonthCount() {
        return clockMonthCount;
    }

    public int getClockTotalCount() {
        return clockTotalCount;
    }

    public void setClockHistoryList(List<SignHistoryDetailVO> clockHistoryList) {
        this.clockHistoryList = clockHistoryList;
    }

    public void setClockMonthCount(int clockMonthCount) {
        this.clockMonthCount = clockMonthCount;
    }

    public void setClockTotalCount(int clockTotalCount) {
        this.clockTotalCount = clockTotalCount;
    }
}
