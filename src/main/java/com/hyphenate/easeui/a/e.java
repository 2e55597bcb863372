package com.hyphenate.easeui.a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat notifier: posts a notification for newly received chat messages. What it shows and
 * what a tap opens come from the provider (a), set by the screen.
 */
public class e {

    /**
     * Supplies the notification's texts, icon and the screen a tap opens.
     */
    public interface a {
        /** The text shown for one message. */
        String a(EMMessage message);

        /** The text shown when messages from several users arrived. */
        String a(EMMessage message, int fromUsersNum, int messageNum);

        /** The title. */
        String b(EMMessage message);

        /** The small icon. */
        int c(EMMessage message);

        /** What a tap on the notification opens. */
        Intent d(EMMessage message);
    }

    private static final String CHANNEL_ID = "chat_message";
    private static final int NOTIFY_ID = 341;

    private Context context;
    private NotificationManager notificationManager;
    private a provider;
    private final Set<String> fromUsers = new HashSet<>();
    private int messageNum;

    /**
     * Init with the context the notifications are posted from.
     */
    public void a(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(a provider) {
        this.provider = provider;
    }

    /**
     * Notifies of a batch of received messages: one notification, for the latest message, that
     * counts the messages and senders received so far.
     */
    public void a(List<EMMessage> messages) {
        if (context == null || provider == null || messages == null || messages.isEmpty()) {
            return;
        }
        for (EMMessage message : messages) {
            fromUsers.add(message.getFrom());
            messageNum++;
        }
        EMMessage message = messages.get(messages.size() - 1);
        String text = fromUsers.size() > 1 || messageNum > 1
                ? provider.a(message, fromUsers.size(), messageNum)
                : provider.a(message);
        Intent intent = provider.d(message);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "chat",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(provider.c(message))
                .setContentTitle(provider.b(message))
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
