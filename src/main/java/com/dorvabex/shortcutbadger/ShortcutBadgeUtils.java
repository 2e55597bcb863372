/*
 * Forwards the count to ShortcutBadger.applyCount and drops its boolean result.
 */
package com.dorvabex.shortcutbadger;

import android.content.Context;

/**
 * The launcher icon's count (ShortcutBadger).
 */
public class ShortcutBadgeUtils {

    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
