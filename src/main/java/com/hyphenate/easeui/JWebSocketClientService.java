/*
 * Keeps one websocket chat connection alive inside a sticky foreground Android service and
 * rebroadcasts selected incoming messages within the app. Each onStartCommand closes any old
 * client, builds a new one that connects on a background thread, schedules the heartbeat, goes
 * foreground and takes a partial wake lock. The heartbeat runs on the service's Handler and
 * re-posts itself every HEARTBEAT_INTERVAL_MS. A closed client triggers reconnect() on a worker
 * thread, and a null client is rebuilt. Callers bind through LocalBinder to reach sendMessage, and
 * all paths share the webSocketClient field, which closeClient sets to null and createClient
 * replaces.
 */
package com.hyphenate.easeui;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.dorvabex.utils.Logger;
import com.velrania.user.api.ServerUrls;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import org.java_websocket.enums.ReadyState;
import org.json.JSONObject;

public class JWebSocketClientService extends Service {
    /**
     * Replaced by createClient and set to null by closeClient; the heartbeat treats null as
     * "rebuild the client" and a closed client as "reconnect".
     */
    public ImWebSocketClient webSocketClient;
    private JWebSocketClientService.LocalBinder binder = new JWebSocketClientService.LocalBinder();
    private String clientId;
    /**
     * Also the delay before the first heartbeat after each start command, so a new client gets 5 s
     * to connect before it is first checked.
     */
    private static final long HEARTBEAT_INTERVAL_MS = 5000; //心跳检测
    private static final int MAX_RETRIES = 3;//重连次数
    /**
     * Taken once per service instance by acquireWakeLock and released only in onDestroy.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * The same id is used in every startForeground branch, so each restart updates the one
     * foreground notification.
     */
    private static final int NOTIFICATION_ID = 8881;

    private int reconnectCount = 0;// 重连次数

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructed the
     * service; heartbeat scheduling and its cancellation all go through it.
     */
    private Handler handler = new Handler();
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("xyb_im", "心跳包检测websocket连接状态");
            // Runs on the handler's thread and must not block, which is why reconnect() and
            // createClient() hand the blocking network calls to new threads.
            if (webSocketClient != null) {
                if (webSocketClient.isClosed()) {
                    // This counts checks that found the client closed. It returns to 0 after the
                    // reconnectBlocking() call in reconnect() returns, or when the overridden onOpen runs.
                    reconnectCount++;
                    Logger.debug("xyb_im", "链接错误次数：" + reconnectCount);
                    // Returns at once; the reconnect finishes on its own thread, so the next check
                    // may still see the client closed and count again.
                    reconnect();
                    if (reconnectCount >= MAX_RETRIES) {
                    }
                }
            } else {
                //如果client已为空，重新初始化连接
                Logger.debug("xyb_im", "client已为空，重新初始化连接");
                webSocketClient = null;
                // Builds a new client and starts connecting it in the background; the next run
                // checks its state.
                createClient();
            }

