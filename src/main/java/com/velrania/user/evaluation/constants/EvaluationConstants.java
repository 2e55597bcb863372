/*
 * Holds shared constants for the evaluation code: integer codes zero to three, string keys for the
 * evaluation types, channel values and reasons for not evaluating. Nothing here is computed. The
 * values are plain literals, so any caller that matches or sends them depends on their exact
 * spelling.
 */
package com.velrania.user.evaluation.constants;

public class EvaluationConstants {

    //数字常量
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;

    //评价类型

    //过程
    public static final String TYPE_PROCESS = "process";
    //指导老师
    public static final String TYPE_TEACHER = "teacher";
    public static final String TYPE_XYB = "xyb";
    //企业
    public static final String TYPE_COMPANY = "company";

    //通道值
    public static final String CHANNEL_HOTLINE = "HOTLINE";
    public static final String CHANNEL_CONSULTING_QQ = "CONSULTING_QQ";
    public static final String CHANNEL_QA_SYSTEM = "QA_SYSTEM";

    //不评价原因
    public static final String REASON_NO_INTENTION = "NO_INTENTION";
    public static final String REASON_AGREEMENT = "AGREEMENT";
    public static final String REASON_NO_INVITATION = "NO_INVITATION";

}
