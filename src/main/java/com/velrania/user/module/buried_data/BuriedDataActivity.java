/*
 * Reports app start and quit events from the activity lifecycle through a BuriedDataReporter
 * obtained from the application context. onCreate must run first, because it fetches the reporter
 * that onResume and onStop use. onStop reports a quit and sets the reporter's enabled flag once
 * isAppInForeground returns false. The next onResume that finds the flag set clears it and reports
 * a start with argument 1.
 */
package com.velrania.user.module.buried_data;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.dorvabex.autolayout.AutoLayoutActivity;
import com.dorvabex.utils.Logger;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;

public class BuriedDataActivity extends AutoLayoutActivity {
    private BuriedDataReporter buriedSdk;
    private String className;

    private String logTag = BuriedDataConstants.TAG;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getName();
        buriedSdk = BuriedDataReporter.getInstance(this.getApplicationContext());
    }

    @Override
    protected void onResume() {
        if (buriedSdk.isEnabled()) {
            // 程序在后台被唤醒
            Logger.logInfo(logTag, "程序从后台唤醒");
            // Clearing the flag before reporting means only the first resume after a quit reports
            // a start, because later resumes find it false.
            buriedSdk.setEnabled(false);
            BuriedDataReporter.getInstance(this.getApplicationContext()).reportAppStart(1);

        }

        super.onResume();


    }

    @Override
    protected void onStop() {
        // Stops where isAppInForeground still returns true report nothing, so only a stop that
        // leaves the app out of the foreground sets the flag that onResume reads.
        if (!buriedSdk.isAppInForeground()) {
            Logger.logInfo(logTag, "程序进入后台");
            buriedSdk.setEnabled(true);
            BuriedDataReporter.getInstance(this.getApplicationContext()).reportAppQuit();
        }
        super.onStop();

    }

}
