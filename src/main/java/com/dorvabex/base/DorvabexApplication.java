/*
 * Stores the application context in a static field during onCreate, so the field is null until the
 * Application has been created.
 */
package com.dorvabex.base;

import android.app.Application;
import android.content.Context;

/**
 * The library's Application: keeps the application context for code that has no other.
 */
public class DorvabexApplication extends Application {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
