/*
 * Runs once per process: onCreate publishes the instance and its context through static fields,
 * then brings up networking, the database and the IM client, in that order. initUm is the single
 * entry for the consent-gated SDKs. It stores the push token, draws incoming pushes with the app's
 * own layout when the message can be parsed, and routes a tapped push to its page.
 */
package com.velrania.user.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorvabex.base.DorvabexApplication;
import com.dorvabex.utils.MetaDataUtil;
import com.dorvabex.utils.SharedPrefsUtil;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.velrania.user.R;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.api.SocialConfig;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.common.umeng.receiver.UmPushMessageRouter;
import com.velrania.user.db.DatabaseHelper;

/**
 * The app's Application: the process-wide instance and context that the other classes reach.
 * It sets up what every screen expects to be there: the HTTP client (with the signing
 * CustomInterceptor), the database and the IM client. The analytics, push and share services are
 * started later by initUm, once the user has agreed to them.
 */
public class BaseApplication extends DorvabexApplication {

    /**
     * The same id is used to create the channel and to build the notification. On Android 8 and
     * later a notification shows only on a channel that exists.
     */
    private static final String PUSH_CHANNEL_ID = "push_message";

    /**
     * Set in onCreate and null before it runs. It is static so that code without a Context can
     * reach it.
     */
    private static BaseApplication instance;
    public static Context applicationContext;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set before the initialisations below, so those and anything they
        // call can already use getInstance and applicationContext.
        instance = this;
        applicationContext = getApplicationContext();
        // 网络请求
        NetworkHelper.initHttpClient(this);
        // 数据库
        DatabaseHelper.getInstance(this);
        // 即时通讯
        EMClient.getInstance().init(this, new EMOptions());
        // 用户已同意（之前的启动中）则启动统计、推送和分享服务
        if (SharedPrefsUtil.getBoolean2(this, Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, false)) {
            // The flag reads false when it has never been stored, so on a first start the SDKs
            // wait until consent is given.
            initUm();
        }
    }

    /**
     * Initialises the analytics, push and share SDKs once their permissions are granted. The push
     * service's device token is kept (PrefKeys.DEVICE_TOKEN) for the splash to report.
     */
    public void initUm() {
        // The app key, channel and push secret are read from the manifest meta-data.
        UMConfigure.init(this, MetaDataUtil.getValue(this, "UMENG_APPKEY"),
                MetaDataUtil.getValue(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE,
                MetaDataUtil.getValue(this, "UMENG_MESSAGE_SECRET"));
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is saved under DEVICE_TOKEN. A later successful registration
                // overwrites it.
                SharedPrefsUtil.putString2(applicationContext, Constants.APP_CONFIG_FILE, PrefKeys.DEVICE_TOKEN, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        // 推送通知：应用的布局，标题和（高亮的）内容
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                RemoteViews remoteViews;
                // If the push's JSON does not parse, or no layout is built for it, the SDK's
                // default notification is used instead.
                try {
                    remoteViews = UmPushMessageRouter.buildRemoteViews(context, UmPushMessageRouter.parseMessage(context, uMessage));
                } catch (JsonSyntaxException e) {
                    remoteViews = null;
                }
                if (remoteViews == null) {
                    return super.getNotification(context, uMessage);
                }
                // Channels exist only from API 26 on. Creating a channel whose id already exists
                // does not add a second one, so doing this for every push is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
                }
                return new NotificationCompat.Builder(context, PUSH_CHANNEL_ID).setSmallIcon(R.drawable.ic_launcher)
                        .setContent(remoteViews).setAutoCancel(true).build();
            }
        });
        // 点击推送通知：打开消息的页面，打不开时打开首页
        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // The fallback page opens both when no page takes the message and when any
                // exception is thrown while dispatching it.
                try {
                    if (!UmPushMessageRouter.dispatchMessage(context, uMessage.custom)) {
                        UmPushMessageRouter.openWebPage(context);
                    }
                } catch (Exception e) {
                    UmPushMessageRouter.openWebPage(context);
                }
            }
        });
        SocialConfig.initSocialPlatforms(this);
    }
}
