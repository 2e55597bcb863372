package com.dorvabex.jsbridge;

/**
 * Receives the string that goes back to the page.
 */
public interface JsCallback {

    /**
     * js自定义回调事件
     *
     * @param data 回传给js的数据
     */
    void onResult(String data);

}
