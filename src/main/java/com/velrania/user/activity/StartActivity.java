/*
 * Shows the splash screen while it fetches hot-patch information and the start advert, then routes
 * the user onward after a wait of at least three seconds. The advert request's onFinish chooses
 * the destination: the guide on first launch, profile editing for a logged-in user without a
 * nickname, and otherwise the home or main screen, optionally through StartAdActivity. advertInfo
 * is the state shared between the advert response and the routing methods. Patch checking runs
 * independently: a newer patch for the installed version code is downloaded, recorded in
 * HotPatchDao and loaded. Each route hands a sleeping Runnable to TaskExecutor, which then starts
 * the next activity and finishes this one.
 */
package com.velrania.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvabex.thread.TaskExecutor;
import com.dorvabex.autolayout.AutoLayoutActivity;
import com.dorvabex.utils.AppUtils;
import com.dorvabex.utils.PrefUtils;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.config.AppConstants;
import com.velrania.user.config.GuideKeys;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.StartAd;
import com.velrania.user.db.dao.HotPatchDao;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbHotPatchInfo;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.HotPatchApi;
import com.velrania.user.net.StartAdApi;
import com.velrania.user.utils.HotPatchUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 完成一些初始化的功能，然后跳转到相应的Activity:
 * 1.如果是首次使用该程序，跳转到引导界面
 * 2.如果不是首次使用，根据登录状态跳转到相应的界面
 */
public class StartActivity extends AutoLayoutActivity {
    /**
     * Kept so that anonymous callbacks and Runnables can use this activity as their Context.
     */
    private Context activityContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        activityContext = this;
        // Started before the advert request and never awaited, so routing does not depend on the
        // patch result.
        loadHotPatch();
        StartAdApi.getStartAd(activityContext, new ResponseCallback<BaseResponse<StartAd>>(activityContext, false) {
            @Override
            public void onResponse(BaseResponse<StartAd> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // Both the data and its advert_detail must be present. Otherwise
                        // advertInfo stays null and the routes skip the advert.
                        if (response.getData() != null && response.getData().getAdvert_detail() != null) {
                            advertInfo = response.getData().getAdvert_detail();
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Defaults to true, so an install without the stored flag counts as a first
                // launch. enterGuide clears the flag only after its delay.
                boolean isFristLoginApp = PrefUtils.getBoolean(activityContext, AppConstants.SP_NAME,
                        GuideKeys.FIRST_LAUNCH, true);
                if (isFristLoginApp) {
                    enterGuide();
                } else {
                    // 根据登录状态跳转
                    if (UserSession.isLogin(activityContext)
                            && UserSession.getUser(activityContext) != null) {
                        // A logged-in user with an empty nickname is sent to complete the profile
                        // before reaching home.
                        if (StringUtils.isEmpty(UserSession.getUser(activityContext).getNickname())) {
                            enterPersonEdit();
                        } else {
                            enterHome2();
                        }
                    } else {
                        // Reached when either the login flag or the stored user is missing.
                        enterMain();
                    }
                }
            }
        });
    }

