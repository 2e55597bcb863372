/*
 * Holds the design size that layout px values were drawn for and the device screen size they are
 * scaled to. init(context) must run first: it reads design_width and design_height from the
 * application's manifest meta-data and measures the screen. checkParams then fails fast if either
 * design value is missing or not positive. The getters only return what init stored, which is 0
 * before it runs.
 */
package com.dorvabex.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorvabex.utils.ScreenUtils;

/**
 * The design size px values were written for (manifest meta-data design_width and
 * design_height) and the screen size they are scaled to.
 */
public class AutoLayoutConfig {
    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";
    /**
     * Created eagerly, so getInstance never returns null, but all four fields stay 0 until init
     * runs.
     */
    private static AutoLayoutConfig instance = new AutoLayoutConfig();

    private int screenWidth;
    private int screenHeight;
    private int designWidth;
    private int designHeight;

    private AutoLayoutConfig() {
    }

    public static AutoLayoutConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.getInt returns 0 for a missing key, and checkParams later rejects that 0.
                designWidth = info.metaData.getInt(KEY_DESIGN_WIDTH);
                designHeight = info.metaData.getInt(KEY_DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("you must set " + KEY_DESIGN_WIDTH + " and " + KEY_DESIGN_HEIGHT + " in your manifest file.", e);
        }
        // The first two entries of the returned array are taken as width and height.
        int[] size = ScreenUtils.getScreenSize(context, false);
        screenWidth = size[0];
        screenHeight = size[1];
    }

    public void checkParams() {
        if (designHeight <= 0 || designWidth <= 0) {
            throw new RuntimeException("you must set " + KEY_DESIGN_WIDTH + " and " + KEY_DESIGN_HEIGHT + " in your manifest file.");
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }
}
