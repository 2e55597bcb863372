/*
 * Maps one user to a row of tb_user through ORMLite annotations, with a getter and setter per
 * column and two derived checks. Many fields are snake_case while their columns are camelCase
 * (province_name is stored as provinceName, student_number as studentNumber), so raw queries must
 * use the column strings. A save writes every column of the row, and numeric fields default to 0
 * and booleans to false. Saving a user object built from a partial server answer therefore
 * overwrites stored counts and states with those defaults.
 */
package com.velrania.user.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A user as the app keeps it in tb_user: the signed-in user (UserSession) and the people it meets
 * (chat senders, profiles). The key is uid, so createOrUpdate replaces the row of the same user.
 */
@DatabaseTable(tableName = "tb_user")
public class DbUser implements Serializable {

    /** Primary key: one row per user. */
    @DatabaseField(id = true, columnName = "uid")
    private String uid;

    /**
     * name, nickname and trueName are three independent columns; nothing in this class picks which
     * one to show.
     */
    @DatabaseField(columnName = "name")
    private String name;

    /**
     * Its own column; setting name leaves it untouched.
     */
    @DatabaseField(columnName = "nickname")
    private String nickname;

    @DatabaseField(columnName = "trueName")
    private String trueName;

    /**
     * Stored as given; no prefix or host is added here.
     */
    @DatabaseField(columnName = "user_img_url")
    private String user_img_url;

    /** Chat (IM) account of the user. */
    @DatabaseField(columnName = "user_hxuid")
    private String user_hxuid;

    /**
     * Pairs with user_hxuid; both are saved and replaced with the row.
     */
    @DatabaseField(columnName = "user_hxpwd")
    private String user_hxpwd;

    /**
     * Separate from role_type; isTeacher reads only role_type, so user_type never affects it.
     */
    @DatabaseField(columnName = "user_type")
    private int user_type;

    /** 2 and 3 are students, 4 and 5 teachers (advisers). */
    @DatabaseField(columnName = "role_type")
    private int role_type;

    /**
     * Held as an int beside auth_id; nothing in this class reads it.
     */
    @DatabaseField(columnName = "auth")
    private int auth;

    @DatabaseField(columnName = "auth_id")
    private String auth_id;

    /**
     * Stored as an int, while SexPopupWindow hands out a label string, so callers must map one to
     * the other before saving.
     */
    @DatabaseField(columnName = "sex")
    private int sex;

    /**
     * Kept as a string; no date parsing or format check happens here.
     */
    @DatabaseField(columnName = "birthday")
    private String birthday;

    /**
     * A string id like the place ids; isTeacher does not look at it.
     */
    @DatabaseField(columnName = "adviser_id")
    private String adviser_id;

    /**
     * Each place level from province down to class is stored as an id column plus a name column.
     * The setters take them separately, and nothing keeps a pair in step.
     */
    @DatabaseField(columnName = "province_id")
    private String province_id;

    /**
     * The column is provinceName, not province_name; the same camelCase column naming holds for
     * the city, school, faculty, specialty, grade and class names.
     */
    @DatabaseField(columnName = "provinceName")
    private String province_name;

    /**
     * Pairs with city_name, whose column is cityName.
     */
    @DatabaseField(columnName = "city_id")
    private String city_id;

    @DatabaseField(columnName = "cityName")
    private String city_name;

    /**
     * Pairs with school_name, whose column is schoolName.
     */
    @DatabaseField(columnName = "school_id")
    private String school_id;

    @DatabaseField(columnName = "schoolName")
    private String school_name;

    @DatabaseField(columnName = "faculty_id")
    private String faculty_id;

    @DatabaseField(columnName = "facultyName")
    private String faculty_name;

    @DatabaseField(columnName = "specialty_id")
    private String specialty_id;

    @DatabaseField(columnName = "specialtyName")
    private String specialty_name;

    @DatabaseField(columnName = "grade_id")
    private String grade_id;

    @DatabaseField(columnName = "gradeName")
    private String grade_name;

    @DatabaseField(columnName = "class_id")
    private String class_id;

    @DatabaseField(columnName = "className")
    private String class_name;

    /**
     * The column is studentNumber, though the field is snake_case.
     */
    @DatabaseField(columnName = "studentNumber")
    private String student_number;

    /**
     * Int state with 0 as its unset value; its codes aren't interpreted in this class.
     */
    @DatabaseField(columnName = "state")
    private int state;

    /**
     * Saved as 0 whenever the object was built without it, replacing any stored value on
     * createOrUpdate.
     */
    @DatabaseField(columnName = "follow_state")
    private int follow_state;

    /**
     * Like follow_state, an unset value saves as 0.
     */
    @DatabaseField(columnName = "defriend_state")
    private int defriend_state;

    /**
     * The count columns below are plain ints: 0 means either none or never loaded, and this class
     * never increments them.
     */
    @DatabaseField(columnName = "blog_count")
    private int blog_count;

    @DatabaseField(columnName = "question_count")
    private int question_count;

    /**
     * Counted separately from question_count; neither is derived from the other.
     */
    @DatabaseField(columnName = "answer_count")
    private int answer_count;

    @DatabaseField(columnName = "fans_users_count")
    private int fans_users_count;

    /**
     * Paired with fans_users_count; both are stored totals, not lists.
     */
    @DatabaseField(columnName = "follow_users_count")
    private int follow_users_count;

    /**
     * movementCount and collectCount use camelCase in both field and column, unlike the counts
     * above.
     */
    @DatabaseField(columnName = "movementCount")
    private int movementCount;

