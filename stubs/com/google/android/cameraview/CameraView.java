package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's cameraview CameraView (com.google.android.cameraview). The camera is a
 * device that is not here: start() opens nothing, so no callback is told the camera opened and
 * takePicture() takes nothing. The facing is kept.
 */
public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /**
     * Stand-in for CameraView.Callback: told when the camera opens or closes and when a picture is
     * taken.
     */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int facing = FACING_BACK;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
    }

    /**
     * Does nothing and tells no callback, unlike the library, which releases the camera and calls
     * onCameraClosed.
     */
    public void stop() {
    }

    public void takePicture() {
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }
}
