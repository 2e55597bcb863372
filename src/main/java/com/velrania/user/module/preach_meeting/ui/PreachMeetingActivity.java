/*
 * Shows one briefing session: a video player above a pager of tabs, playing either a live stream
 * joined as an audience member or a preview or recorded video, depending on the detail's status.
 * onCreate reads the "ID" and optional "DATA" extras, wires the player, user-event, broadcast,
 * orientation and keyboard listeners, then asks the presenter for the detail. setDetail builds the
 * tabs on the first non-silent call and picks the playback path from the status. Live start and
 * end notices arrive as broadcasts parsed on a background executor and are posted to handler4,
 * which reloads the detail or tears the room down. The stored timestamps become duration reports
 * in onDestroy, which also releases everything onCreate registered.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.easeui.EaseConstants;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.KeyboardHeightHelper;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.flycotablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.controller.ITrtcListener;
import com.tencent.liteav.demo.player.server.VideoDataMgr;
import com.tencent.liteav.demo.player.superplayer.VideoModel;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.VideoConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.preach.api.CareerTalkConfirmApi;
import com.velrania.user.preach.api.VideoInfoApi;
import com.velrania.user.preachmeeting.contract.PreachMeetingDetailPresenter;
import com.velrania.user.preachmeeting.contract.PreachMeetingDetailView;
import com.velrania.user.preachmeeting.presenter.PreachMeetingDetailPresenterImpl;
import com.velrania.user.sensor.OrientationSensorListener;
import com.velrania.user.module.buried_data.tracking.EventReporter;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;
import com.velrania.user.module.preach_meeting.entity.DetailForCodeBean;
import com.velrania.user.module.preach_meeting.entity.PreachMeetingDetailBean;
import com.velrania.user.module.preach_meeting.entity.VideoInfoBean;
import com.velrania.user.module.preach_meeting.view.MeetingExpShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class PreachMeetingActivity extends XybActivity implements PreachMeetingDetailView {

    private static final String TAG = "PreachMeetingActivity";
    @BindView(R.id.iv_back_go)
    ImageView ivBackGo;//返回按钮
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;
    /**
     * Created in onCreate and used for every loadDetail call; its results come back through
     * setDetail.
     */
    private PreachMeetingDetailPresenter presenter;
    /**
     * Taken from the "ID" extra. It is also the live room number, so initTRTCSdk needs it to parse
     * as an int.
     */
    private String meetingId;
    private List<Fragment> fragments;
    private String[] tabTitles;
    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * The four fragment fields are filled only by a non-silent setDetail call. jobFragment stays
     * null unless the detail reports an experience package, and the null checks elsewhere depend
     * on that.
     */
    private BriefingNotesFragment briefingNotesFragment;//tab里面的fragment
    private ChatInteractionFragment chatFragment;
    private CompanyIntroductionFragment companyFragment;//tab里面的fragment
    private JobExperiencePackageFragment jobFragment;

    // 腾讯视频：
    private TRTCCloud trtcCloud;
    /**
     * The room parameters, manager and remote user manager are all built inside the video-info
     * success callback of initTRTCSdk. Until then they are null.
     */
    private TRTCCloudDef.TRTCParams trtcParams;
    private TRTCCloudManager trtcManager;
    private TRTCRemoteUserManager remoteUserManager;
    /**
     * Optional "DATA" extra. When it is null, setDetail shows no share dialog.
     */
    private DetailForCodeBean detailForCode;
    /**
     * Latest detail from the presenter. The status rules in onDestroy, the broadcast handler and
     * playVideo all read this field, not a parameter.
     */
    private PreachMeetingDetailBean detail;
    private Gson gson;
    /**
     * Last user passed to onVideoChange. The player's start and stop controls mute or unmute this
     * user, so it is null until the first video event arrives.
     */
    private String remoteUserId;
    /**
     * Read by the check posted 3 seconds after the video info loads: if no host video has shown up
     * by then, the player shows the stopped state.
     */
    private boolean videoAvailable;
    /**
     * Kept so onDestroy can unregister the same observable from RxBus under "USER_EVENT".
     */
    private Observable<RxUser> userEvents;
    private SensorManager sensorManager;
    private OrientationSensorListener orientationListener;
    private RotationObserver rotationObserver;
    /**
     * Mirrors the system auto-rotate setting. Orientation changes switch the play mode only while
     * it is true.
     */
    private boolean autoRotateEnabled = false;//默认是不开启自动旋转的
    /**
     * Wall-clock millisecond stamps that onDestroy turns into durations. liveStartTime and
     * replayStartTime stay 0 until live or replay playback begins, and a 0 skips the matching
     * report.
     */
    private long enterTime, liveStartTime, replayStartTime;
    /**
     * Receives the session broadcasts registered in registerMessageReceiver. Each message is a
     * JSON string in the "message" extra whose "type" selects between a status change and a chat
     * notice.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // JSON parsing runs off the main thread. onLiveStarted and onLiveEnded then post their
            // work to handler4, so the player and room calls run on the thread that created the
            // activity.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String msgdata = intent.getStringExtra("message");
                        JSONObject jsonObject = new JSONObject(msgdata);
                        String type = jsonObject.optString("type");
                        //直播开始和结束
                        if ("new-video-talk".equals(type)) {
                            // A talkStatus of -1 is skipped. Otherwise a change is acted on only
                            // when it differs from the loaded status: 0 arriving during a
                            // reservation starts the live flow, and 2 arriving during a live
                            // stream ends it.
                            if (EaseConstants.talkStatus != -1) {
                                if (detail != null) {
                                    int status = CommonUtils.unboxInt(detail.getStatus());//0：直播。1预约。2：回放
                                    if (EaseConstants.talkStatus != status) {
                                        if (EaseConstants.talkStatus == 0) {//直播开始
                                            onLiveStarted();
                                        } else if (EaseConstants.talkStatus == 2) {//结束直播
                                            onLiveEnded();
                                        }
                                    }
                                }
                            }
                        } else if ("notice".equals(type)) {
                            // Created lazily on first use, then reused for later notices.
                            if (gson == null) {
                                gson = new Gson();
                            }
                            WsImBean wsImBean = gson.fromJson(msgdata, WsImBean.class);
                            // Notices count only when they come from the sender held in EaseConstants.hrId. The
                            // content must match one of these exact strings; any other text is
                            // ignored.
                            if (EaseConstants.hrId.equals(wsImBean.getFromId())) {
                                String content = wsImBean.getContent();
                                if ("宣讲会已正式开播".equals(content)) {//开始直播
                                    onLiveStarted();
                                } else if ("宣讲会已结束".equals(content)) {//结束直播
                                    onLiveEnded();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logErrorIfEnabled(TAG, e.toString());
                    }
                }
            });
        }
    };

    /**
     * Opens the session without share data, so no share dialog appears.
     */
    public static void startActivity(Context context, String id) {
        startActivity(context, id, null);
    }


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity, such as a push handler. It sends no "DATA" extra.
     */
    public static void startActivityForPush(Context context, String id) {
        Intent intent = new Intent(context, PreachMeetingActivity.class);
        intent.putExtra("ID", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shown for a reservation that has no preview video URL.
     */
    private void showPendingState() {
        mSuperPlayerView.updatePlayState(6);
    }

    /**
     * Reloads the detail so setDetail sees the new live status and joins the room. The stamp set
     * here is overwritten again when setDetail handles status 0.
     */
    private void onLiveStarted() {
        handler4.post(new Runnable() {
            @Override
            public void run() {
                presenter.loadDetail(meetingId, false, true);
                liveStartTime = DateUtils.currentTimeMillis();
            }
        });
    }

    /**
     * Local video, audio and publishing are switched off before entering because this screen only
     * watches the host. The shared ConfigHelper settings are changed for every later user of them.
     */
    private void enterRoom() {
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();

        trtcManager.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeAuto);// 音量类型为自动
        videoConfig.setEnableVideo(false);
        audioConfig.setEnableAudio(false);
        videoConfig.setPublishVideo(false);
        trtcManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());// 设置耳返
        trtcManager.enterRoom();
    }

    /**
     * Clears the recording flag on the shared audio config before leaving, so that state does not
     * carry into the next session.
     */
    private void exitRoom() {
        ConfigHelper.getInstance().getAudioConfig().setRecording(false);
        trtcManager.exitRoom();
    }

    /**
     * Records the host and whether they have a picture. When video appears, it binds the stream
     * into the player's own TXCloudVideoView and shows the playing state.
     */
    private void onVideoChange(String userId, int streamType, boolean available) {
        videoAvailable = available;

        remoteUserId = userId;

        if (available) {
            TXCloudVideoView tXCloudVideoView = mSuperPlayerView.getTXCloudVideoView();
            remoteUserManager.remoteUserVideoAvailable(userId, streamType, tXCloudVideoView);
            showPlaying();
        } else {
            remoteUserManager.remoteUserVideoUnavailable(userId, streamType);
            // Only a lost sub stream switches the player to the stopped state. Losing the main
            // stream just unbinds it, leaving the 3-second check or onUserExit to update the UI.
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                showStreamStopped();
            }
        }
        // Run after every availability change, whichever branch was taken.
        remoteUserManager.updateCloudMixtureParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preach_meeting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
        setImmersiveStatusBar(false, false, 0);
        ButterKnife.bind(this);
        meetingId = getIntent().getStringExtra("ID");
        // May be null, for example when the screen is opened through startActivityForPush or the
        // two-argument startActivity.
        detailForCode = (DetailForCodeBean) getIntent().getSerializableExtra("DATA");
        presenter = new PreachMeetingDetailPresenterImpl(this, this);
        // 申请存储权限
        requestStoragePermission();
