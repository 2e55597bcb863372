/*
 * Plays the section built by a CourseVideoNavigator, which is made from the Intent's course id and
 * section, in a SuperPlayerView. The player's progress callback keeps playedSeconds current, and
 * reaching the duration hands control to onSectionEnd, which reports completion once and plays the
 * next section. Leaving through finish reports the position unless completion was already
 * reported, and onDestroy releases the player. playBean, playedSeconds and completeReported are
 * shared by these paths, and each accepted call to play resets them.
 */
package com.velrania.user.module.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvabex.utils.Logger;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.server.VideoDataMgr;
import com.tencent.rtmp.TXLiveBase;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.common.entity.FullVideoPlayBean;
import com.velrania.user.module.web.entity.PlayVideoByXybPlayer;
import com.velrania.user.network.api.StudyTimeApi;
import com.velrania.user.view.impl.CourseVideoNavigator;

/**
 * Full-screen player for the course sections an H5 page hands over ("DATA": PlayVideoByXybPlayer).
 * It starts at the section's saved position, reports the time watched when it is left, reports
 * the section complete when it plays to the end, and then goes on to the course's next section.
 */
public class FullVideoShowActivity extends XybActivity {

    /**
     * Log tag for the debug lines about playback starts and study-time replies.
     */
    private static final String TAG = "FullVideoShow";

    /**
     * The close button is hidden while the player is in its own full-screen mode and shown again
     * when it leaves that mode.
     */
    ImageView ivClose;
    SuperPlayerView mSuperPlayerView;

    /**
     * Created only when DATA is present, and no section plays before it exists.
     */
    private CourseVideoNavigator navigator;
    /**
     * The section now playing. It stays null until play accepts a bean, and until then
     * submitStudyTime returns without sending.
     */
    private FullVideoPlayBean playBean;
    /**
     * Seconds reached in the section being played; the saved position until the player reports.
     */
    private long playedSeconds;
    /**
     * True once the current section has been reported complete or came in already finished. It
     * blocks a second completion report and the position report on finish.
     */
    private boolean completeReported;

    /**
     * Puts data in the DATA extra, which onCreate reads back with the same key.
     */
    public static void startActivity(Activity activity, PlayVideoByXybPlayer data) {
        Intent intent = new Intent(activity, FullVideoShowActivity.class);
        intent.putExtra("DATA", data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setImmersiveStatusBar(false, false, 0);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mSuperPlayerView = (SuperPlayerView) findViewById(R.id.superVodPlayerView);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The small-return, float-window and float-close callbacks are left empty, so those player
        // actions do nothing here.
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                ivClose.setVisibility(View.GONE);
            }

            @Override
            public void onStopFullScreenPlay() {
                ivClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickSmallReturnBtn() {
            }

            @Override
            public void onStartFloatWindowPlay() {
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            // The player's own back control leaves through finish, so the position is reported
            // just as it is for the close button.
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onPlayDate(long currentSecond, int secondDuration) {
                // Stored before the end check, so a completion report carries the final second.
                // With secondDuration 300, any tick at 300 or later ends the section, while a
                // duration of 0 never does.
                playedSeconds = currentSecond;
                // Playing to the end completes the section and moves on to the next one.
                if (secondDuration > 0 && currentSecond >= secondDuration) {
                    onSectionEnd();
                }
            }
        });
        // Without DATA the error is shown and nothing plays, so navigator stays null and no
        // progress callback ends a section.
        PlayVideoByXybPlayer data = (PlayVideoByXybPlayer) getIntent().getSerializableExtra("DATA");
        if (data == null) {
            showIntentDataError();
            return;
        }
        // The navigator holds the course position: it builds the starting section's bean now and
        // hands out the following ones in onSectionEnd.
        navigator = new CourseVideoNavigator(this, this, data.getCourseId(), data.getSection());
        play(navigator.buildPlayBean());
    }

    private void play(FullVideoPlayBean bean) {
        // A null bean, or one with no video URL, is ignored, and the previous section's state
        // stays as it was.
        if (bean == null || TextUtils.isEmpty(bean.getVideoUrl())) {
            return;
        }
        playBean = bean;
        // Starts from the saved position, so finish reports it even if the player never ticks. A
        // seek of 120 gives playedSeconds 120, which is reported as 120000 ms.
        playedSeconds = bean.getSeek();
        // A section already finished is not reported complete again, and leaving it sends no
        // position either.
        completeReported = bean.isStateFinish();
        Logger.logDebugIfEnabled(TAG, "play " + bean.getId() + " from " + bean.getSeek() + "s");
        mSuperPlayerView.updatePlayState(3);
        SuperPlayerModel playerModel = new SuperPlayerModel();
        // The app id is set on the model and also globally through TXLiveBase as a string, before
        // playWithModel starts the stream.
        playerModel.appId = 1400322275;
        TXLiveBase.setAppID(playerModel.appId + "");
        playerModel.title = bean.getTitle();
        playerModel.url = bean.getVideoUrl();
        playerModel.qualityName = "原画";
        mSuperPlayerView.playWithModel(playerModel);
    }

    private void onSectionEnd() {
        // Completion is reported at most once per section, but the move to the next section
        // happens whether or not a report was sent.
        if (!completeReported) {
            completeReported = true;
            submitStudyTime(true);
        }
        // A null result means nothing more plays. The last section's state remains, and the screen
        // stays open.
        FullVideoPlayBean next = navigator.moveToNext();
        if (next != null) {
            play(next);
        }
    }

    /**
     * The server keeps the position in milliseconds, as CourseChapterChildBean.learnTime.
     */
    private void submitStudyTime(boolean complete) {
        // Until a section has played there is no section id to report against.
        if (playBean == null) {
            return;
        }
        // Seconds are converted to milliseconds here, so 95 s is sent as 95000. The reply is only
        // logged, and a failed report is not sent again.
        StudyTimeApi.submitStudyTime(this, this, false, playBean.getId(), playedSeconds * 1000L, complete, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                Logger.logDebugIfEnabled(TAG, "studyTime code=" + response.getCode());
            }
        });
    }

    /**
     * Both the close button and the player's back control end here, so each exit through finish
     * reports the position at most once.
     */
    @Override
    public void finish() {
        // The position is saved when the screen is left before the section ends.
        if (!completeReported) {
            submitStudyTime(false);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player along with the activity, except in play mode 3, where it is left as it
        // is.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the player reports state 1, so a player in any other state is not
        // restarted.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, then clears the VideoDataMgr singleton's video info listener.
        mSuperPlayerView.release();
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }
}
