/*
 * Controls an Activity's status bar: making it transparent with content drawn beneath it, and
 * switching its icons and text between dark and light. setDarkStatusBar picks a branch from
 * RomUtils checks. The vendor branches use the platform light-status-bar flag on API 23 and above,
 * and fall back to reflection on vendor-specific window fields below that. The default branch
 * instead recolours the bar on API 21–22. Most branches replace the whole system UI visibility
 * value, which drops flags set elsewhere; setDarkModeByFlags is the only one that reads and edits
 * the existing bits.
 */
package com.dorvabex.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 设置状态栏透明
     *
     * @param activity
     */
    @RequiresApi(api = 21)
    public static void setTransparent(Activity activity) {

        Window window = activity.getWindow();

        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so that flag is
        // cleared first, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint
        // the bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View decorView = window.getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the transparent bar, so
        // layouts must leave room for it themselves, for example by the status bar height.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    private static final int DEFAULT_SPACING = 16;


    /**
     * Always returns false, so the 20 dp subtraction in KeyboardHeightHelper.getVisibleHeight
     * never runs.
     */
    public static boolean isDarkModeSupported() {
        return false;
    }

    /**
     * 设置黑色字体
     * @param dark
     * @param activity
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setDarkStatusBar(boolean dark,Activity activity) {
        // dark true requests dark icons and text for a light bar. Checks run in order, the first
        // matching ROM wins, and a device matching none uses setLightStatusBar.
        if (RomUtils.isFlyme()) {
            setDarkModeForApi(activity,dark);
        } else if (RomUtils.isMiui()) {
            applyDarkMode(activity,dark);
        } else if (RomUtils.isOppo()) {
            setDarkModeByFlags(dark,activity);
        } else {// 默认
            setLightStatusBar(activity, dark);
        }
    }

    /**
     * Reads the dark-mode flag value from a vendor LayoutParams class by reflection, then calls
     * the window's setExtraFlags(value, mask) with that flag as the mask, so only that bit is set
     * or cleared. Where the class or method does not exist, the exception is only printed and the
     * bar stays unchanged.
     */
    private static void setMiuiDarkMode(boolean darkMode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 23+ this uses the platform light-status-bar flag; below that it edits a vendor window
     * field through setFlymeDarkMode.
     */
    private static void setDarkModeForApi(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            setFlymeDarkMode(darkMode, activity);
        }
    }

    private static void setLightStatusBar(Activity activity, boolean dark) {
        if (dark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Below API 23 the platform cannot be asked for dark icons, so the bar gets a
                // fixed colour instead. Passing false later does not reset that colour.
                activity.getWindow().setStatusBarColor(Color.parseColor("#757575"));
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Reads the bit value of a vendor constant, then ORs it into or masks it out of a hidden flags
     * field on the window's LayoutParams, leaving that field's other bits as they were. Any
     * reflection failure is printed and ignored.
     */
    private static void setFlymeDarkMode(boolean darkMode, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int origin = field.getInt(lp);
            if (darkMode) {
                field.set(lp, origin | value);
            } else {
                field.set(lp, (~value) & origin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the current visibility bits and toggles only one: the platform light-status-bar flag
     * on API 23+, or bit 4 on API 21–22. Any exception is swallowed after
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has already been added.
     */
    private static void setDarkModeByFlags(boolean darkMode, Activity activity) {
        try {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int original = window.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (darkMode) {
                    original |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    original &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 该位为 1 时状态栏字体为深色
                final int LIGHT_STATUS_BAR_FLAG = 1 << 4;
                if (darkMode) {
                    original |= LIGHT_STATUS_BAR_FLAG;
                } else {
                    original &= (~LIGHT_STATUS_BAR_FLAG);
                }
            }
            window.getDecorView().setSystemUiVisibility(original);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same API 23 split as setDarkModeForApi, but below that it falls back to the reflection path
     * in setMiuiDarkMode.
     */
    private static void applyDarkMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            setMiuiDarkMode(darkMode, activity);
        }
    }
}
