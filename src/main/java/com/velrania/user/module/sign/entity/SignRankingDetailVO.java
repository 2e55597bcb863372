/*
 * Holds one month's ranking as a class name, the user's own entry and the full list. A single rule
 * type decides the unit of every avgWorks value in both.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 勤奋榜: the class's ranking for one month and the user's own place in it. clockRuleType 0 counts
 * days, else hours (avgWorks).
 */
public class SignRankingDetailVO implements Serializable {

    private int clockRuleType;
    private String className;
    /**
     * Kept apart from rankingList, so the user's place can be read even if the list leaves them
     * out. Nothing here keeps the two in step.
     */
    private RankingInfo userRanking;
    /**
     * The list keeps the reply's order. Each entry's ranking comes from the reply rather than from
     * its position, so ties or gaps stay as sent.
     */
    private List<RankingInfo> rankingList;

    public int getClockRuleType() {
        return clockRuleType;
    }

    public void setClockRuleType(int clockRuleType) {
        this.clockRuleType = clockRuleType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public RankingInfo getUserRanking() {
        return userRanking;
    }

    public void setUserRanking(RankingInfo userRanking) {
        this.userRanking = userRanking;
    }

    public List<RankingInfo> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankingInfo> rankingList) {
        this.rankingList = rankingList;
    }

    /**
     * One person's row, used both for the list entries and for the user's own place.
     */
    public static class RankingInfo implements Serializable {
        private int ranking;
        private String userId;
        private String userName;
        private String userImgUrl;
        private String postName;
        /**
         * Kept as a string so the value stays exactly as sent. Under rule 0, "20" means 20 days;
         * otherwise "7.5" means 7.5 hours. Parse it before doing any arithmetic.
         */
        private String avgWorks;

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getAvgWorks() {
            return avgWorks;
        }

        public void setAvgWorks(String avgWorks) {
            this.avgWorks = avgWorks;
        }
    }
}
