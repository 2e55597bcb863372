package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 WebView's SslError: the certificate fault of a page, handed on from
 * android.net.http.SslError.
 */
public interface SslError {

    int getPrimaryError();

    String getUrl();
}
