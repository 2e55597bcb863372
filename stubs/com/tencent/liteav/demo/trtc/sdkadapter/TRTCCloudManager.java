package com.tencent.liteav.demo.trtc.sdkadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * Stand-in for the LiteAV demo's TRTCCloudManager, which runs a real-time room on TRTC. Entering
 * the room succeeds (onEnterRoom with the time it took, never negative); the room has no other
 * member and shows no video, so no user or video events come. exitRoom leaves the room entered
 * (onExitRoom). The log tells which room was entered and left.
 */
public class TRTCCloudManager {

    public interface IView {
        void onMuteLocalVideo(boolean mute);

        void onSnapshotLocalView(Bitmap bmp);

        void onStartLinkMic();

        void onAudioVolumeEvaluationChange(boolean enable);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TRTCCloudDef.TRTCParams params;
    private TRTCCloudManagerListener listener;
    private IView viewListener;
    private boolean inRoom;

    /**
     * The context, TRTCCloud and app scene are ignored. No TRTCCloud call is ever made, so no room
     * is joined on the service, unlike the demo manager.
     */
    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams params, int appScene) {
        this.params = params;
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        this.listener = listener;
    }

    public void setViewListener(IView viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Empty here, as are the three audio setters below; the demo manager applies these settings to
     * TRTCCloud.
     */
    public void initTRTCManager(boolean isCustomCaptureAudio, boolean isCustomCaptureVideo, boolean isAudioVolumeEvaluation) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void enableEarMonitoring(boolean enable) {
    }

    public void enableAudioHandFree(boolean enable) {
    }

    public void enterRoom() {
        final TRTCCloudManagerListener target = listener;
        final long start = SystemClock.elapsedRealtime();
        inRoom = true;
        Log.i("TRTCCloudManager", params.userId + " entered room " + params.roomId);
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onEnterRoom(SystemClock.elapsedRealtime() - start);
            }
        });
    }

    public void exitRoom() {
        final TRTCCloudManagerListener target = listener;
        if (!inRoom) {
            return;
        }
        inRoom = false;
        Log.i("TRTCCloudManager", params.userId + " left room " + params.roomId);
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onExitRoom(0);
            }
        });
    }

    public void destroy() {
        listener = null;
        viewListener = null;
    }
}
