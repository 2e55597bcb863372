/*
 * Gives FileUtils2's folder and object-file helpers the method names some callers expect. Most
 * methods here just forward to a FileUtils2 member. It also adds an app files folder that falls
 * back to internal storage, and turns file: or content: uris into file-system paths by reading the
 * media DATA column.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.Serializable;

/**
 * FileUtils2's folders and object files under the names some callers use.
 */
public class FileUtils extends FileUtils2 {

    /**
     * A new file path in dir: img_&lt;millis&gt; plus suffix.
     */
    public static String createFilePath(File dir, String suffix) {
        return buildImagePath(dir, suffix);
    }

    /**
     * The app's own files folder (external when mounted).
     */
    public static File getAppDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is used instead. Either way the folder is created if missing, and it is
        // returned even if mkdirs fails.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The folder cached objects are kept in.
     */
    public static File getCacheDir(Context context) {
        return getSerializableCacheDir(context);
    }

    /**
     * Both cache names resolve to the same serializable-object folder, so an object written
     * through one can be read through the other.
     */
    public static File getDiskCacheDir(Context context) {
        return getSerializableCacheDir(context);
    }

    /**
     * Downloads share the APK cache folder.
     */
    public static File getDownloadDir(Context context) {
        return getApkCacheDir(context);
    }

    public static Object readObject(File file) {
        return readSerializable(file);
    }

    public static boolean writeObject(Object object, File file) {
        // The object must implement Serializable; anything else makes this cast throw
        // ClassCastException before any writing is tried.
        return writeSerializable((Serializable) object, file);
    }

    /**
     * The file path of a file: or content: uri; null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: uri already holds the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Other uris are asked for the DATA column alone. A provider without that column gives
            // index -1 and the method returns null, and a query that throws also gives null. The
            // finally block closes the cursor on every path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
