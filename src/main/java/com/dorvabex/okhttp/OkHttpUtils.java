/*
 * A subclass of HttpClient that adds nothing; the static methods reached through it are
 * HttpClient's own.
 */
package com.dorvabex.okhttp;

import com.dorvabex.http.HttpClient;

/**
 * HttpClient under the name some callers use; every builder and cancel call is HttpClient's.
 */
public class OkHttpUtils extends HttpClient {

    protected OkHttpUtils() {
    }
}
