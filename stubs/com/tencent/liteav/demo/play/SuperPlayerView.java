package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.controller.ITrtcListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the LiteAV demo player's SuperPlayerView. The video engine (native) is not here:
 * nothing is decoded or drawn. The view keeps what the app sets: the model, the play state
 * (1 playing, 2 paused, 4 ended), the play mode (1 window, 2 full screen, 3 floating) and the
 * title, and tells the callback when it enters or leaves full screen.
 */
public class SuperPlayerView extends FrameLayout {

    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onBack();

        void onPlayDate(long playStartTime, int playDuration);
    }

    private final TXCloudVideoView videoView;
    private OnSuperPlayerViewCallback callback;
    private ITrtcListener trtcListener;
    private SuperPlayerModel model;
    private int playState = PLAYSTATE_END;
    private int playMode = PLAYMODE_WINDOW;
    private String title = "";
    private String coverUrl;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void setTrtcListener(ITrtcListener listener) {
        this.trtcListener = listener;
    }

    public TXCloudVideoView getTXCloudVideoView() {
        return videoView;
    }

    /**
     * Marks the view as playing at once without loading the model's url, multiURLs or videoId. The
     * demo player starts playing that source here.
     */
    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        this.title = model.title;
        playState = PLAYSTATE_PLAYING;
    }

    public void updatePlayState(int state) {
        this.playState = state;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        switchPlayMode(mode);
    }

    /**
     * Only the full-screen transitions reach the callback. Mode 3 (floating) is just stored: no
     * float window opens and onStartFloatWindowPlay is never called, unlike the demo player, which
     * does both.
     */
    public void switchPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        int old = playMode;
        playMode = mode;
        if (callback != null) {
            if (mode == PLAYMODE_FULLSCREEN) {
                callback.onStartFullScreenPlay();
            } else if (old == PLAYMODE_FULLSCREEN) {
                callback.onStopFullScreenPlay();
            }
        }
    }

    /** The screen is never locked: the lock is a control of the player's full-screen skin. */
    public boolean getLockScreen() {
        return false;
    }

    public void onPause() {
        if (playState == PLAYSTATE_PLAYING) {
            playState = PLAYSTATE_PAUSE;
        }
    }

    public void onResume() {
        if (playState == PLAYSTATE_PAUSE) {
            playState = PLAYSTATE_PLAYING;
        }
    }

    public void stopPlay() {
        playState = PLAYSTATE_END;
    }

    public void resetPlayer() {
        stopPlay();
        model = null;
    }

    public void release() {
        resetPlayer();
    }

    public void updateTitle(String title) {
        this.title = title;
    }

    /** The cover picture shown before the video starts. */
    public void setDorvabexData(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
