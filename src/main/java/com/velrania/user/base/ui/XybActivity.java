/*
 * Extends the base activity with two things that begin in onCreate: a keyboard-height helper that
 * subclasses can register listeners on, and a repeating timer that checks for a debugging process.
 * When that check finds one, it shows a toast and exits the app. The timer is cancelled in
 * onDestroy.
 */
package com.velrania.user.base.ui;

import android.os.Bundle;

import com.dorvabex.utils.KeyboardHeightHelper;
import com.velrania.user.base.utils.ResponseErrorHandler;

import java.util.Timer;
import java.util.TimerTask;

public class XybActivity extends XybBug5497Activity {

    private KeyboardHeightHelper eventBus;
    private Timer debugCheckTimer;

    /**
     * This method does nothing when called before onCreate has attached the helper, because
     * eventBus is still null then.
     */
    protected void addEventListener(KeyboardHeightHelper.KeyboardListener listener) {
        if (eventBus != null) {
            eventBus.addEventListener(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = KeyboardHeightHelper.attach(activity);
        // 每 3 秒检测一次调试进程
        debugCheckTimer = new Timer();
        // The first check runs at once (delay 0) and then every 3000 ms. TimerTask runs on the
        // Timer's own background thread, not on the main thread.
        debugCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (ResponseErrorHandler.isDebugging(context)) {
                    toast("发现调试进程，请先关闭！");
                    ResponseErrorHandler.exitApp();
                }
            }
        }, 0, 3000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further checks once the activity is destroyed. Without this, the
        // timer thread would keep running after the page is gone.
        if (debugCheckTimer != null) {
            debugCheckTimer.cancel();
        }
    }
}
