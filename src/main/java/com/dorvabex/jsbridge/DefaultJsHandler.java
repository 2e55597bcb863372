/*
 * Fallback handler that ignores the parameter and answers any non-null callback with a fixed
 * string.
 */
package com.dorvabex.jsbridge;

/**
 * 默认的js处理逻辑
 */
public class DefaultJsHandler implements JsHandler {
    String name = "DefaultHandler";

    @Override
    public void handle(String param, JsCallback callback) {

        if (callback != null) {
            callback.onResult("DefaultHandler response data");
        }
    }
}
