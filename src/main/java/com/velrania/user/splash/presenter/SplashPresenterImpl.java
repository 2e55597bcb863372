/*
 * Drives the splash screen: initApp sets up networking, reports the launch, syncs cached data and
 * waits for the H5 hot-update listener before routing to the guide, profile editing or home after
 * a minimum delay. Start ads are fetched at most once per user per day into a serialized cache
 * file. showStartAd later filters that cache on a background executor, picks one ad at random and
 * hands it to the handler for display. The class also runs weekday auto sign-in through a location
 * lookup, shows a dialog gated by a server flag, refreshes stored user info and triggers an app
 * update check. Shared state lives in SharedPrefsUtil under APP_CONFIG_FILE and in fields that the
 * asynchronous callbacks fill in later.
 */
package com.velrania.user.splash.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.thread.BackgroundExecutor;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.AMapLocationHelper;
import com.velrania.user.common.view.FastSignPopup;
import com.velrania.user.h5hot.AppUpdateHelper;
import com.velrania.user.h5hot.H5HotHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.helpcenter.api.QiyuUserApi;
import com.velrania.user.home.api.DeviceTokenReporter;
import com.velrania.user.home.api.UserFollowApi;
import com.velrania.user.sign.request.AutoSignRequest;
import com.velrania.user.http.request.BooleanStatusRequest;
import com.velrania.user.splash.view.SplashPresenter;
import com.velrania.user.splash.view.SplashView;
import com.velrania.user.module.start.data.StartAdListApi;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;
import com.velrania.user.module.help_center.entity.QiyuUserVO;
import com.velrania.user.module.help_center.utils.QiyuHelper;
import com.velrania.user.module.home.entity.FastSignVO;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.module.home.weight.AdPopupDialog;
import com.velrania.user.module.home.weight.GGDialog;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.sign.entity.AutoSignVO;
import com.velrania.user.module.start.entity.StartAdNewBean;
import com.velrania.user.module.start.entity.StartAdNewSaveBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.velrania.user.base.constants.Constants.APP_CONFIG_FILE;

/**
 * 欢迎页面控制层
 */
