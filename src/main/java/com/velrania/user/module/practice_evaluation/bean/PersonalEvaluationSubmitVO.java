/*
 * Collects one submitted personal practice evaluation: a rule id, free-text and rating answers
 * kept as Strings, lists of replies, adviser evaluations and company evaluations, and two flags.
 * Values pass through getters and setters unchanged with no validation, so parsing and checking
 * the answers is left to the code that reads this object.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交我的实习评价接口的bean
 */
public class PersonalEvaluationSubmitVO implements Serializable {

    private String projectRuleId;   // 考核规则id

    /**
     * Rating answers here are Strings, while ProcessDataVO holds the same-named items as ints.
     * Converting takes a parse: Integer.parseInt("4") gives 4, and null or non-numeric text throws
     * NumberFormatException.
     */
    private String practiceTimelength;  // 实习时长感受
    private String adaptTimeLength; // 适应岗位时长
    private String postCompetency; // 岗位胜任力
    /**
     * postValue and hasPostValue are stored separately; nothing ties the flag to whether postValue
     * is null.
     */
    private String postValue;
    /**
     * A Boolean wrapper that may be null, unlike hasAddReply, which is a primitive and reads false
     * until set.
     */
    private Boolean hasPostValue;
    private String jobPlumpness;
    private String practiceSatisfaction;
    private String suggestion;
    private String solvingChannel;  //解决渠道
    private String solvingSpeed;
    /**
     * Null until setReplys runs; this class keeps null and an empty list exactly as given, so
     * readers must handle both.
     */
    private List<String> replys; // 学生中转老师提交的问题

    private List<EvaluateAdviserVO> evaluateAdvisers; // 学校评价

    /**
     * Elements are EvaluateCompanyVO objects, whose add flag starts true and whose ratings start
     * at 0 unless set.
     */
    private List<EvaluateCompanyVO> evaluateCompanys; // 企业评价

    /**
     * Stored independently of replys: setting this flag does not change the list, and the list
     * does not set the flag.
     */
    private boolean hasAddReply;

    private String usability; // 学习平台易用性


    public String getAdaptTimeLength() {
        return adaptTimeLength;
    }

    public List<EvaluateAdviserVO> getEvaluateAdvisers() {
        return evaluateAdvisers;
    }

    public List<EvaluateCompanyVO> getEvaluateCompanys() {
        return evaluateCompanys;
    }


    public Boolean getHasPostValue() {
        return hasPostValue;
    }

    public String getJobPlumpness() {
        return jobPlumpness;
    }

    public String getPostCompetency() {
        return postCompetency;
    }

    public String getPostValue() {
        return postValue;
    }

    public String getPracticeSatisfaction() {
        return practiceSatisfaction;
    }

    public String getPracticeTimelength() {
        return practiceTimelength;
    }

    public String getProjectRuleId() {
        return projectRuleId;
    }

    public List<String> getReplys() {
        return replys;
    }

    public String getSolvingChannel() {
        return solvingChannel;
    }

    public String getSolvingSpeed() {
        return solvingSpeed;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getUsability() {
        return usability;
    }

    public boolean isHasAddReply() {
        return hasAddReply;
    }

    public void setAdaptTimeLength(String adaptTimeLength) {
        this.adaptTimeLength = adaptTimeLength;
    }

    public void setEvaluateAdvisers(List<EvaluateAdviserVO> evaluateAdvisers) {
        this.evaluateAdvisers = evaluateAdvisers;
    }

    /**
     * Stores the caller's list reference directly, so later changes made to that list show through
     * getEvaluateCompanys.
     */
    public void setEvaluateCompanys(List<EvaluateCompanyVO> evaluateCompanys) {
        this.evaluateCompanys = evaluateCompanys;
    }

    public void setHasAddReply(boolean hasAddReply) {
        this.hasAddReply = hasAddReply;
    }

    public void setHasPostValue(Boolean hasPostValue) {
        this.hasPostValue = hasPostValue;
    }

    public void setJobPlumpness(String jobPlumpness) {
        this.jobPlumpness = jobPlumpness;
    }

    public void setPostCompetency(String postCompetency) {
        this.postCompetency = postCompetency;
    }

    public void setPostValue(String postValue) {
        this.postValue = postValue;
    }

    public void setPracticeSatisfaction(String practiceSatisfaction) {
        this.practiceSatisfaction = practiceSatisfaction;
    }

    public void setPracticeTimelength(String practiceTimelength) {
        this.practiceTimelength = practiceTimelength;
    }

    public void setProjectRuleId(String projectRuleId) {
        this.projectRuleId = projectRuleId;
    }

    public void setReplys(List<String> replys) {
        this.replys = replys;
    }

    public void setSolvingChannel(String solvingChannel) {
        this.solvingChannel = solvingChannel;
    }

    public void setSolvingSpeed(String solvingSpeed) {
        this.solvingSpeed = solvingSpeed;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setUsability(String usability) {
        this.usability = usability;
    }
}
