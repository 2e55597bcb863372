/*
 * Gives the shared HttpClient methods another class name and adds no behaviour of its own.
 */
package com.dorvabex.http;

/**
 * The HttpClient under the name some callers use (RequestManager.getInstance().cancelAll()).
 */
public class RequestManager extends HttpClient {

    protected RequestManager() {
    }
}
