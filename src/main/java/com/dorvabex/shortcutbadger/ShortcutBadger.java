/*
 * Looks up the app's launcher activity and broadcasts its package and class with the count, so
 * launchers listening for that action can badge the right icon.
 */
package com.dorvabex.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Puts a count on the app's launcher icon (launchers that take the BADGE_COUNT_UPDATE broadcast);
 * 0 removes it.
 */
public class ShortcutBadger {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static boolean applyCount(Context context, int count) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launchIntent == null ? null : launchIntent.getComponent();
        // With no launcher activity there is nothing to badge, so the result is false; true only
        // means the broadcast went out, not that a launcher showed it.
        if (component == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }
}
