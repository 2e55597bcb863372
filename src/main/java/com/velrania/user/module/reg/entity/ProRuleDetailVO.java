/*
 * Holds the rule set for a practice report as a serializable bean: sign-in, monthly, weekly and
 * daily blog requirements, a report window and a pre-practice window. Every Boolean, Integer and
 * Long getter substitutes false or 0 for a null field, so readers always get a value. The String
 * remarks and dates come back raw and may be null. Two getters, getNeedMonthlyBlogs and
 * getMonthlyCycle, also write that default back into the field, so the first read changes the
 * stored state.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

/**
 * @Description: 实习报告专用规则
 */
public class ProRuleDetailVO implements Serializable{

    /**实习计划规则id*/
    private Long projectRuleId;

    /**是否需要签到*/
    private Boolean needSignIn = false;

    /**是否有月记规则*/
    private Boolean needMonthlyBlogs = false;
    /**单篇最少字数*/
    private Integer monthlyLeastWordNum;
    /** 周期 */
    private Integer monthlyCycle;
    /** 单周期至少提交篇数 */
    private Integer monthlyLeastPiece;
    /**累计至少提交篇数*/
    private Integer monthlyTotalPiece;
    /**经宿同步*/
    private Boolean monthlyCatchUp;

    /**
     * Free text for the monthly rules; unlike the numeric fields it gets no default, so
     * getMonthlyRemark may return null.
     */
    private String monthlyRemark;


    /**
     * The weekly block mirrors the monthly one field for field. Each setter here accepts null,
     * which the matching getter then reports as false or 0 without storing it.
     */
    private Boolean needWeeklyBlogs = false;
    /**单篇最少字数*/
    private Integer weeklyLeastWordNum;
    /** 周期 */
    private Integer weeklyCycle;
    /** 单周期至少提交篇数 */
    private Integer weeklyLeastPiece;
    /**累计至少提交篇数*/
    private Integer weeklyTotalPiece;
    /**经宿同步*/
    private Boolean weeklyCatchUp;
    private String weeklyRemark;

    /**
     * The daily block follows the same pattern: needDailyBlogs starts false, and its numbers start
     * null and read as 0.
     */
    private Boolean needDailyBlogs = false;
    /**单篇最少字数*/
    private Integer dailyLeastWordNum;
    /** 周期 */
    private Integer dailyCycle;
    /** 单周期至少提交篇数 */
    private Integer dailyLeastPiece;
    /**累计至少提交篇数*/
    private Integer dailyTotalPiece;
    /**经宿同步*/
    private Boolean dailyCatchUp;
    private String dailyRemark;

    /**
     * Starts false. The report window dates below are separate Strings with no parsing, and
     * nothing ties their presence to this flag.
     */
    private Boolean needReport = false;
    private String reportStartDate;
    private String reportEndDate;

    /**
     * The pre-practice window works like the report window: a flag that defaults to false plus two
     * unchecked date Strings.
     */
    private Boolean needPrePractice = false;
    private String preStartDate;
    private String preEndDate;

    // 模板类型
    private String reportTempType;

    /**
     * The only flag here that starts true. The getter maps a null to false, so after
     * setNeedAuditPass(null) the bean reports false, not its initial true.
     */
    private Boolean needAuditPass = true;

    /**
     * Returns 0L for a null id, so an unsaved rule and one with id 0 look alike to callers.
     */
    public Long getProjectRuleId() {
        return projectRuleId == null ? 0L : projectRuleId;
    }

    public void setProjectRuleId(Long projectRuleId) {
        this.projectRuleId = projectRuleId;
    }

    public Boolean getNeedSignIn() {
        return needSignIn == null ? false : needSignIn;
    }

    public void setNeedSignIn(Boolean needSignIn) {
        this.needSignIn = needSignIn;
    }

