/*
 * Keeps up to two preloaded BridgeWebView instances in a static stack, each already loading
 * studentUrl plus "Home". preload adds a view only while the stack is under that limit. obtain
 * pops the most recently pushed view, or builds one when the stack is empty, and then swaps its
 * MutableContextWrapper base to the caller's context. The URL is read when a view is created, so
 * views preloaded before H5HotHelper changes studentUrl keep the old address.
 */
package com.velrania.user.h5hot;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.dorvabex.jsbridge.BridgeWebView;
import com.dorvabex.utils.Logger;
import com.velrania.user.config.UrlConfig;

import java.util.Stack;

public class H5WebViewPool {
    // 存储预加载的实例，栈结构（后进先出）
    private static final Stack<BridgeWebView> pool = new Stack<>();
    // 最大缓存数量
    private static final int MAX_POOL_SIZE = 2;

    // 单例实现
    private static class InstanceHolder {
        private static final H5WebViewPool INSTANCE = new H5WebViewPool();
    }

    public static H5WebViewPool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private H5WebViewPool() {
    }

    // 预加载一个WebView，池未满时放入池中
    public void preload(Context context) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.push(createWebView(context));
        }
    }

    // 获取WebView（优先从池中获取，无则创建新实例）
    public BridgeWebView obtain(Context context) {
        if (pool.isEmpty()) {
            // An empty pool gives a view built on the application context, which is then rebased
            // onto the caller's context like a pooled one.
            BridgeWebView webView = createWebView(context.getApplicationContext());
            // 切换为传入的Context
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
            return webView;
        }
        BridgeWebView webView = pool.pop();
        // 切换为传入的Context
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }


    // 创建WebView实例并加载首页
    private BridgeWebView createWebView(Context context) {
        // 用可变Context包装，后续可切换Context
        Context mutableContext = new MutableContextWrapper(context);
        BridgeWebView webView = new BridgeWebView(mutableContext);
        String obtainUrl = UrlConfig.studentUrl+ "Home";
        Logger.logWarning("H5",obtainUrl);
        webView.loadUrl(obtainUrl);
        return webView;
    }

}
