/*
 * Contract for code that processes a JS message and replies through JsCallback.
 */
package com.dorvabex.jsbridge;

public interface JsHandler {
    //处理JS传过来的信息
    void handle(String param, JsCallback callback);
}