    @DatabaseField(columnName = "collectCount")
    private int collectCount;

    /**
     * An int like the counts; no range is enforced here.
     */
    @DatabaseField(columnName = "resume_score")
    private int resume_score;

    /**
     * A stored total; nothing here raises it when a resume is sent.
     */
    @DatabaseField(columnName = "resume_send_count")
    private int resume_send_count;

    /** 1 when the user has evaluated (see isEvaluate). */
    @DatabaseField(columnName = "hasEvaluate")
    private int hasEvaluate;

    /**
     * Booleans default to false, so an unset switch reads as off.
     */
    @DatabaseField(columnName = "insurance_switch")
    private boolean insurance_switch;

    /**
     * Same default as insurance_switch: false until set.
     */
    @DatabaseField(columnName = "joinSchool")
    private boolean joinSchool;

    /**
     * One string despite the plural name; any splitting is up to callers.
     */
    @DatabaseField(columnName = "device_tokens")
    private String device_tokens;

    /** Signs the requests of a signed-in user (CustomInterceptor). */
    @DatabaseField(columnName = "sign_token")
    private String sign_token;

    /**
     * Stored beside sign_token and expire_time in the same row, so the three are saved and
     * replaced together.
     */
    @DatabaseField(columnName = "refresh_token")
    private String refresh_token;

    /**
     * Long column; nothing here compares it with the clock, so expiry checks belong to callers.
     */
    @DatabaseField(columnName = "expire_time")
    private long expire_time;

    /**
     * createOrUpdate looks the row up by this value to choose between insert and update, so set it
     * before saving.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    /**
     * Returns whatever was saved; null when the row never had an image.
     */
    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public String getUser_hxuid() {
        return user_hxuid;
    }

    public void setUser_hxuid(String user_hxuid) {
        this.user_hxuid = user_hxuid;
    }

    public String getUser_hxpwd() {
        return user_hxpwd;
    }

    public void setUser_hxpwd(String user_hxpwd) {
        this.user_hxpwd = user_hxpwd;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Raw code; isTeacher is the check for 4 and 5.
     */
    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAdviser_id() {
        return adviser_id;
    }

    public void setAdviser_id(String adviser_id) {
        this.adviser_id = adviser_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getFaculty_id() {
        return faculty_id;
    }

    public void setFaculty_id(String faculty_id) {
        this.faculty_id = faculty_id;
    }

    public String getFaculty_name() {
        return faculty_name;
    }

    public void setFaculty_name(String faculty_name) {
        this.faculty_name = faculty_name;
    }

    public String getSpecialty_id() {
        return specialty_id;
    }

    public void setSpecialty_id(String specialty_id) {
        this.specialty_id = specialty_id;
    }

    public String getSpecialty_name() {
        return specialty_name;
    }

    public void setSpecialty_name(String specialty_name) {
        this.specialty_name = specialty_name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getStudent_number() {
        return student_number;
    }

    public void setStudent_number(String student_number) {
        this.student_number = student_number;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public int getDefriend_state() {
        return defriend_state;
    }

    public void setDefriend_state(int defriend_state) {
        this.defriend_state = defriend_state;
    }

    public int getBlog_count() {
        return blog_count;
    }

    public void setBlog_count(int blog_count) {
        this.blog_count = blog_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getFans_users_count() {
        return fans_users_count;
    }

    public void setFans_users_count(int fans_users_count) {
        this.fans_users_count = fans_users_count;
    }

    public int getFollow_users_count() {
        return follow_users_count;
    }

    public void setFollow_users_count(int follow_users_count) {
        this.follow_users_count = follow_users_count;
    }

    public int getMovementCount() {
        return movementCount;
    }

    public void setMovementCount(int movementCount) {
        this.movementCount = movementCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getResume_score() {
        return resume_score;
    }

    public void setResume_score(int resume_score) {
        this.resume_score = resume_score;
    }

    public int getResume_send_count() {
        return resume_send_count;
    }

    public void setResume_send_count(int resume_send_count) {
        this.resume_send_count = resume_send_count;
    }

    /**
     * Raw value; isEvaluate gives the yes or no answer.
     */
    public int getHasEvaluate() {
        return hasEvaluate;
    }

    public void setHasEvaluate(int hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }

    public boolean isInsurance_switch() {
        return insurance_switch;
    }

    public void setInsurance_switch(boolean insurance_switch) {
        this.insurance_switch = insurance_switch;
    }

    public boolean isJoinSchool() {
        return joinSchool;
    }

    public void setJoinSchool(boolean joinSchool) {
        this.joinSchool = joinSchool;
    }

    public String getDevice_tokens() {
        return device_tokens;
    }

    public void setDevice_tokens(String device_tokens) {
        this.device_tokens = device_tokens;
    }

    public String getSign_token() {
        return sign_token;
    }

    public void setSign_token(String sign_token) {
        this.sign_token = sign_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * 0 when never set, like any other unset long.
     */
    public long getExpire_time() {
        return expire_time;
    }

    /**
     * Accepts any long; no check against the current time is made.
     */
    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * Whether the user has evaluated: hasEvaluate is 1.
     */
    public boolean isEvaluate() {
        // Any value other than 1 counts as not evaluated: the default 0 gives false, and so would
        // 2.
        return hasEvaluate == 1;
    }

    /**
     * Teachers (advisers) are role types 4 and 5.
     */
    public boolean isTeacher() {
        // Students (2, 3) and the unset default 0 return false; e.g. role_type 4 returns true.
        return role_type == 4 || role_type == 5;
    }
}
