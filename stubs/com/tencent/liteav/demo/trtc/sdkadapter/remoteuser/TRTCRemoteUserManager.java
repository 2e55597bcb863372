package com.tencent.liteav.demo.trtc.sdkadapter.remoteuser;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the LiteAV demo's TRTCRemoteUserManager: keeps, per remote user and stream, the
 * view their video goes to, and passes audio muting on to TRTCCloud. No video arrives here (the
 * stand-in's room has no other member), so nothing is drawn.
 */
public class TRTCRemoteUserManager {

    public interface IView {
        TXCloudVideoView getRemoteUserViewById(String userId, int streamType);

        void onSnapshotRemoteView(Bitmap bitmap);

        void onRemoteViewStatusUpdate(String userId, boolean available);
    }

    private final TRTCCloud trtcCloud;
    private IView view;
    private final Map<String, TXCloudVideoView> views = new HashMap<>();

    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView view, boolean isCustomCaptureAudio) {
        this.trtcCloud = trtcCloud;
        this.view = view;
    }

    /**
     * Only records the view and tells the IView; the demo manager also starts the remote stream
     * into the view through TRTCCloud.
     */
    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView videoView) {
        views.put(userId + "#" + streamType, videoView);
        if (view != null) {
            view.onRemoteViewStatusUpdate(userId, true);
        }
    }

    public void remoteUserVideoUnavailable(String userId, int streamType) {
        views.remove(userId + "#" + streamType);
        if (view != null) {
            view.onRemoteViewStatusUpdate(userId, false);
        }
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        trtcCloud.muteRemoteAudio(userId, mute);
    }

    /** The cloud mix is made by the room service; the stand-in's room has no stream to mix. */
    public void updateCloudMixtureParams() {
    }

    public void destroy() {
        views.clear();
        view = null;
    }
}
