/*
 * Names integer request codes, each named after its own value, so the name says nothing of its
 * use. Any handler that compares them can only tell them apart if every value stays distinct; the
 * list is not in numeric order.
 */
package com.velrania.user.api;

/**
 * 请求码
 */
public class RequestCodes {
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_106 = 106;
    public static final int REQUEST_CODE_107 = 107;
    public static final int REQUEST_CODE_108 = 108;
    /**
     * 115 and 122 sit here out of sequence; their place in the list has no effect on their values.
     */
    public static final int REQUEST_CODE_115 = 115;
    public static final int REQUEST_CODE_122 = 122;
    public static final int REQUEST_CODE_116 = 116;
    public static final int REQUEST_CODE_117 = 117;
    public static final int REQUEST_CODE_118 = 118;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_109 = 109;
    public static final int REQUEST_CODE_110 = 110;
    public static final int REQUEST_CODE_111 = 111;
    public static final int REQUEST_CODE_112 = 112;
    public static final int REQUEST_CODE_113 = 113;
    public static final int REQUEST_CODE_114 = 114;
    public static final int REQUEST_CODE_127 = 127;
    public static final int REQUEST_CODE_128 = 128;
    public static final int REQUEST_CODE_129 = 129;
    public static final int REQUEST_CODE_130 = 130;

}
