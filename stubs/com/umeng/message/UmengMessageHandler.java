package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's UmengMessageHandler: builds the notification that the push service
 * shows for a message. Its own notification shows the app's icon and name.
 */
public class UmengMessageHandler {

    /**
     * Ignores the message, whereas the real handler shows its title and text.
     */
    public Notification getNotification(Context context, UMessage message) {
        return new NotificationCompat.Builder(context, PushAgent.CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .build();
    }
}
