/*
 * Turns accelerometer readings into one of four screen orientations and reports only changes to an
 * OrientationCallback. onSensorChanged ignores other sensor types and classifies the x and y
 * values against a threshold of 4.5 on each axis. It then compares the result with
 * lastOrientation, which starts as portrait, so a first portrait reading triggers nothing.
 */
package com.velrania.user.sensor;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationSensorListener implements SensorEventListener {
    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;  //初始状态手机处于竖屏
    private OrientationCallback callback;

    public OrientationSensorListener(OrientationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {  //获取加速度传感器
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        int pendingOrientation;  //将要设置给Activity的方向

        // Example: x=0.5, y=9.6 matches portrait; x=7.0, y=2.0 matches landscape; x=-7.0, y=1.0
        // matches reverse landscape.
        if (-4.5 <= x && x < 4.5 && y >= 4.5) {   //竖屏正方向
            pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (x >= 4.5 && y < 4.5 && y >= -4.5) { //横屏向右
            pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (x <= -4.5 && y < 4.5 && y >= -4.5) {  //横屏向左
            pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (-4.5 <= x && x < 4.5 && y < -4.5) {  //竖屏反方向
            pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
            // Readings outside all four bands, such as x=5, y=5 or x=2, y=3, keep the previous
            // orientation, so diagonal or nearly flat positions cause no switch.
            pendingOrientation = lastOrientation;
        }
        if (lastOrientation != pendingOrientation) {  //如果将要设置给Activity的方向和Activity当前的方向不同时则触发设置
            if (callback != null) {
                callback.onOrientationChanged(pendingOrientation);
            }
            // lastOrientation is updated even when callback is null, so the same orientation never
            // fires twice in a row.
            lastOrientation = pendingOrientation;
        }

    }

    public interface OrientationCallback {

        void onOrientationChanged(int orientation);

    }
}