    /**
     * Unlike most getters here, this one stores the false default into the field. After
     * setNeedMonthlyBlogs(null), the first read both returns false and leaves needMonthlyBlogs
     * non-null.
     */
    public Boolean getNeedMonthlyBlogs() {
        if (this.needMonthlyBlogs == null) {
            this.needMonthlyBlogs =  false;
        }
        return needMonthlyBlogs;
    }

    public void setNeedMonthlyBlogs(Boolean needMonthlyBlogs) {
        this.needMonthlyBlogs = needMonthlyBlogs;
    }

    public Integer getMonthlyLeastWordNum() {
        return monthlyLeastWordNum == null ? 0 : monthlyLeastWordNum;
    }

    public void setMonthlyLeastWordNum(Integer monthlyLeastWordNum) {
        this.monthlyLeastWordNum = monthlyLeastWordNum;
    }

    /**
     * Also writes its default back: with monthlyCycle null, the call sets it to 0 and returns 0,
     * so later reads and serialization see 0 instead of null.
     */
    public Integer getMonthlyCycle() {
        if (this.monthlyCycle == null) {
            this.monthlyCycle =  0;
        }
        return monthlyCycle;
    }

    public void setMonthlyCycle(Integer monthlyCycle) {
        this.monthlyCycle = monthlyCycle;
    }

    public Integer getMonthlyLeastPiece() {
        // Null reads as 0 without altering the field; for example, setMonthlyLeastPiece(null) then
        // getMonthlyLeastPiece() gives 0 while the field stays null.
        return monthlyLeastPiece  == null ? 0 : monthlyLeastPiece;
    }

    public void setMonthlyLeastPiece(Integer monthlyLeastPiece) {
        this.monthlyLeastPiece = monthlyLeastPiece;
    }

    public Integer getMonthlyTotalPiece() {
        return monthlyTotalPiece  == null ? 0 : monthlyTotalPiece;
    }

    public void setMonthlyTotalPiece(Integer monthlyTotalPiece) {
        this.monthlyTotalPiece = monthlyTotalPiece;
    }

    public Boolean getMonthlyCatchUp() {
        // The catch-up flags have no declared default, so a fresh bean holds null here, which is
        // reported as false.
        return monthlyCatchUp == null ? false : monthlyCatchUp;
    }

    public void setMonthlyCatchUp(Boolean monthlyCatchUp) {
        this.monthlyCatchUp = monthlyCatchUp;
    }

    public String getMonthlyRemark() {
        return monthlyRemark;
    }

    public void setMonthlyRemark(String monthlyRemark) {
        this.monthlyRemark = monthlyRemark;
    }

    public Boolean getNeedWeeklyBlogs() {
        // The field starts false, so the null check only matters after an explicit
        // setNeedWeeklyBlogs(null).
        return needWeeklyBlogs == null ? false : needWeeklyBlogs;
    }

    public void setNeedWeeklyBlogs(Boolean needWeeklyBlogs) {
        this.needWeeklyBlogs = needWeeklyBlogs;
    }

    public Integer getWeeklyLeastWordNum() {
        return weeklyLeastWordNum == null ? 0 : weeklyLeastWordNum;
    }

    public void setWeeklyLeastWordNum(Integer weeklyLeastWordNum) {
        this.weeklyLeastWordNum = weeklyLeastWordNum;
    }

    public Integer getWeeklyCycle() {
        return weeklyCycle == null ? 0 : weeklyCycle;
    }

    public void setWeeklyCycle(Integer weeklyCycle) {
        this.weeklyCycle = weeklyCycle;
    }

    public Integer getWeeklyLeastPiece() {
        return weeklyLeastPiece == null ? 0 : weeklyLeastPiece;
    }

    public void setWeeklyLeastPiece(Integer weeklyLeastPiece) {
        this.weeklyLeastPiece = weeklyLeastPiece;
    }

    public Integer getWeeklyTotalPiece() {
        return weeklyTotalPiece == null ? 0 : weeklyTotalPiece;
    }

    public void setWeeklyTotalPiece(Integer weeklyTotalPiece) {
        this.weeklyTotalPiece = weeklyTotalPiece;
    }

