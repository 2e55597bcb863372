/*
 * Resume payload with an action code passed to BaseRx. Each constructor stores one piece, such as
 * basic info, job intention, an education, project, training, language or school entry, a score or
 * brief text, selected intention items or a searched item, and leaves every other field null. The
 * reference-typed constructors differ only by parameter type, so passing a bare null as the second
 * argument does not compile because the call is ambiguous; a typed variable that holds null picks
 * one overload. The receiver reads the getter that matches the action.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.SystemProfessionListVO;

import java.util.List;

public class RxResume extends BaseRx {
    /* 简历基本信息 */
    private ResumeDetailVO.BasicInfo basic_info;
    /* 简历分值 */
    private String resumeScore;
    /* 简历简述 */
    private String briefContent;
    /* 系统专业 */
    private SystemProfessionListVO.SystemProfessionInfo systemProfessionInfo;
    /* 校内职务 */
    private ResumeDetailVO.SchoolJobs schoolJobs;
    /* 学校实践 */
    private ResumeDetailVO.SchoolPractice schoolPractice;
    /* 项目经历 */
    private ResumeDetailVO.ProjectExperience projectExp;
    /* 技能培训 */
    private ResumeDetailVO.SkillTrain trainExp;
    /* 语言 */
    private ResumeDetailVO.Language language;
    /* 教育经历 */
    private ResumeDetailVO.EducationExperience educationExperience;
    /* 求职意向 */
    private ResumeDetailVO.JobsIntension jobIntention;
    /* 职位名称,标签 */
    private List<Id8NameVO> selectedIntentionData;
    /* 搜索选中的职位 */
    private Id8NameVO searchData;


    /**
     * Action only; every field stays null.
     */
    public RxResume(int action) {
        super(action);
    }

    public RxResume(int action, ResumeDetailVO.BasicInfo basic_info){
        super(action);
        this.basic_info = basic_info;
    }


    public RxResume(int action, ResumeDetailVO.JobsIntension jobIntention) {
        super(action);
        this.jobIntention = jobIntention;
    }

    /**
     * The score and the brief text share this one signature, so only the action code can tell them
     * apart.
     */
    public RxResume(int action, String resumeValue) {
        super(action);
        // the action decides whether the value is the score or the brief description
        switch(action){
            // Example: action 24 with "85" sets resumeScore and leaves briefContent null. Any
            // action other than 24 or 25 stores the value nowhere.
            case 24:
                this.resumeScore = resumeValue;
                break;
            case 25:
                this.briefContent = resumeValue;
                break;
        }
    }

    public RxResume(int action, ResumeDetailVO.SkillTrain trainExp) {
        super(action);
        this.trainExp = trainExp;
    }

    public RxResume(int action, ResumeDetailVO.SchoolPractice schoolPractice) {
        super(action);
        this.schoolPractice = schoolPractice;
    }

    public RxResume(int action, ResumeDetailVO.SchoolJobs schoolJobs) {
        super(action);
        this.schoolJobs = schoolJobs;
    }

    public RxResume(int action, ResumeDetailVO.ProjectExperience projectExp) {
        super(action);
        this.projectExp = projectExp;
    }

    public RxResume(int action,  ResumeDetailVO.Language language) {
        super(action);
        this.language = language;
    }

    /**
     * A list and a single Id8NameVO are separate overloads, so they land in selectedIntentionData
     * and searchData respectively.
     */
    public RxResume(int action, List<Id8NameVO> selectedIntentionData) {
        super(action);
        this.selectedIntentionData = selectedIntentionData;
    }

    public RxResume(int action, Id8NameVO searchData) {
        super(action);
        this.searchData = searchData;
    }

    public RxResume(int action,  ResumeDetailVO.EducationExperience educationExperience) {
        super(action);
        this.educationExperience = educationExperience;
    }

    public RxResume(int action, SystemProfessionListVO.SystemProfessionInfo systemProfessionInfo) {
        super(action);
        this.systemProfessionInfo = systemProfessionInfo;
    }

    public SystemProfessionListVO.SystemProfessionInfo getSystemProfessionInfo() {
        return systemProfessionInfo;
    }

    public void setSystemProfessionInfo(SystemProfessionListVO.SystemProfessionInfo systemProfessionInfo) {
        this.systemProfessionInfo = systemProfessionInfo;
    }

    public ResumeDetailVO.EducationExperience getEducationExperience() {
        return educationExperience;
    }

    public void setEducationExperience(ResumeDetailVO.EducationExperience educationExperience) {
        this.educationExperience = educationExperience;
    }

    /**
     * Has no setter, so only its constructor sets it.
     */
    public Id8NameVO getSearchData() {
        return searchData;
    }

    public List<Id8NameVO> getSelectedIntentionData() {
        return selectedIntentionData;
    }

    public void setSelectedIntentionData(List<Id8NameVO> selectedIntentionData) {
        this.selectedIntentionData = selectedIntentionData;
    }

    public ResumeDetailVO.Language getLanguage() {
        return language;
    }

    public void setLanguage(ResumeDetailVO.Language language) {
        this.language = language;
    }

    public ResumeDetailVO.ProjectExperience getProjectExp() {
        return projectExp;
    }

    public void setProjectExp(ResumeDetailVO.ProjectExperience projectExp) {
        this.projectExp = projectExp;
    }

    public ResumeDetailVO.SchoolJobs getSchoolJobs() {
        return schoolJobs;
    }

    public void setSchoolJobs(ResumeDetailVO.SchoolJobs schoolJobs) {
        this.schoolJobs = schoolJobs;
    }

    public ResumeDetailVO.SchoolPractice getSchoolPractice() {
        return schoolPractice;
    }

    public void setSchoolPractice(ResumeDetailVO.SchoolPractice schoolPractice) {
        this.schoolPractice = schoolPractice;
    }

    public ResumeDetailVO.SkillTrain getTrainExp() {
        return trainExp;
    }

    public void setTrainExp(ResumeDetailVO.SkillTrain trainExp) {
        this.trainExp = trainExp;
    }

    public String getResumeScore() {
        return resumeScore;
    }

    public void setResumeScore(String resumeScore) {
        this.resumeScore = resumeScore;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public ResumeDetailVO.JobsIntension getJobIntention() {
        return jobIntention;
    }


    public void setJobIntention(ResumeDetailVO.JobsIntension jobIntention) {
        this.jobIntention = jobIntention;
    }

    public ResumeDetailVO.BasicInfo getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(ResumeDetailVO.BasicInfo basic_info) {
        this.basic_info = basic_info;
    }
}
