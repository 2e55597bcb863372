/*
 * Fixed string constants, one per feature, used as upload folder names; each is a single segment
 * with no separators.
 */
package com.dorvabex.oss;

public class OssDirs {

    // 头像
    public static final String AVATAR_DIR = "avatar";
    public static final String IM_DIR = "IM";
    // 吐槽
    public static final String COMPLAIN_DIR = "complain";
    public static final String TALENT_DIR = "talents";
    public static final String H5_DIR = "H5";
    // 问题
    public static final String QUESTION_DIR = "questions";
    // 博客
    public static final String BLOG_DIR = "blogs";
    // 签名
    public static final String SIGN_DIR = "sign";
    // 认证
    public static final String AUTH_DIR = "auth";

    /**
     * 举报dir
     **/
    public static final String REPORT_DIR = "report";

    /**
     * 总结帖
     */
    public static final String SUMMARY_POST_DIR = "applysummarypost";

}
