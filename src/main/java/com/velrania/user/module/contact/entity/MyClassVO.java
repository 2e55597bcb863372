/*
 * Holds one class as the my-classes reply gives it, and is Serializable so it can ride in an
 * Intent. classId is the value ClassRequests.getClassStudentList posts as classId.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;

/**
 * A class the current user is in (ChatMyClassActivity): opening it lists its students.
 */
public class MyClassVO implements Serializable {

    private String classId;
    private String className;
    private String schoolName;
    /**
     * studentCount is a String, so it is shown as given and must be parsed before any arithmetic.
     */
    private String studentCount;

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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }
}
