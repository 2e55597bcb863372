package com.tencent.liteav.demo.trtc.sdkadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * Stand-in for the LiteAV demo's TRTCCloudManager, which runs a real-time room on TRTC. The room
 * service is not reachable here: entering a room fails as it does without a network (the
 * listener gets the enter-room error and a negative onEnterRoom).
 */
public class TRTCCloudManager {

    /** TRTC's error code for a failed room entry. */
    public static final int ERR_ROOM_ENTER_FAIL = -3301;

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

    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams params, int appScene) {
        this.params = params;
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        this.listener = listener;
    }

    public void setViewListener(IView viewListener) {
        this.viewListener = viewListener;
    }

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
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onError(ERR_ROOM_ENTER_FAIL, "enter room failed: room service not reachable", null);
                target.onEnterRoom(ERR_ROOM_ENTER_FAIL);
            }
        });
    }

    /** No room was entered, so there is nothing to leave. */
    public void exitRoom() {
    }

    public void destroy() {
        listener = null;
        viewListener = null;
    }
}
