/*
 * Holds one company evaluation detail as plain fields: a numeric id, four integer ratings and a
 * suggested extra day count. Each field is read and written through a matching getter and setter,
 * with no checks or conversion.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 企业评价详细
 */
public class CompanyEvaluateVO implements Serializable {


    /**
     * Stays 0 until setId is called, because a primitive long has no unset state.
     */
    private long id;

    private int ability; // 锻炼工作能力

    private int achievements; // 获得感

    private int adaptPostTimeLength; // 岗位时长


    private int attitude; // 态度

    /**
     * As a primitive int it reads 0 until set, so an object that was never filled in reports an
     * extra of zero days.
     */
    private int suggestionPracticeTimeLength; // 应该+X天

    public int getAbility() {
        return ability;
    }

    public int getAchievements() {
        return achievements;
    }

    public int getAdaptPostTimeLength() {
        return adaptPostTimeLength;
    }

    public int getAttitude() {
        return attitude;
    }

    public long getId() {
        return id;
    }

    public int getSuggestionPracticeTimeLength() {
        return suggestionPracticeTimeLength;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public void setAchievements(int achievements) {
        this.achievements = achievements;
    }

    public void setAdaptPostTimeLength(int adaptPostTimeLength) {
        this.adaptPostTimeLength = adaptPostTimeLength;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSuggestionPracticeTimeLength(int suggestionPracticeTimeLength) {
        this.suggestionPracticeTimeLength = suggestionPracticeTimeLength;
    }
}
