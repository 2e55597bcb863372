/*
 * Reads an application meta-data value by key through ConfigUtils.getMetaData.
 */
package com.dorvabex.utils;

import android.content.Context;

/**
 * Manifest meta-data of the application.
 */
public class MetaDataUtil {

    public static String getValue(Context context, String key) {
        return ConfigUtils.getMetaData(context, key);
    }
}
