/*
 * Mutable bean of a user's centre details. Every field is a String except the int state, and each
 * has a plain getter and setter with no checks. Place and school data come as pairs of id and
 * name, for province, city, school, faculty, specialty, grade and class, held side by side.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * The detail part of a user centre (UserCenterMainVO.detailInfo): names, school place and the
 * student's school, faculty, specialty, grade and class.
 */
public class UserCenterInfoVO implements Serializable {

    /**
     * name, nickname and trueName are three separate fields; none is derived from another, so a
     * reader must pick the one it needs.
     */
    private String name;
    private String nickname;
    private String trueName;
    /**
     * authId, adviserId and userHxuid are stored as given, and no method here uses them.
     */
    private String authId;
    /**
     * birthday is kept as given text and is not parsed.
     */
    private String birthday;
    private String adviserId;
    private String userHxuid;
    /**
     * Each id sits next to its display name, and setting one never updates the other, so both must
     * be set together to stay in step.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * Ids are Strings, so comparisons with them need equals, not ==.
     */
    private String schoolId;
    private String schoolName;
    private String facultyId;
    private String facultyName;
    private String specialtyId;
    private String specialtyName;
    private String gradeId;
    private String gradeName;
    private String classId;
    private String className;
    /**
     * studentNumber is a String, so any leading zeros are kept as given.
     */
    private String studentNumber;
    /**
     * An int, so state reads 0 when the data carries no value; this class names none of its
     * values.
     */
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(String adviserId) {
        this.adviserId = adviserId;
    }

    public String getUserHxuid() {
        return userHxuid;
    }

    public void setUserHxuid(String userHxuid) {
        this.userHxuid = userHxuid;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getFacultyId() {
        return facultyId;
    }

    public void setFacultyId(String facultyId) {
        this.facultyId = facultyId;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
