/*
 * Collects the string keys that screens use to put values into an Intent and read them back. A
 * sender and its receiver must use the same constant, because the lookup matches on the string
 * value and not on the field name. The keys fall into loose groups: report targets, generic data
 * slots, blog editing, registration and third-party login, a location and school hierarchy, and
 * coordinates with a distance. All values are distinct, so no two extras in one Intent can
 * overwrite each other.
 */
package com.velrania.user.api;

/**
 * Intent传参参数名汇总
 */
public class IntentExtraKeys {
    /**
     * The three report keys carry a user id, a copied blog and a blog-list user id to a report
     * screen.
     */
    public static final String EXTRA_REPORT_UID = "REPORT_UID";
    public static final String EXTRA_REPORT_BLOG_COPY = "REPORT_BLOG_COPY";
    public static final String EXTRA_REPORT_BLOG_LIST_UID = "REPORT_BLOG_LIST_UID";
    public static final String EXTRA_DATA_2 = "DATA_2";
    public static final String EXTRA_MAX_NUM = "MAX_NUM";
    public static final String EXTRA_DATA_3 = "DATA_3";
    public static final String EXTRA_DATA_4 = "DATA_4";
    public static final String EXTRA_DATA_5 = "DATA_5";

    /**
     * From here the values have no EXTRA_ prefix, but each is the same key space; a new key must
     * not reuse any value above or below.
     */
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_ICON_URL = "ICON_URL";
    public static final String EXTRA_UM_PUSH_OPEN = "UM_PUSH_OPEN";
    public static final String EXTRA_REMINDER_NEWS_ID = "REMINDER_NEWS_ID";
    public static final String EXTRA_EDIT_HINT = "EDIT_HINT";
    public static final String EXTRA_INPUT_MAX = "INPUT_MAX";
    public static final String EXTRA_BLOG_TYPE = "BLOG_TYPE";
    public static final String EXTRA_BLOG_PLAN_ID = "BLOG_PLAN_ID";
    public static final String EXTRA_BLOG_PLAN_NAME = "BLOG_PLAN_NAME";
    public static final String EXTRA_HAS_LAZY = "HAS_LAZY";
    public static final String EXTRA_DELAYED_LOAD_URL = "DELAYED_LOAD_URL";
    public static final String EXTRA_HOME_TAB = "HOME_TAB";
    public static final String EXTRA_SHOW_TITLE = "SHOW_TITLE";
    public static final String REG_PHONE_NUM = "REG_PHONE_NUM";
    public static final String TYPE = "TYPE";
    public static final String REG_EMAIL = "REG_EMAIL";
    public static final String UNION_ID = "UNION_ID";
    public static final String OPEN_ID = "OPEN_ID";
    public static final String MSG_CODE = "MSG_CODE";
    public static final String ID = "ID";
    public static final String DATA = "DATA";
    public static final String TITLE = "TITLE";
    /**
     * Country, province, city and area ids form one nested location choice, read alongside the
     * school, faculty, specialty and grade ids that follow.
     */
    public static final String COUNTRY_ID = "COUNTRY_ID";
    public static final String PROVINCE_ID = "PROVINCE_ID";
    public static final String CITY_ID = "CITY_ID";
    public static final String AREA_ID = "AREA_ID";
    public static final String IS_SELECT_SCHOOL = "IS_SELECT_SCHOOL";
    public static final String SCHOOL_ID = "SCHOOL_ID";
    public static final String FACULTY_ID = "FACULTY_ID";
    public static final String SPECIALTY_ID = "SPECIALTY_ID";
    public static final String GRADE_ID = "GRADE_ID";
    public static final String ADDR = "ADDR";
    public static final String LAT = "LAT";
    public static final String LON = "LON";
    public static final String DISTANCE = "DISTANCE";
    /**
     * The stored value is spelled "IS_FRIST_LOGIN", unlike the field name, and both ends match on
     * that exact string.
     */
    public static final String IS_FIRST_LOGIN = "IS_FRIST_LOGIN";
    /**
     * The value "REQUESTCODE" has no underscore, so a hand-typed "REQUEST_CODE" would not find it.
     */
    public static final String REQUEST_CODE = "REQUESTCODE";
    public static final String HX_UID = "HX_UID";
    public static final String REPORT_ID = "REPORT_ID";
}