    /**
     * 加载热更新，检查服务端是否有大版本有补丁更新，
     * 如果有，检查本地热补丁是否是当前版本，
     * 当前版本的热补丁是否是最新的， 如果本地补丁版本较低，就更新；
     * 或者本地没有这个热更新，就下载，并加载；
     * 如果不是当前版本的，就什么都不做
     */
    private void loadHotPatch() {
        HotPatchApi.getPatchInfo(activityContext, new ResponseCallback<BaseResponse<DbHotPatchInfo>>(activityContext, false) {
            @Override
            public void onResponse(BaseResponse<DbHotPatchInfo> response) {
                // Only state 0 with data is acted on; any other state leaves the installed patch
                // as it is.
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null) {
                            int curAppVersion = AppUtils.getVersionCode(activityContext);
                            // Only a patch built for exactly the installed version code is
                            // considered. For example, a server app_version of 12 with 13
                            // installed is ignored.
                            if (response.getData().getApp_version() == curAppVersion) {
                                HotPatchDao patchDao = new HotPatchDao(activityContext);
                                DbHotPatchInfo patchInfo = patchDao.getPatchInfo(curAppVersion);
                                if (patchInfo != null) {
                                    // Downloads only when the server patch is newer. For example,
                                    // local 2 and server 3 starts a download, while local 3 and
                                    // server 3 does nothing.
                                    if (patchInfo.getPatch_version() < response.getData().getPatch_version()) {
                                        downloadPatch(response.getData());
                                    }
                                } else {
                                    // No local record for this version code means no patch has
                                    // been saved yet, so the server's patch is fetched.
                                    downloadPatch(response.getData());
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 下载热补丁，下载完成之后就加载
     */
    private void downloadPatch(final DbHotPatchInfo patchInfo) {
        // An empty download URL skips the download entirely and leaves no record in HotPatchDao.
        if (StringUtils.isNotEmpty(patchInfo.getPatch_dwonload())) {
            // The request is tagged with the activity context. The file goes to the patch
            // directory under a name built from patchInfo.
            OkHttpUtils.get()
                    .tag(activityContext)
                    .url(patchInfo.getPatch_dwonload())
                    .build()
                    .execute(new FileCallBack(HotPatchUtils.getPatchDir(activityContext), HotPatchUtils.getPatchFileName(patchInfo)) {
                        @Override
                        public void onBefore(Request request) {
                        }

                        @Override
                        public void inProgress(float progress, long total) {
                        }

                        // Download errors are ignored, so nothing is saved or loaded.
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(File response) {
                            // The record is saved only after the file has arrived. An interrupted
                            // download therefore leaves the older patch_version stored, and the
                            // comparison above downloads again on a later launch.
                            new HotPatchDao(activityContext).save(patchInfo);
                            HotPatchUtils.loadPatch(activityContext, response.getAbsolutePath());
                        }
                    });
        }
    }

    /**
     * Written by the advert response in onCreate and read by enterHome2 and enterMain to decide
     * whether to show the advert.
     */
    private StartAd.StartAdInfo advertInfo;

    private void enterGuide() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fixed three-second splash before the guide opens.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The first-launch flag is cleared just before the guide opens, so later launches
                // take the login-based route.
                PrefUtils.putBoolean(activityContext, AppConstants.SP_NAME, GuideKeys.FIRST_LAUNCH, false);
                startActivity(new Intent(activityContext, GuideActivity.class));
                finish();
            }
        });
    }

    private void enterPersonEdit() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent pi = new Intent(activityContext, PersonEditActivity.class);
                // Tells PersonEditActivity that this is a first login.
                pi.putExtra("IS_FRIST_LOGIN", true);
                startActivity(pi);
                finish();
            }
        });
    }
    private void enterHome2() {
        // 不显示广告直接进入
        if (advertInfo == null
                || advertInfo.getAdvert_show() != 1
                || !StringUtils.isNotEmpty(advertInfo.getAdvert_img_url())) {
            // Reached when there is no advert, when it is switched off (advert_show is not 1), or
            // when it has no image URL. The splash then simply waits three seconds.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(activityContext, Home2Activity.class));
                    finish();
                }
            });
        } else {
            // 显示广告先加载广告图再进入
            final long startTime = System.currentTimeMillis();
            // The image is preloaded so that StartAdActivity can show it, and the loading time
            // counts towards the three-second minimum.
            Glide.with(activityContext).load(advertInfo.getAdvert_img_url())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                               GlideAnimation<? super Bitmap> glideAnimation) {
                            // The load time is subtracted from the wait. For example, a 1200 ms
                            // load leaves 1800 ms of sleep, and a load longer than 3000 ms gives 0
                            // through Math.max.
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 启动页至少停留3秒
                                        Thread.sleep(Math.max(0, 3000 - elapsedTime));
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    Intent inent = new Intent(activityContext, StartAdActivity.class);
                                    inent.putExtra("DATA", advertInfo);
                                    // TYPE 2 marks the logged-in home route, while enterMain
                                    // passes 1 for the same screen.
                                    inent.putExtra("TYPE", 2);
                                    startActivity(inent);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(Exception e,
                                                Drawable errorDrawable) {
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 启动页至少停留3秒
                                        Thread.sleep(Math.max(0, 3000 - elapsedTime));
                                    } catch (InterruptedException ex) {
                                        ex.printStackTrace();
                                    }
                                    // If the advert image cannot be loaded, the advert is skipped
                                    // and home opens after the same minimum wait.
                                    startActivity(new Intent(activityContext, Home2Activity.class));
                                    finish();
                                }
                            });
                        }

                    });
        }
    }
    /**
     * Follows the same flow as enterHome2, but for users who are not logged in, ending at
     * MainActivity.
     */
    private void enterMain() {
        // 不显示广告直接进入
        if (advertInfo == null
                || advertInfo.getAdvert_show() != 1
                || !StringUtils.isNotEmpty(advertInfo.getAdvert_img_url())) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(activityContext, MainActivity.class));
                    finish();
                }
            });
        } else {
            // 显示广告先加载广告图再进入
            final long startTime = System.currentTimeMillis();
            Glide.with(activityContext).load(advertInfo.getAdvert_img_url())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                               GlideAnimation<? super Bitmap> glideAnimation) {
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 启动页至少停留3秒
                                        Thread.sleep(Math.max(0, 3000 - elapsedTime));
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    Intent i = new Intent(activityContext, StartAdActivity.class);
                                    i.putExtra("DATA", advertInfo);
                                    // This TYPE value is the only difference in the advert intent
                                    // compared with enterHome2.
                                    i.putExtra("TYPE", 1);
                                    startActivity(i);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(Exception e,
                                                Drawable errorDrawable) {
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 启动页至少停留3秒
                                        Thread.sleep(Math.max(0, 3000 - elapsedTime));
                                    } catch (InterruptedException ex) {
                                        ex.printStackTrace();
                                    }
                                    // A failed advert image falls back to MainActivity without
                                    // showing the advert.
                                    startActivity(new Intent(activityContext, MainActivity.class));
                                    finish();
                                }
                            });
                        }

                    });
        }
    }

    /**
     * Left empty so the back key cannot leave the splash before routing finishes.
     */
    @Override
    public void onBackPressed() {
        // 启动页不响应返回键
    }
}
