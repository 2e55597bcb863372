package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;

/**
 * Stand-in for Umeng push's PushAgent. Registering the device succeeds with the device token that
 * the push service assigns this install: a random one, made on the first register and kept in the
 * stand-in's own private preferences for the install's life. The push service's part in sending is
 * played only by a test's own call (receive): the message handler's notification is posted
 * through Android's NotificationManager, and a tap on it hands the message to the click handler.
 */
public class PushAgent {

    /** The channel of the push service's notifications. */
    static final String CHANNEL_ID = "push";
    private static final String CLICK = "com.umeng.message.NOTIFICATION_CLICK";
    /** The stand-in's own preferences, where this install's device token is kept. */
    private static final String PREFS = "umeng_push_standin";

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context;
        BroadcastReceiver clicks = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UMessage message = new UMessage();
                message.custom = intent.getStringExtra("custom");
                clickHandler.dealWithCustomAction(context, message);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(clicks, new IntentFilter(CLICK), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(clicks, new IntentFilter(CLICK));
        }
    }

    /** One agent per application (a test run starts a new application for each test). */
    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PushAgent(application);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String kept = prefs.getString("deviceToken", null);
        // On the first register only, the token is made here from 22 random bytes, written as 44
        // lowercase hex characters, whereas the real PushAgent gets its device token from the
        // Umeng push service.
        if (kept == null) {
            byte[] b = new byte[22];
            new SecureRandom().nextBytes(b);
            StringBuilder hex = new StringBuilder();
            for (byte x : b) {
                hex.append(String.format("%02x", x & 0xff));
            }
            kept = hex.toString();
            prefs.edit().putString("deviceToken", kept).apply();
        }
        final String deviceToken = kept;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /**
     * Ignored, so receive always posts the notification, whereas in the real PushAgent false keeps
     * notifications from showing while the app is in the foreground.
     */
    public void setNotificaitonOnForeground(boolean show) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * The push service's part, played by a test's own call: the message arrives, the message
     * handler's notification is shown, and tapping it (its content intent) goes to the click
     * handler. Returns the notification's id.
     */
    public int receive(UMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = messageHandler.getNotification(context, message);
        notificationId++;
        Intent click = new Intent(CLICK).setPackage(context.getPackageName()).putExtra("custom", message.custom);
        notification.contentIntent = PendingIntent.getBroadcast(context, notificationId, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(notificationId, notification);
        return notificationId;
    }
}