//监听用户事件
        subscribeUserEvents();
//监听视频播放状态的回调
        initPlayerCallback();
//赋值聊天相关属性：宣讲会id和uid
        initChatConfig();
//注册消息广播
        registerMessageReceiver();
//横竖屏监听器：设置横屏幕还是竖屏
        initOrientationListener();
//键盘显隐监听
        addEventListener(new KeyboardHeightHelper.KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                if (chatFragment != null) {
                    chatFragment.setHrFilterHidden(keyboardVisible);
                }
            }
        });
//       请求会议简介和详情
        presenter.loadDetail(meetingId, true, false);
        // Start of viewing time. onDestroy uses it only for a reservation (status 1).
        enterTime = DateUtils.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("USER_EVENT", userEvents);
        mSuperPlayerView.release();
        // The reset is skipped in play mode 3, the same mode onPause leaves playing.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
        // trtcManager and remoteUserManager are created together in initTRTCSdk, so a non-null
        // manager means both can be torn down.
        if (trtcManager != null) {
            exitRoom();
            trtcManager.destroy();
            remoteUserManager.destroy();
        }
        // Sent on every exit, whatever the status. Its result is ignored.
        CareerTalkConfirmApi.confirm(this, this, false, meetingId, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> responseBean) {
            }
        });
        // Pairs with the registration made in onCreate through registerMessageReceiver. The sensor
        // listener and the rotation observer are released the same way.
        unregisterReceiver(messageReceiver);
        sensorManager.unregisterListener(orientationListener);
        rotationObserver.unregister();

        // Reports depend on the last loaded status. Nothing is reported if the detail never
        // loaded.
        if (detail != null) {
            long now = DateUtils.currentTimeMillis();
            int status = CommonUtils.unboxInt(detail.getStatus());
            // Durations are whole seconds, truncated: entering at 10:00:00 and leaving at 10:02:45
            // reports 165. liveStartTime is 0 when no live stream started or onLiveEnded
            // already reported it.
            if (status == 0) {
                // For a live session, one report carries the browse count and the live duration is
                // sent as two events. Because onLiveEnded resets liveStartTime after reporting,
                // the same live time is never sent twice.
                EventReporter.reportEnterpriseSpeech(context, 11, detail.getEnterpriseId(), meetingId, null, (int) CommonUtils.unboxLong(detail.getBrowseIngNum()));
                if (liveStartTime > 0) {
                    int duration = (int) ((now - liveStartTime) / 1000);
                    EventReporter.reportEnterpriseSpeech(context, 13, detail.getEnterpriseId(), meetingId, null, duration);
                    EventReporter.reportEnterpriseSpeech(context, 14, detail.getEnterpriseId(), meetingId, null, duration);
                }
            } else if (status == 1) {
                // A reservation reports the whole time since onCreate. Leaving 90 seconds after
                // entering sends 90.
                int duration = (int) ((now - enterTime) / 1000);
                EventReporter.reportEnterpriseSpeech(context, 5, detail.getEnterpriseId(), meetingId, null, duration);
            } else if (status == 2) {
                // Only the time since a replay began counts, so a replay with no URL still reports
                // from the moment setDetail saw status 2.
                if (replayStartTime > 0) {
                    int duration = (int) ((now - replayStartTime) / 1000);
                    EventReporter.reportEnterpriseSpeech(context, 17, detail.getEnterpriseId(), meetingId, null, duration);
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayState());
        // 切后台要暂停
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a player whose state is 1 is resumed.
        if (mSuperPlayerView.getPlayState() == 1) {
            Logger.logInfo(TAG, "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }

        //重新设置状态栏
        if (mSuperPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            // With no decor view there is nothing to restyle, so the method returns early.
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN//全屏显示
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏下导航的底部隐藏式按键
                );
            }
        }
    }

    @OnClick(R.id.iv_back_go)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setDetail(PreachMeetingDetailBean detail, boolean silence) {
//赋值this.detail
        this.detail = detail;
        // A non-silent call builds the share dialog, pager and tabs. A silent call only refreshes
        // the briefing tab, and both paths then restart playback from the new status.
        if (!silence) {
            mSuperPlayerView.setDorvabexData(detail.getPicUrl());
            fragments = new ArrayList<>();
//宣讲会简介
            briefingNotesFragment = BriefingNotesFragment.newInstance(meetingId, detail);
//用户聊天互动
            chatFragment = new ChatInteractionFragment();
//公司介绍
            companyFragment = CompanyIntroductionFragment.newInstance(meetingId, detail);
//添加到宣讲会相关的tab
            fragments.add(briefingNotesFragment);
            fragments.add(chatFragment);
            fragments.add(companyFragment);
            // The fourth tab and its fragment exist only when the detail has an experience
            // package. Titles and fragments must stay the same length and order for the adapter.
            if (CommonUtils.unboxBoolean(detail.getHasExpBag())) {
                tabTitles = new String[]{getString(R.string.briefing_notes), getString(R.string.chat_interaction), getString(R.string.company_introduction),
                        getString(R.string.job_experience_package)};
                jobFragment = JobExperiencePackageFragment.newInstance(meetingId, detail);
                fragments.add(jobFragment);
            } else {
                tabTitles = new String[]{getString(R.string.briefing_notes), getString(R.string.chat_interaction), getString(R.string.company_introduction)};
            }
            pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            // With a limit of 3, all four pages stay alive, so their fragment fields stay valid
            // while the user switches tabs.
            viewpager.setOffscreenPageLimit(3);
            viewpager.setAdapter(pagerAdapter);
            tabs.setViewPager(viewpager);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page loads are deferred until the tab is selected. Index 3 is reached only
                    // when the experience tab exists, so jobFragment is non-null there.
                    if (position == 1) {
                        chatFragment.resetIfEmpty();
                    } else if (position == 2) {
                        companyFragment.loadCompanyDetail();
                    } else if (position == 3) {
                        jobFragment.loadInviters();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
//展示分享dialog
            showMeetingShareDialog(detailForCode);
            EventReporter.reportEnterpriseSpeech(context, 1, detail.getEnterpriseId(), meetingId, null, 0);
        } else {
            if (briefingNotesFragment != null) {
                briefingNotesFragment.updateDetail(detail);
            }
        }
        // Whatever was playing stops first, so switching from reservation to live does not leave
        // the preview running.
        mSuperPlayerView.stopPlay();
        int status = CommonUtils.unboxInt(detail.getStatus());//0：直播。1预约。2：回放
        //直播
        if (status == 0) {
            // The live duration counts from here. onLiveEnded or onDestroy reports it.
            liveStartTime = DateUtils.currentTimeMillis();
//初始化腾讯视频（播放直播）
            initTRTCSdk(detail);
            EventReporter.reportEnterpriseSpeech(context, 10, this.detail.getEnterpriseId(), meetingId, null, 0);
            //预约
        } else if (status == 1) {
//返回预约视频的链接
            String preVideoUrl = detail.getPreVideoUrl();
            // A reservation plays its preview video if one exists, otherwise it shows the pending
            // state.
            if (StringUtils.hasText(preVideoUrl)) {
                playVideo(detail, preVideoUrl);
            } else {
                showPendingState();
            }
            //回放
        } else {
            // This branch covers every status other than 0 and 1, but only status 2 starts the
            // replay timer. Any status shows state 7 when it has no recorded URL.
            if (status == 2) {
                replayStartTime = DateUtils.currentTimeMillis();
            }
//            返回回放
            String recordVideoUrl = detail.getRecordVideoUrl();
//            判断有无回放
            if (StringUtils.hasText(recordVideoUrl)) {
                playVideo(detail, recordVideoUrl);
            } else {
                mSuperPlayerView.updatePlayState(7);
            }
        }
    }

//    监听用户事件：刷新详情或关闭宣讲会
    private void subscribeUserEvents() {
        // Must pair with the unregister in onDestroy, which uses the same "USER_EVENT" key and
        // this observable.
        userEvents = RxBus.getInstance().register("USER_EVENT");
        userEvents.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser rxUser) {
                // Only event types 6 and 7 are handled; any other type is ignored.
                switch (rxUser.getEventType()) {
                    // On the first tab, a full detail reload runs only when the experience tab
                    // exists. On the experience tab, only its inviter list is reloaded.
                    case 6:
                        if (tabs != null && tabs.getCurrentTab() == 0 && jobFragment != null) {
                            presenter.loadDetail(meetingId, true, true);
                        } else if (tabs != null && tabs.getCurrentTab() == 3 && jobFragment != null) {
                            jobFragment.loadInviters();
                        }
                        break;
                    // Type 7 closes this screen.
                    case 7:
                        PreachMeetingActivity.this.finish();
                        break;
                }
            }
        });
    }

    private void initOrientationListener() {
        try {
            // A value of 1 means auto-rotate is on. If the setting is missing, the default of
            // false is kept.
            int screen = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            autoRotateEnabled = (screen == 1);
            Logger.logDebugIfEnabled(TAG, "mAutoScreen=" + autoRotateEnabled);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Uses handler4, so change callbacks arrive on the same thread as the live start and end
        // work.
        rotationObserver = new RotationObserver(handler4);
        rotationObserver.register();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new OrientationSensorListener(new OrientationSensorListener.OrientationCallback() {

            @Override
            public void onOrientationChanged(int rotation) {
                Logger.logDebugIfEnabled(TAG, "重力监听：" + rotation);
                // Rotation 0 selects play mode 2 and rotation 1 selects mode 1, and any other
                // value is ignored. Nothing changes while auto-rotate is off or the player's
                // screen lock is on.
                if (autoRotateEnabled) {
                    //如果不是锁屏状态
                    if (!mSuperPlayerView.getLockScreen()) {
                        if (rotation == 0) {
                            mSuperPlayerView.switchPlayMode(2);
                        } else if (1 == rotation) {
                            mSuperPlayerView.switchPlayMode(1);
                        }
                    }
                }
            }
        });
        // Unregistered in onDestroy with the same listener instance.
        sensorManager.registerListener(orientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void initPlayerCallback() {
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Logger.logInfo(TAG, "onStartFullScreenPlay");
                if (tabs != null) {
                    tabs.setVisibility(View.GONE);
                }
                if (viewpager != null) {
                    viewpager.setVisibility(View.GONE);
                }
                if (ivBackGo != null) {
                    ivBackGo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStopFullScreenPlay() {
                Logger.logInfo(TAG, "onStopFullScreenPlay");
                setImmersiveStatusBar(false, false, 0);
                if (tabs != null) {
                    tabs.setVisibility(View.VISIBLE);
                }
                if (viewpager != null) {
                    viewpager.setVisibility(View.VISIBLE);
                }
                if (ivBackGo != null) {
                    ivBackGo.setVisibility(View.VISIBLE);
                }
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
                finish();
            }

            @Override
            public void onPlayDate(long playStartTime, int playDuration) {

            }
        });
    }

    /**
     * Watches the system auto-rotate setting so autoRotateEnabled follows the user's changes while
     * the screen is open.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver resolver;

        public RotationObserver(Handler handler) {
            super(handler);
            resolver = getContentResolver();
        }

        public void register() {
            resolver.registerContentObserver(Settings.System.getUriFor(
                    Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void unregister() {
            resolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The flag is flipped on each notification instead of re-reading the setting, so it
            // stays correct only if it matched the setting when the observer registered.
            autoRotateEnabled = !autoRotateEnabled;
            Logger.logDebugIfEnabled(TAG, "mAutoScreen=" + autoRotateEnabled);
        }
    }

    private void showPlaying() {
        mSuperPlayerView.updatePlayState(1);
    }

    private void showStreamStopped() {
        mSuperPlayerView.updatePlayState(5);
    }

    /**
     * The "DATA" extra is added only when share data is given, which is what lets
     * getSerializableExtra in onCreate return null.
     */
    public static void startActivity(Context context, String id, DetailForCodeBean detailForCode) {
        Intent intent = new Intent(context, PreachMeetingActivity.class);
        intent.putExtra("ID", id);
        if (detailForCode != null) {
            intent.putExtra("DATA", detailForCode);
        }
        context.startActivity(intent);
    }

    // 申请存储权限(android 6.0以上)
    private void requestStoragePermission() {
        // Below Android 6.0, storage permission is granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                // Request code 100 identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
            }
        }
    }

    private void registerMessageReceiver() {
        // This action must match the one used by the sender of the session broadcasts, or
        // messageReceiver never fires.
        IntentFilter intentFilter = new IntentFilter("com.xch.servicecallback.content");
        // From Android 8.0 the flags overload is used, marking the receiver as not exported so
        // only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(messageReceiver, intentFilter);
        }
    }

    /**
     * Waits 3 seconds, then leaves and destroys the room if one exists, shows state 7 and reports
     * the live duration. For example, a start stamp 600,000 ms earlier reports 600.
     */
    private void onLiveEnded() {
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (trtcManager != null) {
                    exitRoom();
                    trtcManager.destroy();
                    remoteUserManager.destroy();
                }
                if (mSuperPlayerView != null) {
                    mSuperPlayerView.updatePlayState(7);
                }
                if (liveStartTime > 0) {
                    long now = DateUtils.currentTimeMillis();
                    int duration = (int) ((now - liveStartTime) / 1000);
                    EventReporter.reportEnterpriseSpeech(context, 13, detail.getEnterpriseId(), meetingId, null, duration);
                    EventReporter.reportEnterpriseSpeech(context, 14, detail.getEnterpriseId(), meetingId, null, duration);
                    // Resetting to 0 keeps onDestroy from reporting the same live time again.
                    liveStartTime = 0;
                }
            }
        }, 3000);
    }

