/*
 * Exposes PermissionUtils' location and storage permission array as REQUIRED_PERMISSIONS; both
 * names refer to the same array object.
 */
package com.dorvabex.utils;

/**
 * PermissionUtils under the name the start screen uses, with the permissions the app needs to start.
 */
public class PermissionUtil extends PermissionUtils {
    public static final String[] REQUIRED_PERMISSIONS = LOCATION_AND_STORAGE_PERMISSIONS;
}
