/*
 * Holds one resume as a tree of plain data objects: a ResumeDetailVO owns a BasicInfo, a
 * JobsIntension, a self-introduction String and lists of nested record types, and each nested type
 * is a non-static inner class with its own getters and setters. Values pass in through setters and
 * out through getters with no validation or conversion. Two accessors differ from the rest:
 * getSchoolRecommendation creates an empty list on first read when none is held, and setLanguage
 * refills the list it already holds instead of replacing it, so the object handed out by
 * getLanguage stays the same across calls.
 */
package com.velrania.user.module.auth.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the inner classes, so Java serialization computes one
 * from each class's structure; adding, removing or retyping a member changes it, and data written
 * before the change no longer reads back.
 */
public class ResumeDetailVO implements Serializable {
    private BasicInfo basicInfo;
    /**
     * certificate, schoolRecommendation and worksDisplay all hold ImgInfo items, each an id and a
     * url; of the three, only schoolRecommendation is guaranteed non-null on read.
     */
    private ArrayList<ImgInfo> certificate;
    private ArrayList<EducationExperience> educationExperience;
    private JobsIntension jobsIntension;
    /**
     * Held under the field name talentsSkill but read and written through getLanguage and
     * setLanguage, with no accessor named after the field, so bean introspection sees a property
     * called language while Java serialization writes the field as talentsSkill.
     */
    private ArrayList<Language> talentsSkill;
    private ArrayList<ProjectExperience> projectExperience;
    private ArrayList<SchoolJobs> schoolJobs;
    private ArrayList<SchoolPractice> schoolPractice;
    private ArrayList<ImgInfo> schoolRecommendation;
    /**
     * selfIntroduce is the one plain String held directly by the resume; every other field is
     * either a nested object or a list of nested records.
     */
    private String selfIntroduce;
    private ArrayList<SkillTrain> skillTrain;
    private ArrayList<ImgInfo> worksDisplay;

    /**
     * Like every getter in this file except getSchoolRecommendation, returns the held reference
     * itself, so changing the returned BasicInfo changes this resume directly, and null comes back
     * when nothing was set.
     */
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the returned list adds to this
     * resume's certificates; the result is null until setCertificate is called.
     */
    public ArrayList<ImgInfo> getCertificate() {
        return certificate;
    }

    public ArrayList<EducationExperience> getEducationExperience() {
        return educationExperience;
    }

    public JobsIntension getJobsIntension() {
        return jobsIntension;
    }

    /**
     * Returns the list held in talentsSkill; because setLanguage refills that same list once one
     * is held, a reference taken here stays current and shows the new elements after later
     * setLanguage calls.
     */
    public ArrayList<Language> getLanguage() {
        return talentsSkill;
    }

    public ArrayList<ProjectExperience> getProjectExperience() {
        return projectExperience;
    }

    public ArrayList<SchoolJobs> getSchoolJobs() {
        return schoolJobs;
    }

    public ArrayList<SchoolPractice> getSchoolPractice() {
        return schoolPractice;
    }

    /**
     * Creates and stores an empty list on first read when none is held, so callers may add to the
     * result without a null check. Example: after setSchoolRecommendation(null), a call here
     * stores a new empty list and returns it, and a second call returns that same list.
     */
    public ArrayList<ImgInfo> getSchoolRecommendation() {
        if(schoolRecommendation==null){
            schoolRecommendation=new ArrayList<>();
        }
        return schoolRecommendation;
    }

    public String getSelfIntroduce() {
        return selfIntroduce;
    }

    public ArrayList<SkillTrain> getSkillTrain() {
        return skillTrain;
    }

