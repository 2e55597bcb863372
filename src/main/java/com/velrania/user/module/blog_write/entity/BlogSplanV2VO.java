/*
 * Holds one plan's settings (names, description, sequence, word and count limits, cycle values and
 * a catch-up flag) together with its list of date entries, as a serializable value object filled
 * through setters. getMyDateList is the only method with logic: it copies this object's catchUp
 * flag onto every date entry before returning the list, so callers reading dates through it see
 * one consistent flag, while getDateList returns the entries untouched.
 */
package com.velrania.user.module.blog_write.entity;

import java.io.Serializable;
import java.util.List;

public class BlogSplanV2VO implements Serializable {

    private String planName;
    private String moduleName;
    private String blogDescription;
    private String seq;
    private Integer totalPiece;
    private Integer leastWordNum;// 该日志最少字量
    private Integer blogCount;
    private Integer cycle;
    private Integer cycleCount;
    /**
     * A primitive, so it starts false; getMyDateList pushes this value into every date entry.
     */
    private boolean catchUp;

    private List<BlogSplanDateV2VO> dateList;
    /**
     * Starts true, unlike catchUp, so a new object reports open dates until setOpenDate(false) is
     * called.
     */
    private boolean isOpenDate = true;

    public Integer getBlogCount() {
        return blogCount;
    }

    public String getBlogDescription() {
        return blogDescription;
    }

    public Integer getCycle() {
        return cycle;
    }

    public Integer getCycleCount() {
        return cycleCount;
    }

    /**
     * Returns the entries without touching their catchUp values; use getMyDateList when the
     * entries must reflect this object's flag.
     */
    public List<BlogSplanDateV2VO> getDateList() {
        return dateList;
    }

    public Integer getLeastWordNum() {
        return leastWordNum;
    }

    public String getModuleName() {
        return moduleName;
    }

    // 返回日期列表前，把 catchUp 同步到每个日期项
    public List<BlogSplanDateV2VO> getMyDateList() {
        List<BlogSplanDateV2VO> mDateList = this.dateList;
        if (mDateList != null) {
            // Writes into the list's own elements rather than copies, so the change stays on those
            // entries and is seen by anyone else holding the same list or its items.
            for (BlogSplanDateV2VO vo : mDateList) {
                vo.setCatchUp(catchUp);
            }
        }
        // Returns the same list reference that was just updated; a null list is returned as null,
        // with no entries touched.
        return this.dateList;
    }

    public String getPlanName() {
        return planName;
    }

    public String getSeq() {
        return seq;
    }

    public Integer getTotalPiece() {
        return totalPiece;
    }

    public boolean isCatchUp() {
        return catchUp;
    }

    public boolean isOpenDate() {
        return isOpenDate;
    }

    public void setBlogCount(Integer blogCount) {
        this.blogCount = blogCount;
    }

    public void setBlogDescription(String blogDescription) {
        this.blogDescription = blogDescription;
    }

    public void setCatchUp(boolean catchUp) {
        this.catchUp = catchUp;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public void setCycleCount(Integer cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setDateList(List<BlogSplanDateV2VO> dateList) {
        this.dateList = dateList;
    }

    public void setLeastWordNum(Integer leastWordNum) {
        this.leastWordNum = leastWordNum;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOpenDate(boolean openDate) {
        isOpenDate = openDate;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTotalPiece(Integer totalPiece) {
        this.totalPiece = totalPiece;
    }


}
