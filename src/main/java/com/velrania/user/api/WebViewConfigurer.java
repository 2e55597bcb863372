/*
 * Prepares a Tencent X5 WebView for the in-app browser. It sets zoom, storage, JavaScript,
 * geolocation and cache options, and outside debug mode it blocks long presses. It then attaches a
 * WebJsBridge under the name "android", so page scripts can call it.
 */
package com.velrania.user.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.velrania.user.base.helpers.WebJsBridge;

/**
 * 内置浏览器WebView配置
 */
public class WebViewConfigurer {
    /**
     * The activity supplies both the private storage directories and the bridge's context;
     * debugMode only decides whether long presses reach the page.
     */
    public static void configureWebView(Activity context,
                                        WebView webView,
                                        boolean debugMode) {
        // 配置WebView
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(false);
        // Uses the android.webkit constant with the X5 settings object, so every page load goes to
        // the network and skips the cache.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // getDir makes the private directory if it is missing. Databases, app cache and
        // geolocation each get their own directory.
        webSettings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        // 5 * 1024 * 1024 = 5,242,880 bytes for the app cache.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages loaded from file URLs cannot read content from other origins, even though file
        // access itself is on.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks mixed HTTP content on API 21 and above; older devices keep the WebView
            // default.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (!debugMode) {
            // Returning true consumes the long press, so the WebView's default long-press handling
            // never runs.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 拦截长按事件
                    return true;
                }
            });
        }

        // 配置Javascript接口
        webView.addJavascriptInterface(new WebJsBridge(context), "android");
    }
}
