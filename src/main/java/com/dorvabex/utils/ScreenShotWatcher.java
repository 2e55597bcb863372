/*
 * Detects screenshots by observing the external images table of MediaStore. After start()
 * registers a ContentObserver, each change makes checkLatest query the newest image. Its path goes
 * to the listener only when it is recent, not yet reported and named like a screenshot. stop()
 * unregisters the observer, and both calls can be repeated safely because each checks the observer
 * field.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while started and reports each new screenshot's path.
 */
public class ScreenShotWatcher {
    /**
     * Matched against the lower-cased full path, so a keyword anywhere in the folder or file name
     * counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screencap", "截屏"};
    /**
     * DATE_ADDED is in seconds, so the current time is compared in seconds too; an image added 12
     * seconds ago is ignored.
     */
    private static final long MAX_AGE_SECONDS = 10;

    private final Context context;
    /**
     * Observer callbacks are posted to this main-thread handler, so the query and the listener
     * both run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * Path last reported. One screenshot often causes several change notifications, and this keeps
     * it from being reported twice.
     */
    private String lastPath;

    private ScreenShotWatcher(Context context) {
        // Keeps the application context, so the watcher never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotWatcher newInstance(Context context) {
        return new ScreenShotWatcher(context);
    }

    public void setOnScreenShotListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        // notifyForDescendants true also delivers changes made to single image uris under the
        // table.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatest(Uri uri) {
        Cursor cursor = null;
        try {
            // The newest row by DATE_ADDED is the only one read. Any failure, such as missing
            // storage permission, is dropped and nothing is reported.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long dateAdded = cursor.getLong(1);
            // A path equal to the last reported one is the same screenshot seen again.
            if (path == null || path.equals(lastPath)) {
                return;
            }
            if (System.currentTimeMillis() / 1000 - dateAdded > MAX_AGE_SECONDS) {
                return;
            }
            String lower = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                // Only a keyword match updates lastPath, so an ordinary image does not block a
                // later screenshot from being reported.
                if (lower.contains(keyword)) {
                    lastPath = path;
                    if (listener != null) {
                        listener.onScreenShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public interface OnScreenShotListener {
        void onScreenShot(String path);
    }
}
