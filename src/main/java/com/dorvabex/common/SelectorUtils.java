/*
 * A lazily created singleton. getInstance is synchronized, so threads that call it at the same
 * time still get one instance.
 */
package com.dorvabex.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a selection callback to the main thread, where it is answered.
 */
public class SelectorUtils {

    private static SelectorUtils instance;

    /**
     * Bound to the main looper, so post can be called from any thread and the callback always runs
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SelectorUtils() {
    }

    public static synchronized SelectorUtils getInstance() {
        if (instance == null) {
            instance = new SelectorUtils();
        }
        return instance;
    }

    /**
     * Runs the callback on the main thread after the current work, with a successful result.
     */
    public void post(final SelectorCallback callback) {
        // A null callback is ignored rather than posted.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(true);
            }
        });
    }
}
