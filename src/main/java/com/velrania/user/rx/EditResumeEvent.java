/*
 * One event class serves every resume section. event_type holds one of nine declared codes, 1 to
 * 9, and the payload field that matches the section carries the data. Six of the sections also
 * carry an extra int next to their payload. Only event_type is set in the constructor; every other
 * field is null or 0 until a setter fills it. Nothing ties a payload to the code, so a reader must
 * pick the field that matches event_type.
 */
package com.velrania.user.rx;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.Serializable;

/**
 * RxBus ===> 编辑简历时间
 */

public class EditResumeEvent implements Serializable{
    public static final int EVENT_BRIEF_DATA_CHANGE = 1; // 简历简介发生改变
    public static final int EVENT_PROJECT_EXP_DATA_CHANGE = 2; // 实践项目数据发生改变
    public static final int EVENT_EDUCATION_EXP_DATA_CHANGE = 3; // 添加校园经历数据发生改变
    public static final int EVENT_TRAIN_EXP_DATA_CHANGE = 4; // 技能培训数据改变
    public static final int EVENT_SCHOOL_JOB_DATA_CHANGE = 5; // 校内职务数据改变
    public static final int EVENT_LANGUAGE_DATA_CHANGE = 6; // 语言能力数据改变
    public static final int EVENT_JOB_INTENTION_DATA_CHANGE = 7; // 求职意向数据改变
    public static final int EVENT_BASE_INFO_DATA_CHANGE = 8; // 基础信息数据改变
    public static final int EVENT_SCHOOL_PRACTICE_DATA_CHANGE = 9;  // 见习信息数据改变


    /**
     * Chooses which of the fields below carries meaning for this event. It is not checked against
     * the declared codes.
     */
    private int event_type;
    /**
     * Text payload for code 1; null unless setBriefContent is called.
     */
    private String briefContent;

    /**
     * Extra int for the project section. It is 0 until setPro_exp_type is called, and this class
     * declares no codes for it, so the sender decides its meaning.
     */
    private int pro_exp_type;
    /**
     * The setter stores the sender's object itself, so the receiver sees any later edits made to
     * it.
     */
    private ResumeDetailVO.ProjectExperience projectExp;

    /**
     * Same pattern as the project section: an int that defaults to 0 next to a payload that
     * defaults to null.
     */
    private int education_exp_type;
    private ResumeDetailVO.EducationExperience educationExp;

    /**
     * Int paired with the skill-training payload; it is left at 0 unless setTrain_exp_type is
     * called.
     */
    private int train_exp_type;
    private ResumeDetailVO.SkillTrain trainExp;

    /**
     * Int paired with the school-job payload, left at 0 until its setter runs.
     */
    private int school_job_type;
    private ResumeDetailVO.SchoolJobs schoolJob;

    /**
     * Int paired with the language payload, left at 0 until setLanguage_type runs.
     */
    private int language_type;
    private ResumeDetailVO.Language language;

    /**
     * The job intention payload has no companion int, so code 7 carries only this object.
     */
    private ResumeDetailVO.JobsIntension jobIntention;

    /**
     * Base info likewise travels alone, with no companion int, under code 8.
     */
    private ResumeDetailVO.BasicInfo basic_info;

    private ResumeDetailVO.SchoolPractice schoolPractice;

    /**
     * Companion int for the practice payload just above. Like the other companion ints, it reads 0
     * until its setter runs.
     */
    private int school_practice_type;

    /**
     * Sets only the code. The section payload and any companion int have to be added through
     * setters afterwards.
     */
    public EditResumeEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public int getPro_exp_type() {
        return pro_exp_type;
    }

    public void setPro_exp_type(int pro_exp_type) {
        this.pro_exp_type = pro_exp_type;
    }

    public ResumeDetailVO.ProjectExperience getProjectExp() {
        return projectExp;
    }

    public void setProjectExp(ResumeDetailVO.ProjectExperience projectExp) {
        this.projectExp = projectExp;
    }

    public int getEducation_exp_type() {
        return education_exp_type;
    }

    public void setEducation_exp_type(int education_exp_type) {
        this.education_exp_type = education_exp_type;
    }

    public ResumeDetailVO.EducationExperience getEducationExp() {
        return educationExp;
    }

    public void setEducationExp(ResumeDetailVO.EducationExperience educationExp) {
        this.educationExp = educationExp;
    }

    public int getTrain_exp_type() {
        return train_exp_type;
    }

    public void setTrain_exp_type(int train_exp_type) {
        this.train_exp_type = train_exp_type;
    }

    public ResumeDetailVO.SkillTrain getTrainExp() {
        return trainExp;
    }

    public void setTrainExp(ResumeDetailVO.SkillTrain trainExp) {
        this.trainExp = trainExp;
    }

    public int getSchool_job_type() {
        return school_job_type;
    }

    public void setSchool_job_type(int school_job_type) {
        this.school_job_type = school_job_type;
    }

    public ResumeDetailVO.SchoolJobs getSchoolJob() {
        return schoolJob;
    }

    public void setSchoolJob(ResumeDetailVO.SchoolJobs schoolJob) {
        this.schoolJob = schoolJob;
    }

    public ResumeDetailVO.Language getLanguage() {
        return language;
    }

    public void setLanguage(ResumeDetailVO.Language language) {
        this.language = language;
    }

    public int getLanguage_type() {
        return language_type;
    }

    public void setLanguage_type(int language_type) {
        this.language_type = language_type;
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

    public ResumeDetailVO.SchoolPractice getSchoolPractice() {
        return schoolPractice;
    }

    public void setSchoolPractice(ResumeDetailVO.SchoolPractice schoolPractice) {
        this.schoolPractice = schoolPractice;
    }

    public int getSchool_practice_type() {
        return school_practice_type;
    }

    public void setSchool_practice_type(int school_practice_type) {
        this.school_practice_type = school_practice_type;
    }
}