            //每隔一定的时间，对长连接进行一次心跳检测
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Bound callers receive this binder and call getService() to reach this instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Stops the heartbeat before closing, because a heartbeat running after closeClient would
        // see the null client and build a new connection.
        handler.removeCallbacks(heartbeatRunnable);
        closeClient();
        // isHeld guards against releasing a lock that was never acquired or was already released.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command discards the current connection, so repeated starts always run on a
        // fresh client.
        closeClient();
        createClient();
        // Removing before posting leaves a single pending heartbeat however many times the service
        // is started.
        handler.removeCallbacks(heartbeatRunnable);
        //每隔一定的时间，对长连接进行一次心跳检测
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);


        // Exactly JELLY_BEAN_MR2 (18) and N_MR1 (25) and above fall through to the last branch;
        // for example 24 takes the middle branch and 18 takes the last branch's plain
        // Notification.
        if
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // The nested GrayInnerService is started before going foreground with the same id, on
            // the middle SDK range only.
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context
                    .NOTIFICATION_SERVICE);
            String channelId = "velrania_0001";
            // From Android O a foreground notification needs a channel, so the channel is created
            // with the same id before building the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "云帆消息",
                        NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(getApplicationContext(),
                        channelId).build();
                startForeground(NOTIFICATION_ID, notification);
            } else {
                startForeground(NOTIFICATION_ID, new Notification());
            }

        }

        acquireWakeLock();

        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, which reopens the connection.
        return START_STICKY;
    }

    /**
     * connectBlocking waits for the handshake, so it runs on its own thread. The state check skips
     * clients that have already started connecting or have closed, and the field is read when the
     * thread runs, not when it is started.
     */
    private void startConnectThread() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // 未连接时阻塞建立连接
                    if (webSocketClient.getReadyState() == ReadyState.NOT_YET_CONNECTED) {
                        webSocketClient.connectBlocking();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //连接指定服务器
    private void createClient() {
        URI uri = URI.create(onServer("wss://im.campuslink.example"));
        // Subclasses the client to route messages and to reset the retry counter when a connection
        // opens.
        webSocketClient = new ImWebSocketClient(uri) {

            @Override
            public void onMessage(String message) {
                Logger.info("xyb_im", "收到的消息：" + message);
                try {
                    // Text that is not JSON throws here and goes to the catch block, so it is
                    // logged and never broadcast.
                    JSONObject json = new JSONObject(message);
                    // optString gives "" when "type" is missing, which matches no branch, so the
                    // message is dropped.
                    String type = json.optString("type");
                    if ("new-video-talk".equals(type)) {
                        // Stores the call details in shared static fields before broadcasting,
                        // with defaults 0, "0" and -1 when a key is absent; the chat adapters read
                        // hrId to mark that sender.
                        EaseConstants.conversationId = json.optInt("conversationId", 0);
                        EaseConstants.hrId = json.optString("hrId", "0");
                        EaseConstants.talkStatus = json.optInt("talkStatus", -1);

                        Intent intent = new Intent();
                        intent.setAction("com.xch.servicecallback.content");
                        // Setting the package limits delivery to receivers inside this app.
                        intent.setPackage(JWebSocketClientService.this.getPackageName());
                        intent.putExtra("message", message);
                        JWebSocketClientService.this.sendBroadcast(intent);
                    } else if ("new-talk".equals(type) || "get-history".equals(type) || "text".equals(type) || "image".equals(type) || "notice".equals(type)) {
                        Intent intent = new Intent();
                        intent.setAction("com.xch.servicecallback.content");
                        intent.setPackage(JWebSocketClientService.this.getPackageName());
                        intent.putExtra("message", message);
                        JWebSocketClientService.this.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    Logger.error("xyb_im", "收到的消息，错误：" + e.toString());
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                Logger.info("xyb_im", "websocket连接成功");
                // Clears the count built up by failed heartbeat checks once a connection succeeds.
                reconnectCount = 0;
            }
        };
        // Started after the field is assigned so the thread connects the client just created.
        startConnectThread();
    }

    /**
     * The chat's websocket address as it is, or, when the ServerUrls setting names a server (a
     * local stand-in), a websocket on that server's host at the port after the setting's (the
     * setting's own port serves HTTP).
     */
    private static String onServer(String url) {
        String server = System.getProperty(ServerUrls.SERVER_URL_SETTING);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI http = URI.create(server.trim());
        return "ws://" + http.getHost() + ":" + (http.getPort() + 1) + "/";
    }

    // 开启重连
    private void reconnect() {
        // When called from the heartbeat, that runnable posts itself again right after this
        // returns, so checks continue during the reconnect.
        handler.removeCallbacks(heartbeatRunnable);//先移除心跳包检测
        new Thread() {
            @Override
            public void run() {
                try {
                    Logger.info("xyb_im", "开启重连");
                    // Closes and reopens the same client object, blocking this worker thread until
                    // the new handshake finishes or fails.
                    webSocketClient.reconnectBlocking();
                    reconnectCount = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.info("xyb_im", "开启重连--失败：" + e.toString());
                }
            }
        }.start();
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The null check makes repeated start commands reuse the lock taken on the first one.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // The partial lock keeps the CPU running with the screen off; acquire() has no
            // timeout, so it stays held until onDestroy.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    //service连接
    public class LocalBinder extends Binder {
        /**
         * Returns the live service, so a bound caller can use sendMessage and the public client
         * field directly.
         */
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    // 关闭websocket
    private void closeClient() {
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is nulled even if close() throws, so the next createClient or heartbeat
            // always starts from no client.
            webSocketClient = null;
        }
    }

    // 唤醒屏幕
    private void wakeScreenAndDispatch(String message) {
        // When the keyguard is showing and the screen is off, a wake-up bright lock is acquired
        // and released at once to turn the screen on; the message is dispatched in both cases.
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        //判断屏幕是否是黑屏模式（true：屏幕锁定；false：屏幕解锁）
        if (km.inKeyguardRestrictedInputMode()) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                wakeLock.acquire();
                wakeLock.release();//释放 并且没有黑屏
            }
            dispatchMessage(message);
        } else {
            dispatchMessage(message);
        }
    }

    /**
     * Synchronized so concurrent callers send one at a time. With no client the message is dropped
     * without a log, and exceptions from send, such as when the socket is not open, are logged and
     * the message is lost.
     */
    public synchronized void sendMessage(String message) {
        if (webSocketClient != null) {
            Logger.info("xyb_im", "发送的消息：" + message);
            try {
                webSocketClient.send(message);
            } catch (Exception e) {
                Logger.error("xyb_im", "发送的消息，报错：" + e.getMessage());
            }
        }
    }

    private void dispatchMessage(String message) {

    }

    /**
     * A do-nothing service that onStartCommand starts on the middle SDK range; onBind returns
     * null, so it cannot be bound.
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
