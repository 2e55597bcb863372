/*
 * Plays one video from a URL passed as the DATA extra in a SuperPlayerView that can switch to full
 * screen. onCreate binds the views, starts watching the system auto-rotate setting and the
 * accelerometer, installs the player callbacks and then starts playback. The autoRotate flag is
 * shared by the settings observer and the sensor callback, which changes the player's play mode
 * only while the flag is true and the player is not locked. The lifecycle methods pause, resume
 * and re-hide the system bars based on the player's mode and state, and onDestroy releases the
 * player and unregisters both listeners.
 */
package com.velrania.user.module.common.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.Logger;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.server.VideoDataMgr;
import com.tencent.liteav.demo.player.superplayer.VideoModel;
import com.tencent.rtmp.TXLiveBase;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.sensor.OrientationSensorListener;

import java.util.ArrayList;
import java.util.List;

public class VideoShowActivity extends XybActivity {

    private static final String TAG = "VideoShow";

    @BindView(R.id.iv_close)
    ImageView         ivClose;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView   mSuperPlayerView;

    /**
     * The sensor listener, sensor manager and settings observer are created in
     * registerOrientationListener() and released in onDestroy().
     */
    private OrientationSensorListener orientationListener;
    private SensorManager             sensorManager;
    private RotationObserver          rotationObserver;
    /**
     * Mirror of the system auto-rotate switch; starts false and stays false if the setting cannot
     * be read.
     */
    private boolean                   autoRotate = false;
    /**
     * Created on the main thread during construction, so RotationObserver change notifications are
     * delivered there.
     */
    private Handler                   handler2   = new Handler();

