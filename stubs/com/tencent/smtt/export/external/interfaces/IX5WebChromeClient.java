package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 WebView's IX5WebChromeClient: holds the callback a page gets when
 * it leaves full-screen video.
 */
public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
