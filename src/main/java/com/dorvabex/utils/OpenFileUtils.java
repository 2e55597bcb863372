/*
 * Adds a two-argument openFile that always passes writeAble false to FileOpener.openFile.
 */
package com.dorvabex.utils;

import android.content.Context;

/**
 * FileOpener under the name some callers use.
 */
public class OpenFileUtils extends FileOpener {

    public static void openFile(Context context, String path) {
        openFile(context, path, false);
    }
}