    public Boolean getWeeklyCatchUp() {
        return weeklyCatchUp == null ? false : weeklyCatchUp;
    }

    public void setWeeklyCatchUp(Boolean weeklyCatchUp) {
        this.weeklyCatchUp = weeklyCatchUp;
    }

    public String getWeeklyRemark() {
        return weeklyRemark;
    }

    public void setWeeklyRemark(String weeklyRemark) {
        this.weeklyRemark = weeklyRemark;
    }

    public Boolean getNeedDailyBlogs() {
        return needDailyBlogs == null ? false : needDailyBlogs;
    }

    public void setNeedDailyBlogs(Boolean needDailyBlogs) {
        this.needDailyBlogs = needDailyBlogs;
    }

    public Integer getDailyLeastWordNum() {
        return dailyLeastWordNum == null ? 0 : dailyLeastWordNum;
    }

    public void setDailyLeastWordNum(Integer dailyLeastWordNum) {
        this.dailyLeastWordNum = dailyLeastWordNum;
    }

    public Integer getDailyCycle() {
        return dailyCycle == null ? 0 : dailyCycle;
    }

    public void setDailyCycle(Integer dailyCycle) {
        this.dailyCycle = dailyCycle;
    }

    public Integer getDailyLeastPiece() {
        return dailyLeastPiece == null ? 0 : dailyLeastPiece;
    }

    public void setDailyLeastPiece(Integer dailyLeastPiece) {
        this.dailyLeastPiece = dailyLeastPiece;
    }

    public Integer getDailyTotalPiece() {
        return dailyTotalPiece == null ? 0 : dailyTotalPiece;
    }

    public void setDailyTotalPiece(Integer dailyTotalPiece) {
        this.dailyTotalPiece = dailyTotalPiece;
    }

    public Boolean getDailyCatchUp() {
        return dailyCatchUp == null ? false : dailyCatchUp;
    }

    public void setDailyCatchUp(Boolean dailyCatchUp) {
        this.dailyCatchUp = dailyCatchUp;
    }

    public String getDailyRemark() {
        return dailyRemark;
    }

    public void setDailyRemark(String dailyRemark) {
        this.dailyRemark = dailyRemark;
    }

    /**
     * needReport starts false, so this returns false unless a setter stored true.
     */
    public Boolean getNeedReport() {
        return needReport == null ? false : needReport;
    }

    public void setNeedReport(Boolean needReport) {
        this.needReport = needReport;
    }

    /**
     * Returned exactly as stored: no date format is enforced, and null is possible.
     */
    public String getReportStartDate() {
        return reportStartDate;
    }

    public void setReportStartDate(String reportStartDate) {
        this.reportStartDate = reportStartDate;
    }

    public String getReportEndDate() {
        return reportEndDate;
    }

    public void setReportEndDate(String reportEndDate) {
        this.reportEndDate = reportEndDate;
    }

    public Boolean getNeedPrePractice() {
        return needPrePractice == null ? false : needPrePractice;
    }

    public void setNeedPrePractice(Boolean needPrePractice) {
        this.needPrePractice = needPrePractice;
    }

    public String getReportTempType() {
        return reportTempType;
    }

    public void setReportTempType(String reportTempType) {
        this.reportTempType = reportTempType;
    }

    /**
     * Like the report dates, returned raw and possibly null.
     */
    public String getPreStartDate() {
        return preStartDate;
    }

    public void setPreStartDate(String preStartDate) {
        this.preStartDate = preStartDate;
    }

    public String getPreEndDate() {
        return preEndDate;
    }

    public void setPreEndDate(String preEndDate) {
        this.preEndDate = preEndDate;
    }

    public Boolean getNeedAuditPass() {
        return needAuditPass == null ? false : needAuditPass;
    }

    public void setNeedAuditPass(Boolean needAuditPass) {
        this.needAuditPass = needAuditPass;
    }
}
