/*
 * Forwards to FileUtils2.getCacheRootDir, so the selector's files go in whatever folder that
 * method returns.
 */
package com.dorvabex.selector.image;

import android.content.Context;

import com.dorvabex.utils.FileUtils2;

import java.io.File;

/**
 * The folder the selector keeps its files in: the app's cache root (FileUtils2).
 */
public class StorageUtils {

    public static File getDirectory(Context context) {
        return FileUtils2.getCacheRootDir(context);
    }
}
