/*
 * A data object filled from server JSON; AuthService parses lists of it through a Gson TypeToken,
 * so the field names must match the response keys. The authentication fields (authId, authType,
 * authState, authImgUrl, inSchStartTime) have getters only, so only deserialization sets them.
 * Most school-roll fields also have setters, so a screen can change the chosen name or id before
 * sending.
 */
package com.velrania.user.module.auth.entity;

/**
 * One school authentication of the student: the school roll as the list shows it (the fields of
 * AuthInfoBean) with the ids behind each name, the authentication state (0 none, 1/4 failed, 2/5
 * passed, 3 under review), its type (0 in school, 1 graduated) and the picture sent for it.
 */
public class AuthInfoVO extends AuthInfoBean {

    /**
     * The record key that AuthSubmitApi sends as authId when it attaches the picture.
     */
    private String authId;
    private int authType;
    /**
     * Any value not named in the class comment has no meaning defined here.
     */
    private int authState;
    /**
     * The picture URL as stored, the same value AuthSubmitApi sends as authImgUrl.
     */
    private String authImgUrl;
    /**
     * Kept as a string and sent back unchanged under the same key by AuthSchoolAddApi.
     */
    private String inSchStartTime;
    private String nickname;
    /**
     * AuthSchoolAddApi sends only the school, faculty and specialty ids; the name fields are for
     * display.
     */
    private String schoolId;
    private String schoolName;
    private String facultyId;
    private String facultyName;
    private String specialtyId;
    private String specialtyName;
    /**
     * Grade, class and student number are never sent by AuthSchoolAddApi.
     */
    private String gradeId;
    private String gradeName;
    private String classId;
    private String className;
    private String studentNumber;

    public String getAuthId() {
        return authId;
    }

    public int getAuthType() {
        return authType;
    }

    public int getAuthState() {
        return authState;
    }

    public String getAuthImgUrl() {
        return authImgUrl;
    }

    public String getInSchStartTime() {
        return inSchStartTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }
}
