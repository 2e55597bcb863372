/*
 * Names the HTTP status codes the app checks responses against, as int constants.
 */
package com.velrania.user.api;

/**
 * 网络请求状态码
 */

public class HttpCodes {
    public static final int HTTP_OK = 200;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_NOT_ALLOWED = 405;
    public static final int HTTP_NOT_ACCEPTABLE = 406;
    public static final int HTTP_PROXY_AUTH_REQUIRED = 407;
}