    public ArrayList<ImgInfo> getWorksDisplay() {
        return worksDisplay;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    /**
     * Stores the caller's list rather than a copy, so the caller and this resume share one list;
     * unlike setLanguage, a second call replaces the reference instead of refilling the old list.
     */
    public void setCertificate(ArrayList<ImgInfo> certificate) {
        this.certificate = certificate;
    }

    public void setEducationExperience(ArrayList<EducationExperience> educationExperience) {
        this.educationExperience = educationExperience;
    }

    public void setJobsIntension(JobsIntension jobsIntension) {
        this.jobsIntension = jobsIntension;
    }

    /**
     * Once a list is held, the argument's elements are copied into that held list instead of
     * replacing it, which keeps the list returned earlier by getLanguage current. Example:
     * setLanguage(a) stores a; then setLanguage(b), with b holding two items, empties a and copies
     * both in, so getLanguage returns a with two items and b itself is never stored.
     */
    public void setLanguage(ArrayList<Language> talentsSkill) {
        // The identity check is needed: passing the held list back would otherwise clear it and
        // then copy from the now-empty list, losing every element.
        if(this.talentsSkill!=null && this.talentsSkill!=talentsSkill){
            // Clearing must come before addAll, since in the other order the copied elements would
            // be removed too. The argument must be non-null on this path, because addAll(null)
            // throws NullPointerException after clear has already emptied the held list.
            this.talentsSkill.clear();
            this.talentsSkill.addAll(talentsSkill);
        }else {
            // With no list held yet, a null argument is simply stored and the field stays null.
            // When the held list itself is passed back, it is kept as it is.
            this.talentsSkill = talentsSkill;
        }
    }

    public void setProjectExperience(ArrayList<ProjectExperience> projectExperience) {
        this.projectExperience = projectExperience;
    }

    public void setSchoolJobs(ArrayList<SchoolJobs> schoolJobs) {
        this.schoolJobs = schoolJobs;
    }

    public void setSchoolPractice(ArrayList<SchoolPractice> schoolPractice) {
        this.schoolPractice = schoolPractice;
    }

    /**
     * Accepts null; the next getSchoolRecommendation call then stores a fresh empty list, so null
     * never reaches callers of that getter.
     */
    public void setSchoolRecommendation(ArrayList<ImgInfo> schoolRecommendation) {
        this.schoolRecommendation = schoolRecommendation;
    }

    public void setSelfIntroduce(String selfIntroduce) {
        this.selfIntroduce = selfIntroduce;
    }

    public void setSkillTrain(ArrayList<SkillTrain> skillTrain) {
        this.skillTrain = skillTrain;
    }

    public void setWorksDisplay(ArrayList<ImgInfo> worksDisplay) {
        this.worksDisplay = worksDisplay;
    }


    /**
     * @Description: 证书 在校证明 在校作品展示
     */
    public class ImgInfo implements Serializable {
        /**
         * Like every nested type in this file, ImgInfo is an inner class, so each instance is
         * created through an enclosing resume (resume.new ImgInfo()) and carries a hidden
         * reference to it, which Java serialization writes along with the item. id and url are
         * free Strings stored as given, with no format or uniqueness check.
         */
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Language items live in the resume's talentsSkill list. masterType, lasType and rawType are
     * Id8NameVO values and the rest are Strings, all null until set; the accessors are not in
     * field order, but each reads or writes only its own field.
     */
    public class Language implements Serializable {
        private String id;
        private Id8NameVO masterType;
        private String skill;
        private String name;
        /**
         * The underscore name carries into getForeign_id and setForeign_id, so bean introspection
         * reports a property named foreign_id; renaming either accessor renames that property.
         */
        private String foreign_id;
        private Id8NameVO lasType;
        private Id8NameVO rawType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getForeign_id() {
            return foreign_id;
        }

        public void setForeign_id(String foreign_id) {
            this.foreign_id = foreign_id;
        }

        public Id8NameVO getLasType() {
            return lasType;
        }

        public void setLasType(Id8NameVO lasType) {
            this.lasType = lasType;
        }

        public Id8NameVO getRawType() {
            return rawType;
        }

        public void setRawType(Id8NameVO rawType) {
            this.rawType = rawType;
        }

        public String getId() {
            return id;
        }

        public Id8NameVO getMasterType() {
            return masterType;
        }

        public String getSkill() {
            return skill;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMasterType(Id8NameVO masterType) {
            this.masterType = masterType;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }
    }

    /**
     * age is the only primitive field here, so an unset age reads 0 rather than null, while every
     * other field reads null until set. age is not derived from birthday here; each is set on its
     * own, and birthday and graduationTime are Strings stored without parsing or range checks.
     */
    public class BasicInfo implements Serializable {
        //基础信息
        private int age;
        private String birthday;
        private Id8NameVO birthplace;
        private String email;
        private String graduationTime;
        private Id8NameVO marryStatus;
        private String mobile;
        private String name;
        private String photograph;
        private Id8NameVO profession;
        private String publicResume;
        private Id8NameVO residence;
        private Id8NameVO sexType;
        private Id8NameVO topEducation;

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public Id8NameVO getBirthplace() {
            return birthplace;
        }

        public String getEmail() {
            return email;
        }

        public String getGraduationTime() {
            return graduationTime;
        }

        public Id8NameVO getMarryStatus() {
            return marryStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPhotograph() {
            return photograph;
        }

        public Id8NameVO getProfession() {
            return profession;
        }

        public String getPublicResume() {
            return publicResume;
        }

        public Id8NameVO getResidence() {
            return residence;
        }

        public Id8NameVO getSexType() {
            return sexType;
        }

        public Id8NameVO getTopEducation() {
            return topEducation;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBirthplace(Id8NameVO birthplace) {
            this.birthplace = birthplace;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGraduationTime(String graduationTime) {
            this.graduationTime = graduationTime;
        }

        public void setMarryStatus(Id8NameVO marryStatus) {
            this.marryStatus = marryStatus;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhotograph(String photograph) {
            this.photograph = photograph;
        }

        public void setProfession(Id8NameVO profession) {
            this.profession = profession;
        }

        public void setPublicResume(String publicResume) {
            this.publicResume = publicResume;
        }

        public void setResidence(Id8NameVO residence) {
            this.residence = residence;
        }

        public void setSexType(Id8NameVO sexType) {
            this.sexType = sexType;
        }

        public void setTopEducation(Id8NameVO topEducation) {
            this.topEducation = topEducation;
        }
    }

    /**
     * Declares its list fields as List while the outer resume uses ArrayList, so these setters
     * accept any List implementation and the getters hand back whatever implementation was stored.
     * joinTime and positionType hold single Id8NameVO values.
     */
    public class JobsIntension implements Serializable {
        private List<Id8NameVO> expectedWorkPlace;
        private List<Id8NameVO> jobsExpectancy;
        private Id8NameVO joinTime;
        private List<Id8NameVO> positionApplied;
        private Id8NameVO positionType;
        /**
         * salary is a String, stored as given, with no numeric parsing or range check.
         */
        private String salary;

        public List<Id8NameVO> getExpectedWorkPlace() {
            return expectedWorkPlace;
        }

        public List<Id8NameVO> getJobsExpectancy() {
            return jobsExpectancy;
        }

        public Id8NameVO getJoinTime() {
            return joinTime;
        }

        public List<Id8NameVO> getPositionApplied() {
            return positionApplied;
        }

        public Id8NameVO getPositionType() {
            return positionType;
        }

        public String getSalary() {
            return salary;
        }

        public void setExpectedWorkPlace(List<Id8NameVO> expectedWorkPlace) {
            this.expectedWorkPlace = expectedWorkPlace;
        }

        public void setJobsExpectancy(List<Id8NameVO> jobsExpectancy) {
            this.jobsExpectancy = jobsExpectancy;
        }

        public void setJoinTime(Id8NameVO joinTime) {
            this.joinTime = joinTime;
        }

        public void setPositionApplied(List<Id8NameVO> positionApplied) {
            this.positionApplied = positionApplied;
        }

        public void setPositionType(Id8NameVO positionType) {
            this.positionType = positionType;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }
    }

    /**
     * Entries of this type are held in SchoolPractice's entList. itemType is an int, so an unset
     * value reads 0; postName is a list of plain Strings, returned and stored by reference like
     * the other lists.
     */
    public class PracticeInfo implements Serializable {
        private String detailId;
        private String enterpriseName;
        private String industryName;
        private int itemType;
        private ArrayList<String> postName;

        public String getDetailId() {
            return detailId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public int getItemType() {
            return itemType;
        }

        public ArrayList<String> getPostName() {
            return postName;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setPostName(ArrayList<String> postName) {
            this.postName = postName;
        }
    }

    /**
     * Start and end are kept as four separate Strings, year and month apart, and stored unparsed,
     * so ordering or comparing two periods needs them parsed first; nothing here checks that the
     * end follows the start. entList nests PracticeInfo items.
     */
    public class SchoolPractice implements Serializable {
        private String content;
        /**
         * As with foreign_id in Language, the underscore name carries into the accessors, so the
         * bean property is named curriculum_name.
         */
        private String curriculum_name;
        private String endMonth;
        private String endYear;
        private ArrayList<PracticeInfo> entList;
        private String id;
        private String practiceName;
        private String startMonth;
        private String startYear;

        public String getContent() {
            return content;
        }

        public String getCurriculum_name() {
            return curriculum_name;
        }

        public String getEndMonth() {
            return endMonth;
        }

        public String getEndYear() {
            return endYear;
        }

        public ArrayList<PracticeInfo> getEntList() {
            return entList;
        }

        public String getId() {
            return id;
        }

        public String getPracticeName() {
            return practiceName;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public String getStartYear() {
            return startYear;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCurriculum_name(String curriculum_name) {
            this.curriculum_name = curriculum_name;
        }

        public void setEndMonth(String endMonth) {
            this.endMonth = endMonth;
        }

        public void setEndYear(String endYear) {
            this.endYear = endYear;
        }

        public void setEntList(ArrayList<PracticeInfo> entList) {
            this.entList = entList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }
    }

    /**
     * Uses the same startYear, startMonth, endYear and endMonth String fields as SchoolPractice,
     * SkillTrain, EducationExperience and ProjectExperience, all stored unparsed; id is a String
     * like the others.
     */
    public class SchoolJobs implements Serializable {
        private String content;
        private String endMonth;
        private String endYear;
        private String id;
        private String name;
        private String startMonth;
        private String startYear;

        public String getContent() {
            return content;
        }

        public String getEndMonth() {
            return endMonth;
        }

        public String getEndYear() {
            return endYear;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public String getStartYear() {
            return startYear;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndMonth(String endMonth) {
            this.endMonth = endMonth;
        }

        public void setEndYear(String endYear) {
            this.endYear = endYear;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }
    }

    /**
     * certificate here is a single String, unlike the resume's certificate field, which is a list
     * of ImgInfo; the two are separate and setting one does not touch the other.
     */
    public class SkillTrain implements Serializable {
        private String certificate;
        private String content;
        private String endMonth;
        private String endYear;
        private String id;
        private String startMonth;
        private String startYear;
        private String trainCourse;
        private String trainUnit;

        public String getCertificate() {
            return certificate;
        }

        public String getContent() {
            return content;
        }

        public String getEndMonth() {
            return endMonth;
        }

        public String getEndYear() {
            return endYear;
        }

        public String getId() {
            return id;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public String getStartYear() {
            return startYear;
        }

        public String getTrainCourse() {
            return trainCourse;
        }

        public String getTrainUnit() {
            return trainUnit;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndMonth(String endMonth) {
            this.endMonth = endMonth;
        }

        public void setEndYear(String endYear) {
            this.endYear = endYear;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }

        public void setTrainCourse(String trainCourse) {
            this.trainCourse = trainCourse;
        }

        public void setTrainUnit(String trainUnit) {
            this.trainUnit = trainUnit;
        }
    }

    /**
     * activate is a primitive boolean read through isActivate, the bean naming for boolean
     * getters, so it reads false until set; unified is an int that reads 0 until set. educationId
     * and educationName are separate Strings, set independently.
     */
    public class EducationExperience implements Serializable {
        private boolean activate;
        private String content;
        private String educationId;
        private String educationName;
        private String endMonth;
        private String endYear;
        private String id;
        private String professionName;
        private String startMonth;
        private String startYear;
        private int unified;
        private String universityName;

        public String getContent() {
            return content;
        }

        public String getEducationId() {
            return educationId;
        }

        public String getEducationName() {
            return educationName;
        }

        public String getEndMonth() {
            return endMonth;
        }

        public String getEndYear() {
            return endYear;
        }

        public String getId() {
            return id;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public String getStartYear() {
            return startYear;
        }

        public int getUnified() {
            return unified;
        }

        public String getUniversityName() {
            return universityName;
        }

        public boolean isActivate() {
            return activate;
        }

        public void setActivate(boolean activate) {
            this.activate = activate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEducationId(String educationId) {
            this.educationId = educationId;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
        }

        public void setEndMonth(String endMonth) {
            this.endMonth = endMonth;
        }

        public void setEndYear(String endYear) {
            this.endYear = endYear;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }

        public void setUnified(int unified) {
            this.unified = unified;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }
    }

    /**
     * Holds one project entry: name, duty and content as Strings plus the same four period Strings
     * used by the other experience types, all null until set and stored unparsed.
     */
    public class ProjectExperience implements Serializable {
        private String content;
        private String duty;
        private String endMonth;
        private String endYear;
        private String id;
        private String name;
        private String startMonth;
        private String startYear;

        public String getContent() {
            return content;
        }

        public String getDuty() {
            return duty;
        }

        public String getEndMonth() {
            return endMonth;
        }

        public String getEndYear() {
            return endYear;
        }

        /**
         * id is a String like every other id in this file; nothing here generates it or checks
         * that it is unique within projectExperience.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public String getStartYear() {
            return startYear;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public void setEndMonth(String endMonth) {
            this.endMonth = endMonth;
        }

        public void setEndYear(String endYear) {
            this.endYear = endYear;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }
    }
}
