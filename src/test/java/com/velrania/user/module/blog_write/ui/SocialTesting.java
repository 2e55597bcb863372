/*
 * Keeps the accounts that the social tests sign in with. It also drives a swipe-to-refresh gesture
 * through a layout's own touch handling, so refresh code runs without a real finger.
 */
package com.velrania.user.module.blog_write.ui;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the social tests share beyond StandIn's: their students, and a pull on a list to refresh it.
 */
public final class SocialTesting {

    /** 张婷: a student on plan 601 (trainee 8051) who follows 李强 (10052). */
    public static final String STUDENT = "13800000051";
    public static final String STUDENT_UID = "10051";
    /** 李强, another student. */
    public static final String OTHER = "13800000052";
    public static final String OTHER_UID = "10052";

    private SocialTesting() {
    }

    /** Pulls the list down and lets go, as a finger asking for a refresh does. */
    public static void pullDown(View refreshLayout) {
        // An earlier load's finish closes the header after a while; until then it takes no pull.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        long t = android.os.SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger moves from y 10 to y 1200 in steps of 60 pixels, and each event is stamped y
        // milliseconds after the press. The layout therefore sees one continuous downward drag of
        // about 1190 pixels.
        for (int y = 60; y <= 1200; y += 60) {
            refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        // Runs whatever the release posted to the main looper, so the caller sees the effect at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
