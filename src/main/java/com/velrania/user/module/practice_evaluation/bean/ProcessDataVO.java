/*
 * Holds one stored set of process indicators for a student's practice evaluation: an id, the
 * student and rule ids, five integer ratings and a suggestion text. All numeric fields are
 * primitives, so an unset one reads 0, and only suggestion can be null.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 我的实习评价过程指标
 */
public class ProcessDataVO implements Serializable {
    private long id;
    /**
     * Same-named items arrive as Strings in PersonalEvaluationSubmitVO but are ints here, so a
     * text answer of "5" must be parsed to 5 before setPracticeTimelength or its siblings can take
     * it.
     */
    private int practiceTimelength; // 实习时长感受
    private int postCompetency; //岗位胜任力
    private int jobPlumpness; //岗位饱满度
    private int practiceSatisfaction; //实习方案满意度
    private String suggestion; // 建议
    private int adaptTimeLength; // 适应岗位时长

    /**
     * A long here but a String in EvaluationVO and PersonalEvaluationSubmitVO; 0 means never set,
     * since a primitive has no null.
     */
    private long projectRuleId;
    private long studentId;

    public int getAdaptTimeLength() {
        return adaptTimeLength;
    }

    public long getId() {
        return id;
    }

    public int getJobPlumpness() {
        return jobPlumpness;
    }

    public int getPostCompetency() {
        return postCompetency;
    }

    public int getPracticeSatisfaction() {
        return practiceSatisfaction;
    }

    public int getPracticeTimelength() {
        return practiceTimelength;
    }

    public long getProjectRuleId() {
        return projectRuleId;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setAdaptTimeLength(int adaptTimeLength) {
        this.adaptTimeLength = adaptTimeLength;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJobPlumpness(int jobPlumpness) {
        this.jobPlumpness = jobPlumpness;
    }

    public void setPostCompetency(int postCompetency) {
        this.postCompetency = postCompetency;
    }

    public void setPracticeSatisfaction(int practiceSatisfaction) {
        this.practiceSatisfaction = practiceSatisfaction;
    }

    public void setPracticeTimelength(int practiceTimelength) {
        this.practiceTimelength = practiceTimelength;
    }

    public void setProjectRuleId(long projectRuleId) {
        this.projectRuleId = projectRuleId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
