package com.velrania.user.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: the process-wide instance and context that the other classes reach.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    public static Context applicationContext;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
    }

    /** Initialises the analytics, push and share SDKs once their permissions are granted. */
    public void initUm() {
    }
}
