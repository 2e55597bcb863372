package com.tencent.trtc;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Tencent TRTC's TRTCCloud, the real-time audio/video engine (native, with Tencent's
 * servers), which is not here. It keeps which remote users' video and audio are muted.
 */
public class TRTCCloud {

    private static TRTCCloud instance;
    private final Set<String> mutedVideo = new HashSet<>();
    private final Set<String> mutedAudio = new HashSet<>();

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    /**
     * Only records the user as muted, whereas the real TRTCCloud stops playing that remote user's
     * video.
     */
    public void muteRemoteVideoStream(String userId, boolean mute) {
        if (mute) {
            mutedVideo.add(userId);
        } else {
            mutedVideo.remove(userId);
        }
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedAudio.add(userId);
        } else {
            mutedAudio.remove(userId);
        }
    }
}