    /**
     * data is the video URL that onCreate() reads back and passes to playVideo().
     */
    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }

    private void registerOrientationListener() {
        // 判断有没有旋转开关是否打开
        try {
            // A setting value of 1 means auto-rotate is on; if SettingNotFoundException is thrown,
            // the flag keeps its earlier value.
            autoRotate = (Settings.System.getInt(this.getContentResolver(), Settings.System
                      .ACCELEROMETER_ROTATION) == 1);
            Logger.logDebugIfEnabled(TAG, "mAutoScreen=" + autoRotate);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // 监听旋转开关的变化
        rotationObserver = new RotationObserver(handler2);
        rotationObserver.register();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Orientation 0 selects play mode 2 and orientation 1 selects play mode 1; any other value
        // leaves the mode unchanged.
        orientationListener = new OrientationSensorListener(new OrientationSensorListener.OrientationCallback() {
            @Override
            public void onOrientationChanged(int orientation) {
                Logger.logDebugIfEnabled(TAG, "重力监听：" + orientation);
                if (autoRotate && !mSuperPlayerView.getLockScreen()) {
                    if (orientation == 0) {
                        mSuperPlayerView.switchPlayMode(2);
                    } else if (1 == orientation) {
                        mSuperPlayerView.switchPlayMode(1);
                    }
                }
            }
        });
        // Uses the default accelerometer at the normal rate; the same listener instance is passed
        // to unregisterListener() in onDestroy().
        sensorManager.registerListener(orientationListener,
                  sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                  SensorManager.SENSOR_DELAY_NORMAL);

    }

    private void setPlayerViewCallback() {
        // This only installs the player callbacks: going full screen hides the
        // close button and the system bars, and leaving it shows the button again.
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Logger.logInfo(TAG, "onStartFullScreenPlay");
                if (null != ivClose) {
                    ivClose.setVisibility(View.GONE);
                }
                setImmersiveStatusBar(true, false, 0);
                final View decorView = getWindow().getDecorView();
                if (decorView == null) {
                    return;
                }
                // Versions above Honeycomb and below KitKat get a single visibility call; from
                // KitKat on, the navigation and status bars are hidden in sticky immersive mode,
                // so a swipe shows them only briefly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.GONE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                              | View.SYSTEM_UI_FLAG_FULLSCREEN
                              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                }
            }

            @Override
            public void onStopFullScreenPlay() {
                Logger.logInfo(TAG, "onStopFullScreenPlay");
                if (null != ivClose) {
                    ivClose.setVisibility(View.VISIBLE);
                }
                setImmersiveStatusBar(true, false, 0);

            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onBack() {
                VideoShowActivity.this.finish();
            }

            @Override
            public void onPlayDate(long avgDate, int px) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        // Keeps the display on while this window is visible, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setImmersiveStatusBar(false, false, 0);
        // Must come before registerOrientationListener, since the sensor callback reads mSuperPlayerView.
        ButterKnife.bind(this);
        // If the activity was started without DATA this is null, and playVideo() then falls
        // through to the fileid branch.
        String videoData = getIntent().getStringExtra("DATA");
        registerOrientationListener();
        setPlayerViewCallback();
        playVideo(videoData);
    }

    @Override
    protected void onDestroy() {
        // Assumes onCreate() completed, because sensorManager and rotationObserver are set only in
        // registerOrientationListener().
        super.onDestroy();
        mSuperPlayerView.release();
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
        sensorManager.unregisterListener(orientationListener);
        rotationObserver.unregister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        int playMode = mSuperPlayerView.getPlayMode();
        // In play mode 3 the player keeps going when the activity is paused; in every other mode
        // it is paused.
        if (playMode != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int playState = mSuperPlayerView.getPlayState();
        // Only a player whose play state is 1 is resumed.
        if (playState == 1) {
            Logger.logInfo(TAG, "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();
        }

        // 恢复状态栏
        if (mSuperPlayerView.getPlayMode() == 2) {
            final View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                          | View.SYSTEM_UI_FLAG_FULLSCREEN
                          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a SuperPlayerModel from a new VideoModel that sets only appid, an empty title and
     * videoURL. A non-empty URL is played directly under a fixed quality label, with any
     * multi-quality URLs copied from the model; otherwise a non-empty fileid is used as the video
     * id. playWithModel() is called in every case, even when neither is set.
     */
    private void playVideo(String videoURL) {
        mSuperPlayerView.updatePlayState(3);

        VideoModel model = new VideoModel();
        model.appid = 1400322275;
        model.title = "";
        model.videoURL = videoURL;

        // TXLiveBase gets the same app id as a decimal string before the player model is built.
        TXLiveBase.setAppID(model.appid + "");
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.appId = model.appid;

        if (!TextUtils.isEmpty(model.videoURL)) {
            playerModel.title = model.title;
            playerModel.url = model.videoURL;
            playerModel.qualityName = "原画";

            playerModel.multiURLs = new ArrayList<>();
            List<VideoModel.VideoPlayerURL> multiVideoURLs = model.multiVideoURLs;
            if (null != multiVideoURLs) {
                for (VideoModel.VideoPlayerURL item : multiVideoURLs) {
                    playerModel.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(item.url, item.title));
                }
            }
        } else if (!TextUtils.isEmpty(model.fileid)) {
            playerModel.videoId = new SuperPlayerVideoId();
            playerModel.videoId.fileId = model.fileid;
        }
        mSuperPlayerView.playWithModel(playerModel);

    }


    /**
     * Each change notification for the auto-rotate setting flips autoRotate; register() and
     * unregister() must be paired, as onCreate() and onDestroy() do.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver resolver;

        public RotationObserver(Handler handler) {
            super(handler);
            resolver = getContentResolver();
        }

        //设置监听
        public void register() {
            // Passing false watches only the auto-rotate setting's own URI, not URIs below it.
            resolver.registerContentObserver(Settings.System.getUriFor
                      (Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        //取消监听
        public void unregister() {
            resolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            autoRotate = !autoRotate;
            Logger.logDebugIfEnabled(TAG, "mAutoScreen=" + autoRotate);
        }
    }
}
