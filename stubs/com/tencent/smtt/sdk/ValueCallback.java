package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 WebView's ValueCallback, the answer to a file chooser (handed on to
 * android.webkit.ValueCallback).
 */
public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
