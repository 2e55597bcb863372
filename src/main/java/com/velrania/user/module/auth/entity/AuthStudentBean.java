/*
 * Holds one record of eight String fields, six of them ids, each exposed through a plain getter
 * and setter with no validation; every field reads null until set.
 */
package com.velrania.user.module.auth.entity;

import java.io.Serializable;

public class AuthStudentBean implements Serializable{
    /**
     * The ids are Strings, so they are stored as given with no numeric parsing; where AuthInfoBean
     * keeps faculty, school and specialty under those names, this bean keeps fields named with an
     * Id suffix.
     */
    private String classId;
    private String facultyId;
    private String gradeId;
    private String name;
    private String schoolId;
    private String sid;
    private String specialtyId;
    private String studentId;


    public String getClassId() {
        return classId;
    }

    public String getFacultyId() {
        return facultyId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getName() {
        return name;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSid() {
        return sid;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setFacultyId(String facultyId) {
        this.facultyId = facultyId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
