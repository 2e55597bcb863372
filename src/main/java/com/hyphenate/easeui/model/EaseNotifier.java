/*
 * Posts one notification, under a fixed id, for incoming chat messages. init must run first to
 * supply the context and NotificationManager, and a provider must be set, or nothing is posted.
 * Each call adds to running counts of messages and distinct senders that nothing in this class
 * resets, so once more than one message or sender has been seen, the text switches to the
 * provider's summary. Posting under the same id replaces the earlier notification instead of
 * adding a new one.
 */
package com.hyphenate.easeui.model;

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
 * what a tap opens come from the provider, set by the screen.
 */
public class EaseNotifier {

    /**
     * Supplies the notification's texts, icon and the screen a tap opens.
     */
    public interface EaseNotificationInfoProvider {
        /** The text shown for one message. */
        String getDisplayedText(EMMessage message);

        /** The text shown when messages from several users arrived. */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        /** The title. */
        String getTitle(EMMessage message);

        /** The small icon. */
        int getSmallIcon(EMMessage message);

        /** What a tap on the notification opens. */
        Intent getLaunchIntent(EMMessage message);
    }

    private static final String CHANNEL_ID = "chat_message";
    /**
     * Serves as both the notification id and the PendingIntent request code, so each post replaces
     * the last notification and its intent.
     */
    private static final int NOTIFY_ID = 341;

    private Context context;
    private NotificationManager notificationManager;
    private EaseNotificationInfoProvider provider;
    /**
     * Every sender seen since this notifier was created; its size is the sender count passed to
     * getLatestText.
     */
    private final Set<String> fromUsers = new HashSet<>();
    private int messageNum;

    /**
     * Init with the context the notifications are posted from.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /**
     * Notifies of a batch of received messages: one notification, for the latest message, that
     * counts the messages and senders received so far.
     */
    public void onNewMesg(List<EMMessage> messages) {
        if (context == null || provider == null || messages == null || messages.isEmpty()) {
            return;
        }
        for (EMMessage message : messages) {
            fromUsers.add(message.getFrom());
            messageNum++;
        }
        // The batch's last message supplies the title, the icon and the screen a tap opens.
        EMMessage message = messages.get(messages.size() - 1);
        // Example: a first batch of one message from A uses getDisplayedText. A later batch of one
        // more message from A has messageNum 2, so it uses getLatestText with 1 sender and 2
        // messages.
        String text = fromUsers.size() > 1 || messageNum > 1
                ? provider.getLatestText(message, fromUsers.size(), messageNum)
                : provider.getDisplayedText(message);
        Intent intent = provider.getLaunchIntent(message);
        // FLAG_UPDATE_CURRENT puts the newest intent's extras into the existing PendingIntent.
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android 8 on. Creating a channel again with the same id
            // leaves the user's settings for it as they are.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "chat",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(provider.getSmallIcon(message))
                .setContentTitle(provider.getTitle(message))
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
