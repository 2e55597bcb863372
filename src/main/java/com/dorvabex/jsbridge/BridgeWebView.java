/*
 * A two-way message bridge between app code and the page's JavaScript, carried as JSON objects
 * with the fields handlerName, data, callbackId, responseId and responseData. Messages to the page
 * run as javascript: URLs that call _handleMessageFromNative. Messages from the page come in
 * through BridgeInterface and are moved to the main thread before handleMessageFromPage sees them.
 * A call that expects an answer keeps its JsCallback under a new callbackId until a message with
 * that responseId comes back. The page can use the bridge only after BridgeWebViewClient has
 * injected BRIDGE_JS when a page finishes loading.
 */
package com.dorvabex.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that talks with its page through window.WebViewJavascriptBridge: the page calls the
 * handlers registered here (registerHandler) and gets their answer in its callback; the app calls
 * the page's handlers (callHandler) and gets their answer in a JsCallback. The bridge script is
 * put into each page when it has loaded (BridgeWebViewClient).
 */
public class BridgeWebView extends WebView {
    /**
     * The name under which BridgeInterface is exposed to the page; the injected script calls send
     * on window.<this name>.
     */
    static final String JS_INTERFACE = "DorvabexJsBridge";
    /**
     * Returns at once if the bridge already exists, so injecting again into the same page changes
     * nothing. Page messages without a handlerName go to the handler given to init. After setup, a
     * WebViewJavascriptBridgeReady event tells page code that the bridge can be used.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1,messageHandler;"
            + "function send(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){messageHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "send:function(d,cb){this.callHandler(null,d,cb);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var respond;if(m.callbackId){var id=m.callbackId;respond=function(d){send({responseId:id,responseData:d});};}"
            + "var h=m.handlerName?handlers[m.handlerName]:messageHandler;if(h){h(m.data,respond);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    /**
     * Keyed by handler name; registering the same name again replaces the earlier handler.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();
    /**
     * Answers still awaited from the page, keyed by callbackId; an entry is removed when its
     * answer arrives and stays if the page never answers.
     */
    private final Map<String, JsCallback> responseCallbacks = new HashMap<>();
    /**
     * Receives page calls that have no handlerName or name an unregistered handler.
     */
    private final JsHandler defaultHandler = new DefaultJsHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented for every call that carries a callback, so each callbackId in this view is
     * different.
     */
    private long uniqueId;
    private OnScrollChangedListener onScrollChangedListener;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The bridge script and every dispatched message run as JavaScript, so JavaScript must be
        // enabled.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The page's calls of name are handled by handler.
     */
    public void registerHandler(String name, JsHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /**
     * Calls the page's handler name with data; the page's answer goes to callback.
     */
    public void callHandler(String name, String data, JsCallback callback) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", name);
        message.addProperty("data", data);
        if (callback != null) {
            // For example, the third call with a callback gets an id like JAVA_CB_3_ followed by
            // the current milliseconds.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callback);
            message.addProperty("callbackId", callbackId);
        }
        dispatchToPage(message);
    }

    /**
     * Puts the bridge script into the page shown.
     */
    void injectBridge() {
        loadUrl("javascript:" + BRIDGE_JS);
    }

    private void dispatchToPage(JsonObject message) {
        // Backslashes are doubled before quotes are escaped, because escaping quotes first would
        // let the added backslashes be doubled as well; this lets the JSON sit inside the
        // single-quoted JS string. For example, {"data":"it's"} becomes {"data":"it\'s"}.
        String json = message.toString().replace("\\", "\\\\").replace("'", "\\'");
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(JSON.parse('" + json + "'));");
    }

    /**
     * A message from the page: the answer to one of our calls, or a call of one of our handlers.
     */
    void handleMessageFromPage(String json) {
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        // A responseId means the page is answering one of our callHandler calls; the callback is
        // removed so it fires only once.
        if (message.has("responseId")) {
            JsCallback callback = responseCallbacks.remove(message.get("responseId").getAsString());
            if (callback != null) {
                callback.onResult(asText(message.get("responseData")));
            }
            return;
        }
        final String callbackId = message.has("callbackId") ? message.get("callbackId").getAsString() : null;
        // Given to the handler so it can answer the page; it sends a response only if the page
        // supplied a callbackId, and otherwise does nothing.
        JsCallback respond = new JsCallback() {
            @Override
            public void onResult(String data) {
                if (callbackId != null) {
                    JsonObject response = new JsonObject();
                    response.addProperty("responseId", callbackId);
                    response.addProperty("responseData", data);
                    dispatchToPage(response);
                }
            }
        };
        // A missing or JSON-null handlerName falls back to defaultHandler, just like an unknown
        // name.
        String name = message.has("handlerName") && !message.get("handlerName").isJsonNull()
                ? message.get("handlerName").getAsString() : null;
        JsHandler handler = name != null ? handlers.get(name) : null;
        if (handler == null) {
            handler = defaultHandler;
        }
        handler.handle(asText(message.get("data")), respond);
    }

    /**
     * Strings and numbers come back as plain text, and objects and arrays as JSON text. For
     * example, "abc" gives abc and {"a":1} gives {"a":1}.
     */
    private static String asText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /**
     * Every scroll change reaches the listener after the WebView itself has handled it.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * What the page's script calls; messages are handled on the main thread.
     */
    private class BridgeInterface {

        /**
         * Runs on a JavaScript bridge thread, not the main thread; posting here keeps all handling
         * of page messages on the main thread.
         */
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}