public class SplashPresenterImpl extends ActivityPresenter<SplashView> implements SplashPresenter {
    /**
     * Message code the handler matches to route an ad chosen on the background thread to
     * showAdDialog.
     */
    private static final int MSG_AD_SHOW = 0x001;

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that constructs the
     * presenter; showAdDialog therefore runs there rather than on the executor thread that sent
     * the message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AD_SHOW:
                    showAdDialog(msg);
                    break;
            }
        }
    };

    /**
     * The popup, locator and sign data are fields so the nested callbacks in autoSign can reach
     * them after autoSign returns; each qualifying autoSign call replaces them.
     */
    private FastSignPopup signPopup;
    // 高德地图
    private AMapLocationHelper locationHelper;
    /**
     * Gathers the sign time and address from the location callback, then the success and fail
     * counts from the submit response, before it is handed to the popup.
     */
    private FastSignVO fastSignVO;
    /**
     * Set when the hot-update check finishes, not at launch; getRemainingDelay measures from this
     * point.
     */
    private long startTime;

    /**
     * Only changed through setAdShowing; showAdDialog does not touch it, so it reflects whatever
     * callers last set.
     */
    private boolean adShowing = false;

    public SplashPresenterImpl(Activity activity, SplashView view) {
        super(activity, view);
    }

    /**
     * 上报本地缓存的数据
     */
    private void uploadCachedSign() {
        // Nothing is reported unless a token string is cached and a user is logged in.
        String cacheInfo = SharedPrefsUtil.getString2(activity, APP_CONFIG_FILE, PrefKeys.DEVICE_TOKEN, "");
        if (StringUtils.hasText(cacheInfo) && UserSession.isLoggedIn(activity)) {
            DeviceTokenReporter.reportDeviceTokens(activity, UserSession.getUid(activity), 2, cacheInfo);
        }
    }

    /**
     * 计算剩余需要等待的时间
     * @return 剩余等待时间（毫秒）
     */
    private long getRemainingDelay() {
        // Pads the splash to four seconds counted from startTime: with 1500 ms elapsed the wait is
        // 2500 ms, and at 4000 ms or more it is 0. initApp calls this right after setting
        // startTime, so the wait there is close to the full 4000 ms.
        long elapsed = System.currentTimeMillis() - startTime;
        return elapsed >= 4000 ? 0 : 4000 - elapsed;
    }

    /**
     * Runs only for a logged-in user; the profile goes to QiyuHelper only on response code 200,
     * and any other code is ignored.
     */
    private void cacheQiyuUser() {
        //从七鱼服务器获取用户信息缓存
        if (UserSession.isLoggedIn(activity)) {
            QiyuUserApi.loadQiyuUser(activity, baseView, false, new HttpCallback<XybJavaResponseBean<QiyuUserVO>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<QiyuUserVO> responseBean) {
                    if (responseBean.getCode() == 200) {
                        QiyuHelper.setUserInfo(responseBean.getData());
                    }
                }
            });
        }
    }

    /**
     * 预下载广告数据
     */
    private void cacheStartAds() {
        if (UserSession.isLoggedIn(activity)) {
            // The done flag is keyed by today's yyyy-MM-dd text followed by the uid, so the list
            // is fetched at most once per user per day, and a new day or another user triggers a
            // new fetch.
            String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            final String keyName = date + UserSession.getUid(activity);
            boolean isDowned = SharedPrefsUtil.getBoolean2(activity, APP_CONFIG_FILE, keyName, false);
            if (isDowned) {
                return;
            }
            StartAdListApi.requestStartAdList(activity, new HttpCallback<XybJavaResponseBean<List<StartAdNewBean>>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<List<StartAdNewBean>> responseBean) {
                    if (responseBean.getCode() == 200) {
                        try {
                            List<StartAdNewBean> entityList = responseBean.getData();
                            if (entityList != null && entityList.size() > 0) {
                                // 将广告列表保存到本地
                                StartAdNewSaveBean bean = new StartAdNewSaveBean();
                                bean.setAdList(entityList);
                                // Writes the list to the file showStartAd reads. The flag below is
                                // set only after this write, so a non-200 code, a null or empty
                                // list, or anything thrown here leaves it false and the next
                                // launch tries again.
                                FileUtils2.writeSerializable(bean, new File(FileUtils2.getSerializableCacheDir(activity), PrefKeys.START_AD_INFO_NEW));
                                // 下载成功即更新为成功状态
                                SharedPrefsUtil.putBoolean2(activity, APP_CONFIG_FILE, keyName, true);
                            }
                        } catch (Exception e) {
                            // The error is sent to analytics and not rethrown, so it does not
                            // reach the callback's caller.
                            MobclickAgent.reportError(BaseApplication.getInstance(), "新-----广告缓存失败：" + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isAdShowing() {
        return adShowing;
    }

    @Override
    public void initApp() {
        // Set up before any of the requests below are issued.
        NetworkHelper.initHttpClient(activity.getApplicationContext());

        // 上报 APP_START 事件
        BuriedDataReporter buriedDataReporter = BuriedDataReporter.getInstance(activity.getApplicationContext());
        buriedDataReporter.reportAppStart(0);

        // 上报本地缓存的数据
        uploadCachedSign();

        // 从七鱼服务器获取用户信息缓存
        cacheQiyuUser();

        // 预下载广告数据
        cacheStartAds();

        // 检查 H5 热更新
        H5HotHelper helper = H5HotHelper.getInstance();
        // Routing is not done here; it waits for the listener's onFinish, so the next screen is
        // chosen only after the update check reports back.
        helper.checkUpdate(activity.getApplicationContext());
        helper.setListener(new H5HotHelper.UpdateListener() {
            @Override
            public void onFinish() {
                // preHomeInit runs first. startTime is set here so the minimum splash time counts
                // from the end of the update check.
                baseView.preHomeInit();
                startTime = System.currentTimeMillis();

                boolean isFirstIn = SharedPrefsUtil.getBoolean2(activity, APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, true);
                // Routing order: a first install goes to the guide; no login or no stored user
                // goes home; a logged-in user with an empty nickname goes to profile editing;
                // everyone else goes home. Each path waits the remaining delay.
                if (isFirstIn) {
                    // 第一次安装则显示引导界面
                    showGuideDelayed(getRemainingDelay());
                } else if(!UserSession.isLoggedIn(activity) || UserSession.getCurrentUser(activity) == null) {
                    showHomeDelayed(getRemainingDelay());
                } else {
                    // 检查用户昵称
                    if(StringUtils.isNullOrEmpty(UserSession.getCurrentUser(activity).getNickname())) {
                        openPersonEditDelayed(getRemainingDelay());
                    }
                    else {
                        showHomeDelayed(getRemainingDelay());
                    }
                }
            }
        });
    }

    @Override
    public void checkGgDialog() {
        BooleanStatusRequest.loadBooleanStatus(activity, baseView, false, new HttpCallback<XybJavaResponseBean<Boolean>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Boolean> responseBean) {
                // The dialog appears only on code 200 with data equal to Boolean.TRUE; null or
                // false data shows nothing.
                if (responseBean.getCode() == 200 && Boolean.TRUE.equals(responseBean.getData())) {
                    String keyName = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                    keyName += "-GG";
                    SharedPrefsUtil.getBoolean2(activity, APP_CONFIG_FILE, keyName, true);
                    GGDialog dialog = new GGDialog(activity);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void showStartAd() {
        // The cache file is read, filtered and rewritten on a BackgroundExecutor thread; only the
        // chosen ad goes back through the handler.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 读取本地缓存的广告
                StartAdNewSaveBean bean = (StartAdNewSaveBean) FileUtils2.readSerializable(new File(FileUtils2.getSerializableCacheDir(activity), PrefKeys.START_AD_INFO_NEW));
                // When reading yields null or an empty list, no ad is shown and the file is not
                // rewritten.
                if (bean != null) {
                    List<StartAdNewBean> entityList = bean.getAdList();
                    if (entityList != null && entityList.size() > 0) {
                        // 删掉无地址或超出展示次数的
                        List<StartAdNewBean> delList = new ArrayList<>();
                        for (StartAdNewBean adBean : entityList) {
                            if (StringUtils.isNullOrEmpty(adBean.getUrl())) {
                                delList.add(adBean);
                                continue;
                            }
                            // showNum is a lifetime cap. The prefs counter key has the uid, the ad
                            // id and "showNum" but no date, so it counts across days. An ad
                            // survives only if the cap is 0 or not yet reached and myTodayShowNum
                            // is below todayShowNum. For example, cap 3 with counter 3 is dropped,
                            // while cap 0 with a day limit of 2 and a day count of 1 is kept.
                            int allNum = adBean.getShowNum();
                            String pre = UserSession.getUid(activity);
                            String upKey = pre + adBean.getId() + "showNum";
                            int todayNum = SharedPrefsUtil.getInt2(activity, APP_CONFIG_FILE, upKey, 0);
                            if (allNum == 0 || todayNum < allNum) {
                                int dayNum = adBean.getTodayShowNum();
                                int myDayNum = adBean.getMyTodayShowNum();
                                if (myDayNum < dayNum) {
                                    continue;
                                }
                            }
                            delList.add(adBean);
                        }
                        entityList.removeAll(delList);
                        // Working on a copy means the second pass removes ads from tmpList only;
                        // its cycle and time-window rejects stay in entityList.
                        ArrayList<StartAdNewBean> tmpList = new ArrayList<>(entityList);
                        // 再删掉不在有效期的
                        if (entityList.size() > 0) {
                            int toDayCycleNum = bean.getToDayCycleNum();
                            delList.clear();
                            long currentTime = DateUtils.currentTimeMillis();
                            String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                            for (StartAdNewBean adBean : tmpList) {
                                int dayNum = adBean.getMyTodayShowNum();
                                // An ad already shown today more times than the cycle count sits
                                // out, which spreads displays across ads; see the cycle update
                                // below.
                                if (dayNum > toDayCycleNum) {
                                    delList.add(adBean);
                                }
                                try {
                                    // Show times are time-of-day strings joined to today's date
                                    // and parsed as yyyy-MM-dd HH:mm:ss; a window of 08:00:00 to
                                    // 20:00:00 drops the ad at 21:00. If parsing throws, the ad is
                                    // not dropped for its window.
                                    String showStartTime = date + " " + adBean.getShowStartTime();
                                    String showEndTime = date + " " + adBean.getShowEndTime();
                                    long starTime = DateUtils.parseDate(showStartTime, "yyyy-MM-dd HH:mm:ss").getTime();
                                    long endTime = DateUtils.parseDate(showEndTime, "yyyy-MM-dd HH:mm:ss").getTime();
                                    if (currentTime < starTime || currentTime > endTime) {
                                        delList.add(adBean);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            tmpList.removeAll(delList);
                        }
                        // 最终确定展示的列表
                        int size = tmpList.size();
                        if (size > 0) {
                            // 随机取出一条展示
                            int index = new Random().nextInt(size);
                            StartAdNewBean adBean = tmpList.get(index);
                            // 传递给主线程展示
                            Message msg = new Message();
                            msg.what = MSG_AD_SHOW;
                            msg.obj = adBean;
                            handler.sendMessage(msg);
                            // 累计次数
                            String pre = UserSession.getUid(activity);
                            String upKey = pre + adBean.getId() + "showNum";
                            // Raises the lifetime counter that the first pass compares with
                            // showNum on later launches.
                            int todayNum = SharedPrefsUtil.getInt2(activity, APP_CONFIG_FILE, upKey, 0);
                            todayNum++;
                            SharedPrefsUtil.putInt2(activity, APP_CONFIG_FILE, upKey, todayNum);
                            // 累计当天次数
                            int myDayNum = adBean.getMyTodayShowNum();
                            // This day count is kept on the ad object rather than in prefs.
                            adBean.setMyTodayShowNum(myDayNum + 1);
                            // 选中了轮询次数
                            int toDayCycleNum = bean.getToDayCycleNum();
                            // Cycle example, with counts as read back from the cache: cycle 0 and
                            // ads A and B at 0. Launch 1 picks A, so A becomes 1. Launch 2 drops A
                            // because 1 > 0 and picks B as the only candidate, so B becomes 1 and
                            // the cycle becomes 1. On launch 3 neither exceeds 1, so both are
                            // candidates again.
                            if (size == 1) {
                                toDayCycleNum += 1;
                                bean.setToDayCycleNum(toDayCycleNum);
                            }
                        }
                        // 更新广告存储
                        FileUtils2.writeSerializable(bean, new File(FileUtils2.getSerializableCacheDir(activity), PrefKeys.START_AD_INFO_NEW));
                    }
                }
            }
        });
    }

    @Override
    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }

    private void showAdDialog(Message msg) {
        StartAdNewBean bean = (StartAdNewBean) msg.obj;
        // The message can arrive after the screen has gone, so the dialog is built only while the
        // view reports alive.
        if (baseView.isAlive()) {
            AdPopupDialog adPopup = new AdPopupDialog(activity, bean);
            adPopup.show();
        }
    }

    @Override
    public void loadHomeData() {
        // Delegates to AppUpdateHelper with both flags false.
        AppUpdateHelper.checkUpdate(activity, baseView, false, false);
    }

    @Override
    public void loadUserCenter() {
        //刷新个人信息
        if (UserSession.isLoggedIn(activity)) {
            // Runs only when logged in, using the current uid; the result is saved through
            // UserSession only on code 200, otherwise stored data stays as it was.
            UserFollowApi.followUser(activity, baseView, false, UserSession.getUid(activity),"0",
                    new HttpCallback<XybJavaResponseBean<UserCenterMainVO>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<UserCenterMainVO> responseBean) {
                    if (responseBean.getCode() == 200) {
                        UserSession.savePersonInfo(activity, responseBean.getData());
                    }
                }
            });
        }
    }

    private void showHomeDelayed(long delay) {
        CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
            @Override
            public void onFinish() {
                // Runs after the delay computed by getRemainingDelay, via
                // CommonUtils.runAfterDelay.
                baseView.showHome();
            }
        }, delay);
    }

    private void openPersonEditDelayed(long delay) {
        CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(activity, PersonEditActivity.class);
                activity.startActivity(intent);
                // The splash activity is finished after starting profile editing, so it is not
                // left beneath it on the back stack.
                activity.finish();
            }
        }, delay);
    }

    @Override
    public void autoSign(View view) {
        // Auto sign-in needs, in this order: a login, the per-user auto-sign flag, a last sign
        // date other than today, and today's weekday index present in the stored list, which
        // defaults to the JSON [1,2,3,4,5] when nothing is stored.
        if (UserSession.isLoggedIn(activity)) {
            boolean b = SharedPrefsUtil.getBoolean2(activity, APP_CONFIG_FILE, PrefKeys.AUTO_SIGN_NEW + UserSession.getUid(activity), false);
            if (b) {
                String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                String time = SharedPrefsUtil.getString2(activity, APP_CONFIG_FILE, PrefKeys.AUTO_SIGN + UserSession.getUid(activity), "");
                //判断是否是同一天
                if (!date.equals(time)) {
                    String json = SharedPrefsUtil.getString2(activity, APP_CONFIG_FILE, PrefKeys.AUTO_SIGN_DAYS + UserSession.getUid(activity), "[1,2,3,4,5]");
                    if (StringUtils.hasText(json)) {
                        Gson gson = new Gson();
                        int today = DateUtils.getWeekdayIndex();
                        List<Integer> weeks = gson.fromJson(json, new TypeToken<List<Integer>>() {
                        }.getType());
                        for (Integer week : weeks) {
                            if (today == week) {
                                fastSignVO = new FastSignVO();
                                signPopup = new FastSignPopup(activity, view);

                                locationHelper = new AMapLocationHelper(activity);
                                locationHelper.setListener(new AMapLocationHelper.LocationCallback() {
                                    @Override
                                    public void onLocationSuccess(AMapLocation location) {
                                        // The sign time comes from the fix's own timestamp,
                                        // formatted as HH:mm:ss.
                                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                        Date signDate = new Date(location.getTime());
                                        fastSignVO.setSignTime(sdf.format(signDate));
                                        fastSignVO.setSignAddr(location.getAddress());

                                        double latitude = location.getLatitude();
                                        double longitude = location.getLongitude();
                                        String address = location.getAddress();
                                        String cityCode = location.getAdCode();

                                        // A fix with zero latitude, zero longitude or no address
                                        // is not submitted, yet today's date is still stored
                                        // below, so no further attempt is made until the next day.
                                        if (latitude != 0 && longitude != 0 && StringUtils.hasText(address)) {
                                            AutoSignRequest.submitAutoSign(activity, baseView, false, UserSession.getUid(activity), latitude, longitude, address, cityCode, new HttpCallback<XybJavaResponseBean<AutoSignVO>>() {
                                                @Override
                                                public void onSuccess(XybJavaResponseBean<AutoSignVO> responseBean) {
                                                    if (responseBean.getCode() == 200) {
                                                        AutoSignVO autoSign = responseBean.getData();
                                                        if (autoSign != null) {
                                                            fastSignVO.setSuccessCount(autoSign.getSuccessCount());
                                                            fastSignVO.setFaildCount(autoSign.getFailCount());
                                                        }
                                                        // The popup shows for any 200 response; the counts
                                                        // are copied only when the data is non-null.
                                                        signPopup.showIfSuccess(fastSignVO);
                                                    }
                                                }
                                            });
                                        }
                                        // Written only on a location success; failure, a stopped
                                        // service and denied permission leave the date unchanged,
                                        // so the next call tries again.
                                        SharedPrefsUtil.putString2(activity, APP_CONFIG_FILE, PrefKeys.AUTO_SIGN + UserSession.getUid(activity), date);
                                    }

                                    @Override
                                    public void onServiceStopped() {
                                    }

                                    @Override
                                    public void onLocationFailed() {
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                    }
                                });
                                locationHelper.start();
                            }
                        }
                    }
                }
            }
        } else {
            // Without a login, a locator is started with no callback set, and nothing is
            // submitted.
            locationHelper = new AMapLocationHelper(activity);
            locationHelper.start();
        }
    }

    private void showGuideDelayed(long delay) {
        CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
            @Override
            public void onFinish() {
                // The first-install flag is cleared only when the delay fires, so leaving during
                // the delay shows the guide again on the next launch.
                SharedPrefsUtil.putBoolean2(activity, APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
                baseView.showGuide();
            }
        }, delay);
    }
}
