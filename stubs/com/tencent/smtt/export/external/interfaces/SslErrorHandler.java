package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 WebView's SslErrorHandler: the page with a certificate fault goes
 * on (proceed) or stops (cancel); handed on to android.webkit.SslErrorHandler.
 */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
