/*
 * Passes the app-start signal to the PushAgent instance for the given context; the class keeps no
 * state of its own.
 */
package com.velrania.user.helper;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * What the start screen does first once its permissions are granted.
 */
public class StartupHelper {

    /**
     * Tells the push service that the app was started, as every screen does when it opens.
     */
    public static void onAppStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }
}