//region 腾讯视频
//        显示房间登录失败
    private void showRoomFailed() {
        mSuperPlayerView.updatePlayState(5);
    }

    /**
     * Shares the session id and the current user's uid with the chat module through static fields,
     * so the chat tab can read them.
     */
    private void initChatConfig() {
        EaseConstants.meetingId = meetingId;
        EaseConstants.currentUserId = UserSession.getUid(context);
    }

    /**
     * Both callers pass a non-empty URL, so the URL branch always builds the model, with a single
     * "原画" quality plus any multi-resolution entries copied over.
     */
    private void playVideo(PreachMeetingDetailBean detail, String videoURL) {
        // Shows state 3 before the model is handed to the player.
        mSuperPlayerView.updatePlayState(3);
//视频模型:appid,视频名字
        VideoModel videoModel = new VideoModel();
        videoModel.appid = 1400322275;
        videoModel.title = detail.getName();
//设置播放页的数据源
        videoModel.videoURL = videoURL;
        //super player 加入 appid
        TXLiveBase.setAppID("" + videoModel.appid);
//播放模型：Uri或fileid 也可以兼容多分辨率
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = videoModel.appid;
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            model.title = videoModel.title;
            model.url = videoModel.videoURL;
            model.qualityName = "原画";
//            从多分辨率url索引：也只是取出了两个参数
            model.multiURLs = new ArrayList<>();
            List<VideoModel.VideoPlayerURL> multiVideoURLs = videoModel.multiVideoURLs;
            if (multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL srcModel : multiVideoURLs) {
                    SuperPlayerModel.SuperPlayerURL destModel = new SuperPlayerModel.SuperPlayerURL(srcModel.url, srcModel.title);
                    model.multiURLs.add(destModel);
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            model.videoId = new SuperPlayerVideoId();
            model.videoId.fileId = videoModel.fileid;
        }

        //播放器界面展示
        mSuperPlayerView.playWithModel(model);
        // Reports depend on this.detail, which setDetail has already set to the same object the
        // callers pass in.
        int status = CommonUtils.unboxInt(this.detail.getStatus());
        if (status == 1) {
            EventReporter.reportEnterpriseSpeech(context, 4, this.detail.getEnterpriseId(), meetingId, null, 0);
        } else if (status == 2) {
            EventReporter.reportEnterpriseSpeech(context, 15, this.detail.getEnterpriseId(), meetingId, null, 0);
        }
    }

    /**
     * Created when the activity is constructed, so its posts run on the thread that constructed
     * it. The broadcast, rotation and live-room code all go through it.
     */
    private Handler handler4 = new Handler();

    /**
     * Joining is asynchronous. It first fetches the user id and signature for the room, then
     * builds a fresh manager and enters the room from the success callback.
     */
    private void initTRTCSdk(PreachMeetingDetailBean detail) {
        Log.e(TAG, "enter initTRTCSDK ");
        trtcCloud = TRTCCloud.sharedInstance(this);
//        播放直播
        String strRoomId = meetingId;
        VideoInfoApi.getVideoInfo(this, this, false, strRoomId, new HttpCallback<XybJavaResponseBean<VideoInfoBean>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<VideoInfoBean> responseBean) {
                // Any code other than 200 goes to the shared error handler, and no room is joined.
                if (responseBean.getCode() != 200) {
                    ResponseErrorHandler.handleError(context, responseBean);
                } else {
                    mSuperPlayerView.updatePlayState(3);
                    // If no host video has arrived 3 seconds after loading begins, the stopped
                    // state is shown. onVideoChange shows the playing state if video arrives
                    // later.
                    handler4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!videoAvailable) {
                                showStreamStopped();
                            }
                        }
                    }, 3000);
                    mSuperPlayerView.updateTitle(PreachMeetingActivity.this.detail.getName());
                    //设置播放页的控制事件
                    mSuperPlayerView.setTrtcListener(new ITrtcListener() {
                        @Override
                        public void onStart() {
                            // Playing and pausing are done by muting the remote user's video and
                            // audio, not by leaving the room.
                            trtcCloud.muteRemoteVideoStream(remoteUserId, false);
                            trtcCloud.muteRemoteAudio(remoteUserId, false);
                        }

                        @Override
                        public void onStop() {
                            trtcCloud.muteRemoteVideoStream(remoteUserId, true);
                            trtcCloud.muteRemoteAudio(remoteUserId, true);
                        }
                    });
                    VideoInfoBean videoInfoBean = responseBean.getData();
                    String strUserId = videoInfoBean.getUserId();
                    String strUserSig = videoInfoBean.getUserSig();
                    // The room number is the session id parsed as an int, so a non-numeric id
                    // throws here.
                    int roomId = Integer.parseInt(strRoomId);
                    int sdkIdInt = 1400322275;
                    trtcParams = new TRTCCloudDef.TRTCParams(sdkIdInt, strUserId, strUserSig, roomId, "", "");
                    // Joins as an audience member, matching the disabled local capture in
                    // enterRoom.
                    trtcParams.role = TRTCCloudDef.TRTCRoleAudience;//直播身份-观众
                    // trtcManager exists only after this request succeeds. That is why onDestroy
                    // and onLiveEnded check it for null before tearing down.
                    if (trtcManager != null) {
                        exitRoom();
                        trtcManager.destroy();
                        remoteUserManager.destroy();
                    }
                    // Any earlier manager has already been destroyed, so only one room connection
                    // is live at a time.
                    trtcManager = new TRTCCloudManager(context, trtcCloud, trtcParams, 1);
                    trtcManager.setViewListener(new TRTCCloudManager.IView() {
                        @Override
                        public void onMuteLocalVideo(boolean mute) {

                        }

                        @Override
                        public void onSnapshotLocalView(Bitmap bmp) {

                        }

                        @Override
                        public void onStartLinkMic() {

                        }

                        @Override
                        public void onAudioVolumeEvaluationChange(boolean enable) {

                        }
                    });
                    trtcManager.setTRTCListener(new TRTCCloudManagerListener() {
                        @Override
                        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                            // Any SDK error leaves the room and shows the failed state.
                            Toast.makeText(context, "onError: " + errorMsg + "[" + errorCode + "]", Toast.LENGTH_SHORT).show();
                            exitRoom();
                            showRoomFailed();
                        }

                        @Override
                        public void onEnterRoom(long result) {
                            // A negative result means the room could not be joined.
                            if (result >= 0) {
                                Toast.makeText(context, "加入直播成功", Toast.LENGTH_SHORT).show();
                                remoteUserManager.updateCloudMixtureParams();
                            } else {
                                showRoomFailed();
                                Toast.makeText(context, "加入直播失败，点击重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onExitRoom(int reason) {

                        }

                        @Override
                        public void onUserEnter(String userId) {
                            showPlaying();
                        }

                        @Override
                        public void onUserExit(String userId, int reason) {
                            // When the detail names a host, only that host leaving stops the
                            // stream. With no host id, any user leaving stops it.
                            String hostId = null;
                            if (PreachMeetingActivity.this.detail != null) {
                                Logger.logDebugIfEnabled("liveV", "企业id:" + PreachMeetingActivity.this.detail.getEnterpriseId());
                                Logger.logDebugIfEnabled("liveV", "后端返回的主播id:" + PreachMeetingActivity.this.detail.getUserId());
                                hostId = PreachMeetingActivity.this.detail.getUserId();
                            }
                            if (StringUtils.hasText(hostId)) {
                                if (userId.equals(hostId)) {
                                    showStreamStopped();
                                } else {
                                    Logger.logDebugIfEnabled("liveV", "紧急警报，有主播退出，主播id：" + userId);
                                }
                            } else {
                                showStreamStopped();
                            }
                        }

                        @Override
                        public void onUserVideoAvailable(String userId, boolean available) {
                            Logger.logDebugIfEnabled("liveV", "主播id:" + userId + "，是否有画面:" + available);
                            String hostId = null;
                            if (PreachMeetingActivity.this.detail != null) {
                                Logger.logDebugIfEnabled("liveV", "企业id:" + PreachMeetingActivity.this.detail.getEnterpriseId());
                                Logger.logDebugIfEnabled("liveV", "后端返回的主播id:" + PreachMeetingActivity.this.detail.getUserId());
                                hostId = PreachMeetingActivity.this.detail.getUserId();
                            }
                            // hostId may be null here, and equals then returns false, so only a
                            // log line is written.
                            if (!userId.equals(hostId)) {
                                Logger.logDebugIfEnabled("liveV", "紧急警报，有主播乱入了，主播id：" + userId);
                            }
                            // With a known host, only the host's video is bound to the player and
                            // other users' audio is muted. With no host id, any user's video is
                            // used.
                            if (StringUtils.hasText(hostId)) {
                                if (userId.equals(hostId)) {
                                    onVideoChange(hostId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);
                                } else {
                                    remoteUserManager.muteRemoteAudio(userId, true);
                                }
                            } else {
                                onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);

                            }
                        }

                        @Override
                        public void onUserSubStreamAvailable(String userId, boolean available) {
                            Logger.logDebugIfEnabled("liveV", "主播id:" + userId + "，是否有画面:" + available);
                            String hostId = null;
                            if (PreachMeetingActivity.this.detail != null) {
                                Logger.logDebugIfEnabled("liveV", "企业id:" + PreachMeetingActivity.this.detail.getEnterpriseId());
                                Logger.logDebugIfEnabled("liveV", "后端返回的主播id:" + PreachMeetingActivity.this.detail.getUserId());
                                hostId = PreachMeetingActivity.this.detail.getUserId();
                            }
                            if (!userId.equals(hostId)) {
                                Logger.logDebugIfEnabled("liveV", "紧急警报，有主播乱入了，主播id：" + userId);
                            }
                            // Same host rule as the main stream, applied to the sub stream.
                            if (StringUtils.hasText(hostId)) {
                                if (userId.equals(hostId)) {
                                    onVideoChange(hostId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, available);
                                } else {
                                    remoteUserManager.muteRemoteAudio(userId, true);
                                }
                            } else {
                                onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, available);

                            }
                        }

                        @Override
                        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {

                        }

                        @Override
                        public void onDisConnectOtherRoom(int errCode, String errMsg) {

                        }

                        @Override
                        public void onUserAudioAvailable(String userId, boolean available) {
                            Logger.logDebugIfEnabled("liveV", "声音进来了：主播id：" + userId + "，画面：" + available);
                        }

                        @Override
                        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

                        }

                        @Override
                        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

                        }

                        @Override
                        public void onRecvCustomCmdMsg(String s, int cmdId, int i1, byte[] bytes) {

                        }

                        @Override
                        public void onRecvSEIMsg(String s, byte[] bytes) {

                        }

                        @Override
                        public void onStatistics(TRTCStatistics trtcStatistics) {

                        }

                        @Override
                        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {

                        }

                        @Override
                        public void onAudioEffectFinished(int i, int i1) {
                            Toast.makeText(context, "effect id = " + i + " 播放结束 code = " + i1, Toast.LENGTH_SHORT).show();
                        }
                    });
        // Initialized only after the listeners are set, so no early callback is lost.
        trtcManager.initTRTCManager(false, true, true);// 初始化sdk实时音视频模块
        trtcManager.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeAuto);
        trtcManager.enableAudioHandFree(true);
        // getRemoteUserViewById returns null, so remote video is bound only through onVideoChange,
        // which passes the player's view directly.
        remoteUserManager = new TRTCRemoteUserManager(trtcCloud, new TRTCRemoteUserManager.IView() {
            @Override
            public TXCloudVideoView getRemoteUserViewById(String userId, int streamType) {
                return null;
            }

            @Override
            public void onSnapshotRemoteView(Bitmap bitmap) {

            }

            @Override
            public void onRemoteViewStatusUpdate(String userId, boolean available) {

            }
        }, false);
        Log.e(TAG, "exit initTRTCSDK ");
        // Entering comes last, after the manager and remote user manager exist, because room
        // callbacks use remoteUserManager.
        enterRoom();
                }
            }
        });
    }
    // endregion


    private void showMeetingShareDialog(DetailForCodeBean detailForCode) {
        // Only share data of type 1 opens the dialog; anything else, or null, shows nothing.
        if (detailForCode != null) {
            if (detailForCode.getType() == 1) {
                MeetingExpShareDialog dialog = new MeetingExpShareDialog(context);
                dialog.showSuccess(detailForCode);
                dialog.setClaimListener(new MeetingExpShareDialog.ClaimListener() {
                    @Override
                    public void onClaim() {
                        // Claiming switches to tab index 3, the experience package tab, which
                        // setDetail adds only when the detail has an experience package.
                        tabs.setCurrentTab(3);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }
}
