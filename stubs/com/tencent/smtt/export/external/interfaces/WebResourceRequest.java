package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Stand-in for the Tencent X5 WebView's WebResourceRequest, handed on from
 * android.webkit.WebResourceRequest.
 */
public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();
}
