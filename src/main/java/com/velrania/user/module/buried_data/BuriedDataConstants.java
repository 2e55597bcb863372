/*
 * Shared settings for click tracking: the log tag, the tag prefix that excludes a view subtree,
 * the tap slop in screen pixels and the start event name.
 */
package com.velrania.user.module.buried_data;

public class BuriedDataConstants {
    public static final String TAG = "BD_LOG";
    public static final String IGNORE_TAG = "BD_IGNORE";
    public static final int CLICK_SLOP = 20;
    public static final String APP_START_EVENT = "app_start";
}
