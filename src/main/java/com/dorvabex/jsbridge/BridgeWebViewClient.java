/*
 * A WebView client that injects the bridge script every time a page finishes loading, so each
 * newly loaded page gets a bridge. A subclass that overrides onPageFinished without calling super
 * leaves the page with no bridge.
 */
package com.dorvabex.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The client of a BridgeWebView: once a page has loaded, the bridge script is put into it.
 * Screens that set their own client extend this and call super.onPageFinished.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
